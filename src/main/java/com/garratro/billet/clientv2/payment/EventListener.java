/*
 * Callback that receives one EventEntry at a time; the argument is marked not-null.
 */
package com.garratro.billet.clientv2.payment;

import com.garratro.billet.commonlib.data.dto.EventEntry;

import org.jetbrains.annotations.NotNull;

public interface EventListener {
    void onEvent(@NotNull EventEntry event);
}
