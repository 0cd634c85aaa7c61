/*
 * Turns an optional JSON object string into four immutable map display flags, leaving each flag
 * false when its key is missing, and all four false when the string is null or unparsable or Gson
 * throws.
 */
package com.garratro.billet.commonlib.model.settings;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MapDisplayFlags {

    @SerializedName("showTransport")
    public final boolean showTransport;

    @SerializedName("showLines")
    public final boolean showLines;

    @SerializedName("showStationCallout")
    public final boolean showStationCallout;

    @SerializedName("showTransportCallout")
    public final boolean showTransportCallout;

    MapDisplayFlags(@Nullable final String mapSettings) {
        boolean showStationCalloutTmp = false;
        boolean showTransportCalloutTmp = false;
        boolean showTransportTmp = false;
        boolean showLinesTmp = false;
        // Gson builds a throwaway instance of this same class to read the keys, and its values go
        // into locals so that the final fields are assigned exactly once, after the try; with
        // {"showLines":true} only showLines ends up true.
        try {
            if (mapSettings != null) {
                final MapDisplayFlags settings = new Gson().fromJson(mapSettings, MapDisplayFlags.class);
                if (settings != null) {
                    showStationCalloutTmp = settings.showStationCallout;
                    showTransportCalloutTmp = settings.showTransportCallout;
                    showTransportTmp = settings.showTransport;
                    showLinesTmp = settings.showLines;
                }
            }
        } catch (Exception ignore) {
        }
        this.showStationCallout = showStationCalloutTmp;
        this.showTransport = showTransportTmp;
        this.showLines = showLinesTmp;
        this.showTransportCallout = showTransportCalloutTmp;
    }
}
