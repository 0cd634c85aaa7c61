/*
 * Turns NFC payment-event broadcasts into PaymentEventResult objects for EventBus subscribers such
 * as PaymentEventSubscriber. onReceive handles two actions. The debug action forwards its text
 * extra to AuditEvent.importFromJson. The payment-event action reads an int code, names it with
 * describeEvent for the trace and audit logs, maps it with toPaymentEventResult and posts the
 * result. Broadcasts with any other action, or with none, are ignored. The two switch methods are
 * independent, so a code added to one is not handled by the other unless it is added there too.
 */
package com.garratro.billet.clientv2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.BilletUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives payment event broadcasts from the NFC library, logs each one, and hands a
 * PaymentEventResult to EventBus.getDefault().post.
 */
public class HceStateReceiver extends BroadcastReceiver {

    /**
     * Only writes a trace line, so each instance that gets created shows up in the trace log.
     */
    public HceStateReceiver() {
        BilletUtils.logTrace("HceStateReceiver CREATED");
    }

    /**
     * Gives a readable name for a code, and the name is used only in the logged text. Any code not
     * listed falls to the default, so a missing extra (-1) is logged as "unknown code: -1".
     */
    @NonNull
    private String describeEvent(int code) {
        switch (code) {
            case 116:
                return "EVENT_NOT_ENOUGH_MONEY";
            case 4:
                return "EVENT_EXPIRED";
            case 666:
                return "EVENT_FORBIDDEN_CARD_LOST";
            case 1:
                return "EVENT_FORBIDDEN_ACL_BLACKLIST";
            case 5:
                return "EVENT_ANTICOLLISION";
            case 300:
                return "EVENT_PASSED_REVERSAL";
            case 3:
                return "EVENT_FORBIDDEN_REPEATED_TOUCH";
            case 2:
                return "EVENT_FORBIDDEN_BIN_BLACKLIST";
            case 7:
                return "EVENT_FORBIDDEN_ERR_READING_CARD";
            case 514:
                return "EVENT_ERROR_CRYPTO_DATA_ERROR";
            case 0:
                return "_OK / EVENT_ALLOWED";
            case 19:
                return "TOKEN_DEACTIVATED";
            case 20:
                return "PAYMENT_DETECTED";
            case 21:
                return "PAYMENT_FAILED";
            case 23:
                return "PAYMENT_SECURITY_CONDITION_NOT_SATISFIED";
            case 24:
                return "PAYMENT_SECURITY_KEYGUARD_LOCKED";
            case 25:
                return "PAYMENT_DATA_MUST_BE_UPDATED_AGAIN";
            case 16:
                return "PAYMENT_READ_DATA_OK";

            case 665:
                return "EVENT_FORBIDDEN_VALIDATION_CONDITIONS_NOT_PASSED";
            case 301:
                return "EVENT_FORBIDDEN_REVERSAL";
            case 302:
                return "EVENT_INSPECTION_PASSED";
            case 303:
                return "EVENT_INSPECTION_FAILED";
            case 304:
                return "EVENT_TICKET_FORBIDDEN_BY_TIMEOUT";
            case 305:
                return "EVENT_TRANSACTION_CANCELED";
            case 306:
                return "EVENT_TAP_OUT";

            default:
                return "unknown code: " + code;
        }
    }

    /**
     * Maps a code to the message resource and success flag that listeners receive: true for 0, 16,
     * 300 and 306, null for 19 and 20, and false for everything else. Codes that describeEvent
     * names but this switch omits, such as 116, 7 or 302, fall to the default. For example, 7
     * yields access_denied with false.
     */
    @NonNull
    private PaymentEventResult toPaymentEventResult(int code) {
        switch (code) {
            case 16:
            case 0:
                return new PaymentEventResult(R.string.access_allowed, true);

            case 4:
            case 25:
                return new PaymentEventResult(R.string.wallet_card_expired, false);

            case 1:
            case 2:
                return new PaymentEventResult(R.string.wallet_card_lost, false);

            case 3:
                return new PaymentEventResult(R.string.ticket_status_used, false);

            case 19:
                // A null flag counts as neither success nor failure; PaymentEventSubscriber
                // reports it as a non-critical error.
                return new PaymentEventResult(R.string.access_denied_token_deactivated, null);
            case 20:
                return new PaymentEventResult(R.string.payment_detected, null);
            case 24:
                return new PaymentEventResult(R.string.access_denied_security_keyguard_locked, false);
            case 23:
                return new PaymentEventResult(R.string.access_denied_security_condition_not_satisfied, false);

            case 300:
                return new PaymentEventResult(R.string.transaction_early_cancel_ok, true);
            case 301:
                return new PaymentEventResult(R.string.transaction_early_cancel_error, false);
            case 306:
                return new PaymentEventResult(R.string.access_allowed_tap_out, true);
            default:
                return new PaymentEventResult(R.string.access_denied, false);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is the receiver of equals, so an intent with a null action matches neither
        // branch instead of throwing.
        if ("bpc.billet.transport.bpclibrary.nfclibrary.action.DEBUG".equals(intent.getAction())) {
            String event = intent.getStringExtra("PAYMENT_EVENT_DEBUG");
            // A missing extra is replaced by placeholder text, so importFromJson never receives
            // null.
            AuditEvent.importFromJson(event == null ? "no debug text" : event);
        } else if ("bpc.billet.transport.bpclibrary.nfclibrary.action.PAYMENT_EVENT".equals(intent.getAction())) {
            // -1 is returned when the extra is missing; no case lists it, so it ends up as
            // access_denied with false.
            int code = intent.getIntExtra("PAYMENT_EVENT_DATA_KEY", -1);
            String description = describeEvent(code);
            String log09 = "BROADCAST ACTION: " + intent.getAction() + ", DESC: " + description + ", CODE: " + code;
            BilletUtils.logTrace("----- " + log09);
            AuditEvent.log("nfc", log09);
            final PaymentEventResult result = toPaymentEventResult(code);
            // Delivered to each subscriber registered on the default bus for PaymentEventResult;
            // if none is registered, nobody receives it.
            EventBus.getDefault().post(result);
        }
    }
}
