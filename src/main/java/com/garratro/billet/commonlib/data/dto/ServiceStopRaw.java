/*
 * Describes a stop that arrives as JSON through Gson and is stored as an ObjectBox entity. The
 * JSON id also serves as the store id, and the coordinate object is kept as a string through
 * LatLonRaw.DbConverter.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.LatLonRaw;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ServiceStopRaw {
    @Expose
    @SerializedName("id")
    @Id
    public long id;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("shortName")
    public String shortName;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("placeId")
    public String placeId;

    @Expose
    @SerializedName("latlon")
    @Convert(dbType = String.class, converter = LatLonRaw.DbConverter.class)
    public LatLonRaw latlon;

    @Expose
    @SerializedName("seqno")
    public long seqno;

    @Expose
    @SerializedName("active")
    public boolean active;

    /**
     * Falls back through name, shortName and address, skipping any that are null or empty, then
     * returns description as it is. The result is therefore null when description is null and all
     * the earlier fields are empty.
     */
    @Nullable
    public String getDisplayName() {
        if (!TextUtils.isEmpty(this.name)) {
            return this.name;
        } else if (!TextUtils.isEmpty(this.shortName)) {
            return this.shortName;
        } else if (!TextUtils.isEmpty(this.address)) {
            return this.address;
        } else {
            return this.description;
        }
    }
}
