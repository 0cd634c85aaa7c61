/*
 * Listens for the SMS Retriever broadcast and passes the body of a successfully retrieved message
 * to one Consumer supplied by the caller. startListening stores the listener and a new receiver in
 * static fields and registers that receiver. onReceive reads the shared listener when a broadcast
 * arrives, and stopListening unregisters the stored receiver and clears the listener, after which
 * messages are dropped.
 */
package com.garratro.billet.commonlib.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * Static and shared by all instances, so a second startListening replaces the earlier
     * listener.
     */
    private static Consumer<String> smsListener;

    static private SmsRetrieverReceiver receiver;

    /**
     * Private, so instances are created only inside startListening.
     */
    private SmsRetrieverReceiver() {
        super();
    }

    /**
     * Стартовать ожидание сообщения от SMS Retriever API
     *
     * @param context       контекст
     * @param smsListener   Consumer, который будет вызван при получении СМС
     *                      Аргументом будет тело сообщения
     */
    public static void startListening(@NonNull Context context, @NonNull Consumer<String> smsListener) {
        SmsRetrieverReceiver.smsListener = smsListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        receiver = new SmsRetrieverReceiver();
        // by default intent allowed for ALL apps, not just 'system'
        if (Build.VERSION.SDK_INT >= 33) {
            //noinspection InlinedApi
            context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            // The permission argument admits only senders holding SmsRetriever.SEND_PERMISSION;
            // the overload that takes flags is used from API 33, where Context.RECEIVER_EXPORTED
            // exists.
            context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    /**
     * Закончить ожидание сообщения от SMS Retriever API
     *
     * @param context контекст
     */
    public static void stopListening(@NonNull Context context) {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
                // приемник мог быть уже отменен
            }
        }
        smsListener = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            if (extras == null)
                return;

            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (smsRetrieverStatus == null)
                return;
            // Only SUCCESS forwards the message; any other status code, such as a timeout, leaves
            // the switch with no callback.
            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    if (smsListener != null) {
                        Object message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // The extra is cast to String before it reaches the listener.
                        smsListener.accept((String) message);
                    }
                    break;
            }
        }

    }
}
