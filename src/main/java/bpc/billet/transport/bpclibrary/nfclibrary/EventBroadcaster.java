/*
 * Sends the library's broadcasts: debug messages as JSON text and integer payment-event keys. Each
 * is aimed at the stored receiver component when one is set. Payment events go out only while the
 * service is allowed. Debug events have no such check here, and any exception thrown while
 * building or sending one is caught and dropped.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Date;

import org.json.JSONObject;

final class EventBroadcaster {

    static void sendDebugEvent(Context context, String message, String source) {

        try {

            // создам теги json
            JSONObject obj = new JSONObject();
            obj.put("description", "hce_service_debug");
            obj.put("text", message);
            // Time and id are stored as strings, and pid holds the current thread's id, not a
            // process id.
            obj.put("date", "" + new Date().getTime());
            obj.put("pid", "" + Thread.currentThread().getId());
            obj.put("source", source);

            Intent intent = new Intent(NfcLibrary.ACTION_DEBUG);
            // Lets the broadcast reach receivers in packages that are in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DEBUG, obj.toString());
            attachComponent(context, intent);

            context.sendBroadcast(intent);

        } catch (Exception ignored) {

        }
    }

    static void sendPaymentEvent(Context context, int key, PaymentSettings settings) {

        // settings must not be null; unlike sendDebugEvent, this method passes exceptions on to
        // its caller.
        if (!settings.isServiceAllowed()) return;

        Intent intent = new Intent(NfcLibrary.ACTION_PAYMENT_EVENT);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, key);
        attachComponent(context, intent);
        context.sendBroadcast(intent);
    }

    /**
     * Targets the broadcast at the package and class stored through setReceiverComponent. If either is
     * empty, the intent stays implicit and reaches any matching receiver.
     */
    private static void attachComponent(@NonNull Context context, @NonNull Intent intent) {

        String componentPackage = NfcLibrary.getInstance(context).getRawData();
        String componentClass = NfcLibrary.getInstance(context).getToken();
        if (TextUtils.isEmpty(componentPackage) || TextUtils.isEmpty(componentClass)) return;
        intent.setComponent(new ComponentName(componentPackage, componentClass));
    }
}
