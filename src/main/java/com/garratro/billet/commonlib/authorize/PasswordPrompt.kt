package com.garratro.billet.commonlib.authorize

import com.garratro.billet.commonlib.utils.StringPair

/**
 * The password prompt's host contract, written from its one implementer (FragmentSettingsDsk):
 * the host gets the confirmed password and the pair of tokens it was confirmed with.
 */
interface PasswordPrompt {
    interface HostListener {
        fun onPasswordConfirmed(password: String, tokens: StringPair)
    }
}
