package com.garratro.billet.commonlib.authentication

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.StringPair

/**
 * Reads the credentials kept for the credentials flow. Touches the account manager or secure
 * settings, so it is called off the main thread.
 */
class DataAccess {

    /**
     * The saved login and password, or null when either is missing.
     */
    fun findAccount(): StringPair? {
        return LoginAccountStore(BilletApp.getContext()).reloadCredentials()
    }
}
