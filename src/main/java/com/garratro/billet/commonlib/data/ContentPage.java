/*
 * Gson wrapper for a JSON object whose "content" array holds items of type T.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentPage<T> {
    @SerializedName("content")
    @Expose
    public List<T> content;
}
