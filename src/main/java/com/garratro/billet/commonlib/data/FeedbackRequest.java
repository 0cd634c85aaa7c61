/*
 * JSON body for a feedback message, carrying a first name, email, comment, project and locale.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {
    @SerializedName("firstName")
    @Expose
    String firstName;

    @SerializedName("email")
    @Expose
    String email;

    @SerializedName("comment")
    @Expose
    String comment;

    @SerializedName("project")
    @Expose
    String project;

    @SerializedName("locale")
    @Expose
    public String locale;

    public FeedbackRequest(String firstName, String email, String comment, String project, String locale) {
        this.firstName = firstName;
        this.email = email;
        this.comment = comment;
        this.project = project;

        // Only "ar" is kept; any other value, including null, becomes "en", so the server always
        // gets one of two locales. Calling equals on the literal avoids a null dereference.
        if ("ar".equals(locale)) {
            this.locale = "ar";
        } else {
            this.locale = "en";
        }
    }
}
