/*
 * Generic Gson holder for one page of a response: a "content" list of one type, a "data" list of
 * another and a "hasNext" flag, each left null when its key is absent.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse<TypePaged, TypeSliced> {
    @SerializedName("content")
    @Nullable
    @Expose
    public List<TypePaged> content;

    @SerializedName("data")
    @Nullable
    @Expose
    public List<TypeSliced> data;

    @SerializedName("hasNext")
    @Nullable
    @Expose
    public Boolean hasNext;
}
