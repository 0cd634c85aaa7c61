/*
 * Exposes the status and description of a withdrawal completion reply, and returns null when the
 * data object is absent.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class ResponseWithdrawComplete {

    ResponseWithdrawCompleteData data;

    @Nullable
    public Integer getStatus() {
        // Whenever data is present this returns a number, since status is a primitive int.
        return data != null ? data.status : null;
    }

    @Nullable
    String getStatusDescription() {
        return data != null ? data.statusDescription : null;
    }

    static class ResponseWithdrawCompleteData {
        int status;
        String statusDescription;
    }
}
