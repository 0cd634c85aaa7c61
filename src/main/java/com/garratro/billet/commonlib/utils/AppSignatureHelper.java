/*
 * Turns each signing signature of the running package into a short text hash. getAppSignatures
 * reads the signatures through the wrapped Context's PackageManager. It hands each one, joined
 * with the package name, to computeHash, which takes a SHA-256 digest, Base64-encodes the first
 * bytes and trims the result. A missing package or a missing digest algorithm is logged and gives
 * a shorter or empty list rather than an exception.
 */
package com.garratro.billet.commonlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = "a";
    private static final String HASH_ALGORITHM = "SHA-256";

    /**
     * 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no padding.
     * BASE64_LENGTH then keeps the first 11 of them.
     */
    public static final int HASH_BYTES = 9;
    public static final int BASE64_LENGTH = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * Get App signatures.
     *
     * @return App specific signatures.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appSignatures = new ArrayList<>();

        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;

            for (Signature signature : signatures) {
                // A null from computeHash means the digest was unavailable, so that signature is
                // left out of the list.
                String hash = computeHash(packageName, signature.toCharsString());
                if (hash != null) {
                    appSignatures.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appSignatures;
    }

    /**
     * Compute the hash.
     *
     * @param packageName Package name.
     * @param signature Signature.
     * @return Hash.
     */
    private static String computeHash(String packageName, String signature) {
        // The space separator is part of the hashed input, so changing it changes every hash.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();

            String base64Hash = Base64.encodeToString(Arrays.copyOfRange(hashSignature, 0, HASH_BYTES), Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, BASE64_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
