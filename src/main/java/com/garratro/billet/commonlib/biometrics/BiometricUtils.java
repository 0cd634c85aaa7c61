/*
 * Helpers for fingerprint login: they check whether biometric authentication can run, record
 * whether a biometric password exists, and build an encrypt-mode AES cipher whose key sits in the
 * Android keystore. The "bioPassword" secure setting holds only a marker. markBioPassword and
 * clearBioPassword write it, and hasBioPassword reads it. createCipher generates a new key on
 * every call and wraps any provider or crypto failure in BiometricException after logging it.
 */
package com.garratro.billet.commonlib.biometrics;

import android.annotation.SuppressLint;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class BiometricUtils {
    public static boolean isBiometricAvailable() {
        boolean result = false;

        try {
            // A return of 0 from canAuthenticate means success. Any other code, or a
            // SecurityException, leaves the result false.
            result = BiometricManager.from(BilletApp.getContext()).canAuthenticate() == 0; // BiometricManager.BIOMETRIC_SUCCESS
        } catch (SecurityException ignored) {
        }

        return result;
    }

    public static void clearBioPassword() {
        // The empty string makes hasBioPassword return false.
        SecureSettings.setString("bioPassword", "");
    }

    public static void markBioPassword() {
        // Any non-empty value counts as present, so "x" is only a marker and no real password is
        // kept.
        SecureSettings.setString("bioPassword", "x");
    }

    @SuppressLint("InlinedApi")
    public static Cipher createCipher() throws BiometricException {
        KeyGenerator keyGenerator;
        try {
            // The AndroidKeyStore provider creates the key inside the platform keystore rather
            // than in app memory.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            BilletUtils.logError(e);
            throw new BiometricException(e);
        }

        // The alias is fixed, so each call generates a fresh key under the same name. Because user
        // authentication is required, the key can be used only after the user authenticates.
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("com.garratro.billet.commonlib_bioKey",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build();
        try {
            keyGenerator.init(keyGenParameterSpec);
        } catch (InvalidAlgorithmParameterException e) {
            BilletUtils.logError(e);
            throw new BiometricException(e);
        }

        SecretKey keySpec = keyGenerator.generateKey();
        try {
            Cipher cipher = Cipher.getInstance(String.format("%1$s/%2$s/%3$s", KeyProperties.KEY_ALGORITHM_AES,
                    KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7));

            // Encrypt mode is used, so the cipher gets its own IV at init time.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            BilletUtils.logError(e);
            throw new BiometricException(e);
        }
    }

    public static boolean hasBioPassword() {
        // TextUtils.isEmpty treats both null and "" as empty, so a setting that was never written
        // also means no password.
        return !TextUtils.isEmpty(SecureSettings.getString("bioPassword"));
    }
}
