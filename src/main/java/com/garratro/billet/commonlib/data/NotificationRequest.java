/*
 * JSON body carrying an email, a phone and a notification type taken from a ContactChannel.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.transport.ContactChannel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("email")
    @Expose
    String email;
    @SerializedName("phone")
    @Expose
    String phone;
    @SerializedName("notificationType")
    @Expose
    String notificationType;

    public NotificationRequest(String email, String phone, @Nullable ContactChannel transport) {
        this.email = email;
        this.phone = phone;

        // With no channel the type is null; otherwise it is the channel's getPackageName() value.
        notificationType = transport == null ? null : transport.getPackageName();
    }
}
