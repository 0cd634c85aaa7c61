/*
 * Callback with a single no-argument method, onTopupComplete, for implementers to fill in.
 */
package com.garratro.billet.clientv2.topup;

public interface TopupListener {
    void onTopupComplete();
}
