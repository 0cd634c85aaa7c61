/*
 * Checked exception for biometric setup failures, created from a message or a wrapped cause.
 */
package com.garratro.billet.commonlib.biometrics;

public class BiometricException extends Exception {
    public BiometricException(String message) {
        super(message);
    }

    BiometricException(Throwable throwable) {
        super(throwable);
    }
}
