/*
 * Connects the default EventBus to one PaymentEventListener. register stores the listener and
 * subscribes this object only once. onReceive runs on the main thread and turns success true into
 * onPaymentSuccess, false into a critical error and null into a non-critical error. unregister
 * clears the listener and unsubscribes.
 */
package com.garratro.billet.clientv2.service;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentEventSubscriber {

    private PaymentEventListener listener = null;

    public void unregister() {

        listener = null;
        EventBus.getDefault().unregister(this);
    }

    public void register(PaymentEventListener listener) {

        // The listener is replaced even when the isRegistered(this) check skips register(this), so calling register
        // again only swaps the listener.
        this.listener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PaymentEventResult event) {

        // Events that arrive while no listener is set are dropped, not queued.
        if (listener == null) {
            return;
        }

        if (event.getSuccess() == null) {
            listener.onPaymentError(false, event.getCode());
        } else if (event.getSuccess()) {
            listener.onPaymentSuccess(event.getCode());
        } else {
            listener.onPaymentError(true, event.getCode());
        }
    }

    public interface PaymentEventListener {

        void onPaymentSuccess(int description);

        void onPaymentError(boolean critical, int description);
    }
}
