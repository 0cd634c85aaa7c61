/*
 * Receives fingerprint authentication outcomes: success records the biometric password through
 * BiometricUtils, errors are logged with their code and message, and failure and help events are
 * ignored.
 */
package com.garratro.billet.clientv2

import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.utils.BilletUtils

class FingerprintCallback : FingerprintAuthenticator.AuthCallback {

    override fun onFailure() {
        // Не используется.
    }

    override fun onHelp(helpCode: Int, msg: String) {
        // Не используется.
    }

    override fun onError(errorCode: Int, errString: String) {
        BilletUtils.logTrace("ERROR: $errorCode $errString")
    }

    override fun onSuccess() {
        BiometricUtils.markBioPassword()
    }
}
