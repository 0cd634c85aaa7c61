package com.garratro.billet.clientv2.contract;

import app.selection.AppView;

/**
 * What the main screen fragments ask of the activity that hosts them: the host contract of
 * ActivityBase (AppView) and the session and payment state that ActivitySplash keeps.
 */
public interface FromFragmentMain extends AppView {

    void resetHyperPayTransactionState();

    /** Sets the inactivity lockout; 10 s or less switches it off. */
    void setLockoutTimeSeconds(int lockoutTimeSeconds);

    void checkConditionsAndShowInAppReview(int amountSubtract);

    void blockAddTransportCards();

    boolean isAddTransportCardsBlocked();
}
