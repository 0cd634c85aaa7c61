/*
 * Reads an ATM withdrawal registration reply through null-safe getters, so callers get null
 * instead of an exception when the nested data or order is absent.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Map;

@Keep
public class ResponseWithdrawAtmRegister {

    ResponseWithdrawAtmData data;

    @Nullable
    public String getSMdOrder() {
        return data != null && data.order != null ? data.order.mdOrder : null;
    }

    @Nullable
    public Integer getStatus() {
        // status is a primitive int, so this returns null only when data itself is absent.
        return data != null ? data.status : null;
    }

    @Nullable
    public String getStatusDescription() {
        return data != null ? data.statusDescription : null;
    }

    static class ResponseWithdrawAtmData {
        ResponseWithdrawAtmOrder order;
        int status;
        String statusDescription;
    }

    static class ResponseWithdrawAtmOrder {
        String mdOrder;
        Map<String, String> params;
    }
}
