/*
 * Request body of three Gson fields, marked with Expose and SerializedName; only apply comes from
 * the caller. equals, hashCode, toString and both copy methods look at apply alone. The
 * constructor is the only place fields are set, so fareKind and zones hold the same values in
 * every instance.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RequestReturnTicketDto {
    @Expose
    @SerializedName("apply")
    private final boolean apply;
    @Expose
    @SerializedName("fareKind")
    @NotNull
    private final String fareKind;
    @Expose
    @SerializedName("zones")
    @NotNull
    private final List<String> zones;

    public RequestReturnTicketDto(boolean apply) {
        this.apply = apply;
        // Every instance gets this literal fare kind and an empty zone list; no constructor or
        // copy path can change them.
        this.fareKind="partial_refund";
        this.zones = CollectionsKt.emptyList();
    }

    // Default-arguments bridge: bit 0 of mask keeps the source's value
    public static RequestReturnTicketDto copy(RequestReturnTicketDto source, boolean apply, int mask, Object marker) {
        // The marker argument is ignored. With mask 1, copy(x, false, 1, null) keeps x's apply;
        // with mask 0 it uses false.
        return source.copy((mask & 1) != 0 ? source.apply : apply);
    }

    public final boolean getApply() {
        return this.apply;
    }

    @NotNull
    public final RequestReturnTicketDto copy(boolean apply) {
        return new RequestReturnTicketDto(apply);
    }

    /**
     * Reads the same field as getApply, so both always agree.
     */
    public final boolean isApply() {
        return this.apply;
    }

    @NotNull
    public final String getFareKind() {
        return this.fareKind;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if(this != other) {
            if(other instanceof RequestReturnTicketDto) {
                RequestReturnTicketDto that = (RequestReturnTicketDto)other;
                // Comparing apply alone is enough because fareKind and zones are the same in every
                // instance.
                if(this.apply == that.apply) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public final List<String> getZones() {
        return this.zones;
    }

    @Override
    public int hashCode() {
        // Hashes only apply, which matches equals: equal objects share apply and so share a hash.
        return Boolean.hashCode(this.apply);
    }

    @Override
    @NotNull
    public String toString() {
        return "RequestReturnTicketDto(apply=" + this.apply + ")";
    }
}
