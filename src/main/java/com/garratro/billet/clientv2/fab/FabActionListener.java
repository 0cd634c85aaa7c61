/*
 * Callbacks for every button action, each a no-op by default, so a screen overrides only the
 * actions it handles.
 */
package com.garratro.billet.clientv2.fab;

public interface FabActionListener {
    default void onPrimaryClick() {

    }

    default void onEighthClick() {

    }

    default void onFourthClick() {

    }

    default void onExtraClick() {

    }

    default void onSecondMenuClick() {

    }

    default void onSixthClick() {

    }

    default void onSecondaryClick() {

    }

    default void onAltClick() {

    }

    default void onTertiaryClick() {

    }

    default void onFirstMenuClick() {

    }

    default void onCallClick() {

    }
}
