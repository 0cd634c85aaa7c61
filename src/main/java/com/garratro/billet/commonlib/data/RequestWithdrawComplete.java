/*
 * Builds a withdrawal completion request from the registration response and chooses one order
 * reference to send. WithdrawCompleteData extracts a numeric id along with the order's id and
 * label, and WithdrawCompleteOrder keeps only the first usable one.
 */
package com.garratro.billet.commonlib.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class RequestWithdrawComplete {

    WithdrawCompleteData data;

    public RequestWithdrawComplete(@NonNull ResponseWithdrawRegister responseWithdrawRegister) {
        this.data = new WithdrawCompleteData(responseWithdrawRegister);
    }

    static class WithdrawCompleteData {
        String type = "transfer";
        WithdrawCompleteOrder order;

        public WithdrawCompleteData(@NonNull ResponseWithdrawRegister responseWithdrawRegister) {
            Long id = null;
            try {
                // Long.parseLong throws NumberFormatException both for null and for text like
                // "abc", so either case leaves id null and falls back to the order fields. data
                // and data.order must still be non-null.
                id = Long.parseLong(responseWithdrawRegister.data.id);
            } catch (NumberFormatException ignored) { }

            this.order = new WithdrawCompleteOrder(id, responseWithdrawRegister.data.order.id, responseWithdrawRegister.data.order.label);
        }
    }

    static class WithdrawCompleteOrder {
        Long id;
        String mdOrder;
        String orderNumber;

        public WithdrawCompleteOrder(@Nullable Long id, @Nullable String mdOrder, @Nullable String orderNumber) {
            // Only one field is set, in the priority id, then mdOrder, then orderNumber. For
            // example, an id of "0" parses to 0, fails the positive check, and so a non-empty
            // mdOrder is used instead. If all three fail, every field stays null.
            if (id != null && id > 0L)
                this.id = id;
            else if (!TextUtils.isEmpty(mdOrder))
                this.mdOrder = mdOrder;
            else if (!TextUtils.isEmpty(orderNumber))
                this.orderNumber = orderNumber;
        }
    }
}
