/*
 * Builds the JSON body of a fare purchase, wrapping each id in a small holder so it serializes as
 * an object with a string "id". The constructor turns the long tag and account ids and the
 * optional city ids into such holders. The Fare becomes its id plus a one-element fareRules list
 * built from the fare's short name, period count and ticket value.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseRequest {
    @Expose
    @SerializedName("fare")
    FareHolder fare;

    @Expose
    @SerializedName("idtag")
    TagIdHolder idtag;

    @Expose
    @SerializedName("account")
    AccountIdHolder account;

    @Expose
    @SerializedName("cities")
    @Nullable
    List<CityIdHolder> cities;

    public PurchaseRequest(Fare fare, long idtag, long account, @Nullable List<Long> cities) {
        this.idtag = new TagIdHolder(idtag);
        this.account = new AccountIdHolder(account);

        this.fare = new FareHolder(fare);

        // A null city list leaves cities null while an empty list produces an empty array; a null
        // element throws when it is unboxed to long for CityIdHolder.
        if (cities == null) {
            this.cities = null;
        } else {
            this.cities = new ArrayList<>();
            for (Long c : cities) {
                this.cities.add(new CityIdHolder(c));
            }
        }
    }

    static class AccountIdHolder {
        @Expose
        @SerializedName("id")
        String id;

        AccountIdHolder(long id) {
            // Concatenation with "" renders the long in decimal, for example 42 becomes "42".
            this.id = "" + id;
        }
    }

    public static class TagIdHolder {
        @Expose
        @SerializedName("id")
        String id;

        TagIdHolder(long id) {
            this.id = "" + id;
        }
    }

    static class CityIdHolder {
        @Expose
        @SerializedName("id")
        String id;

        CityIdHolder(long id) {
            this.id = "" + id;
        }
    }

    static class FareHolder {
        @Expose
        @SerializedName("id")
        String id;

        @Expose
        @SerializedName("fareRules")
        List<FareRuleHolder> fareRules;

        FareHolder(@NonNull Fare fare) {
            this.id = "" + fare.getId();
            // singletonList gives a fixed one-element list that cannot be changed afterward.
            this.fareRules = Collections.singletonList(new FareRuleHolder(fare));
        }
    }

    static class FareRuleHolder {
        @Expose
        @SerializedName("ruleId")
        String ruleId;

        @Expose
        @SerializedName("value1")
        String value1;

        @Expose
        @SerializedName("value2")
        String value2;

        FareRuleHolder(@NonNull Fare fare) {
            this.ruleId = fare.getShortName();
            this.value1 = fare.getPeriodCount();
            this.value2 = fare.getTicketValue();
        }
    }
}
