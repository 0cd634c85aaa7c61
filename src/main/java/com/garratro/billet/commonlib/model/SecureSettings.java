/*
 * Stores app settings in a private SharedPreferences file through a lazily created singleton, with
 * static typed setters and getters that delegate to its instance read and write methods. It also
 * keeps a random per-install ID, a user agent built from that ID, and a packet password held under
 * one key. The password is AES-GCM encrypted with an Android Keystore key, or stored as plain
 * Base64 when no key can be obtained. The encrypted form is Base64 of a length byte, the IV and
 * the ciphertext; getDecryptedPassword undoes what storeEncryptedPassword writes. Branding logo
 * bitmaps are loaded from assets under a folder chosen by the stored credentials.
 */
package com.garratro.billet.commonlib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.ImageUtils;
import com.garratro.billet.commonlib.utils.StringPair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.di.AppComponentEntryPoint;

public final class SecureSettings {
    private static final String PREFS_NAME = "prefs_main",
        INSTANCE_ID_KEY = "internal_instance_id",
        PACKET_PASSWORD_KEY = "internal_packet_password",
        AES_ALGORITHM = "AES",
        AES_GCM_TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Created on the first getInstance call; every static accessor reads and writes through this
     * one object and its prefs.
     */
    private static SecureSettings instance;
    @Nullable
    private String userAgent = null;
    /**
     * Opened once in the constructor and shared by all read and write helpers.
     */
    private final SharedPreferences prefs;

    public static void setString(String key, String value) {
        getInstance().writeString(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        getInstance().writeBoolean(key, value);
    }

    private void writeBoolean(final String key, final boolean value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after a write already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    private void writeInt(final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void writeLong(final String key, final long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void writeString(final String key, final String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The Hilt entry point is taken from BilletApp's application context, and the enabled flag
     * comes from its local settings object.
     */
    public static boolean isFeatureEnabled(@NonNull final Context context) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(
            BilletApp.getContext(),
            AppComponentEntryPoint.class
        ).getLocalSettings().isEnabled();
    }

    private SecureSettings() {
        BilletUtils.logTrace("----- LOCAL SETTINGS INITIALIZED");
        prefs = BilletApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean readBoolean(final String key) {
        // Absent keys read as false, as readInt and readLong give 0 and readString gives "".
        return prefs.getBoolean(key, false);
    }

    @Nullable
    public static Bitmap getDrawerLogo(@NonNull final Context context) {
        // The four logo getters differ only in file name; each returns null when there are no
        // credentials or the asset cannot be loaded.
        return loadBrandingBitmap(context, "logo_branding_drawer.png");
    }

    @Nullable
    public static Bitmap getHeaderLogo(@NonNull final Context context) {
        return loadBrandingBitmap(context, "logo_branding_header.png");
    }

    @Nullable
    public static Bitmap getMainLogo(@NonNull final Context context) {
        return loadBrandingBitmap(context, "logo_branding_main.png");
    }

    @Nullable
    public static Bitmap getTagLogo(@NonNull final Context context) {
        return loadBrandingBitmap(context, "logo_branding_tag.png");
    }

    public static SecureSettings getInstance() {
        if (instance == null)
            instance = new SecureSettings();
        return instance;
    }

    private int readInt(final String key) {
        return prefs.getInt(key, 0);
    }

    @Nullable
    private static SecretKey getOrCreateSecretKey() {
        try {
            final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded before use, and it takes no input stream, hence null.
            keyStore.load(null);
            final KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry("com.garratro.billet.commonlib.key", null);
            // A null entry means no key has been made yet, so control falls through to generation.
            if (entry != null) {
                return entry.getSecretKey();
            }
        } catch (CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            BilletUtils.logError(e);
        }
        try {
            final KeyGenerator keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            );
            // Purpose 3 is encrypt together with decrypt; GCM with no padding matches the cipher
            // that the store and read methods build.
            keyGenerator.init(
                new KeyGenParameterSpec.Builder(
                    "com.garratro.billet.commonlib.key", 3
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            );
            // The generated key is saved in the Keystore under the alias, so the next call finds
            // it and does not make another.
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            BilletUtils.logError(e);
        }
        return null;
    }

    private long readLong(final String key) {
        return prefs.getLong(key, 0);
    }

    private String readString(final String key) {
        return prefs.getString(key, "");
    }

    public static boolean getBoolean(@Nullable String key) {
        return getInstance().readBoolean(key);
    }

    public static int getInt(String key) {
        return getInstance().readInt(key);
    }

    public static long getLong(String key) {
        return getInstance().readLong(key);
    }

    @NonNull
    public static String getString(String key) {
        return getInstance().readString(key);
    }

    @Nullable
    private static Bitmap loadBrandingBitmap(@NonNull final Context context, @NonNull final String logoFileName) {
        // The folder is credentials.second; for example, a second value of "x" with the main logo
        // gives "branding/x/logo_branding_main.png". Any exception while loading yields null.
        final StringPair credentials = AppSettings.getInstance().getAuthCredentials();
        if (credentials == null) {
            return null;
        }
        try {
            return ImageUtils.loadAssetBitmap(
                context,
                "branding/" + credentials.second + "/" + logoFileName
            );
        } catch (Exception ex) {
        }
        return null;
    }

    public static void setInt(String key, int value) {
        getInstance().writeInt(key, value);
    }

    public static void setLong(String key, long value) {
        getInstance().writeLong(key, value);
    }

    public String getInstanceId() {
        // An absent key reads as "", so the first call makes a random UUID and persists it; later
        // calls return that same value.
        String instanceId = getString(INSTANCE_ID_KEY);
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = UUID.randomUUID().toString();
            setString(INSTANCE_ID_KEY, instanceId);
        }
        return instanceId;
    }

    @Nullable
    public byte[] getDecryptedPassword() {
        SecretKey secretKey = null;
        try {
            secretKey = getOrCreateSecretKey();
        } catch(Exception ex) {}
        if (secretKey == null) {
            return getRawPassword();
        }

        final String encryptedEncoded = getString(PACKET_PASSWORD_KEY);
        if (TextUtils.isEmpty(encryptedEncoded)) {
            return null;
        }
        try {
            final ByteBuffer encryptedBytes = ByteBuffer.wrap(
                Base64.decode(encryptedEncoded, 2)
            );
            // The first byte gives the IV length. For example, a 12-byte IV and a 4-byte password
            // make 33 bytes: 1 length byte, 12 IV bytes and 20 cipher bytes, which are the 4 bytes
            // of data plus a 16-byte GCM tag.
            final byte[] ivBytes = new byte[(int) encryptedBytes.get()];
            encryptedBytes.get(ivBytes);
            final byte[] cipherBytes = new byte[encryptedBytes.remaining()];
            encryptedBytes.get(cipherBytes);
            final Cipher cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_GCM + "/" +
                    KeyProperties.ENCRYPTION_PADDING_NONE
            );
            // Mode 2 is Cipher.DECRYPT_MODE; the 128-bit tag length must match the tag produced
            // when encrypting.
            cipher.init(
                2, secretKey,
                new GCMParameterSpec(128, ivBytes)
            );
            // doFinal checks the GCM tag and throws a BadPaddingException subtype if the data or
            // key do not match what was used to encrypt.
            return cipher.doFinal(cipherBytes);
        } catch (RuntimeException | BadPaddingException |
            IllegalBlockSizeException | NoSuchAlgorithmException |
            NoSuchPaddingException | InvalidAlgorithmParameterException |
            InvalidKeyException e) {
            BilletUtils.logError(e);
        }
        return null;
    }

    @Nullable
    public byte[] getRawPassword() {
        // Decodes the stored value as-is; if it was written encrypted, this returns the packed
        // length byte, IV and ciphertext.
        final String encoded = getString(PACKET_PASSWORD_KEY);
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            final byte[] passwordBytes = Base64.decode(encoded, 2);
            return passwordBytes;
        } catch (IllegalArgumentException e) {
            BilletUtils.logError(e);
            AuditEvent.logException(e);
        }
        return null;
    }

    @NonNull
    public String getUserAgent() {
        // Built once per instance and cached; the call to getInstanceId creates and saves the ID
        // if none exists yet.
        if (userAgent == null) {
            userAgent = "com.example.android.app; 27428; " +
                getInstanceId().toLowerCase();
        }
        return userAgent;
    }

    // Layout: one byte with the IV length, then the IV, then the cipher text.
    public byte[] packIvAndCipher(final byte[] cipherBytes, final byte[] ivBytes) {
        // Because the reader turns the signed length byte back into an int, the IV must be at most
        // 127 bytes to be read back; a 12-byte IV and 20 cipher bytes give 33 bytes.
        final ByteBuffer buffer = ByteBuffer.allocate(ivBytes.length + 1 + cipherBytes.length);
        buffer.put((byte) ivBytes.length);
        buffer.put(ivBytes);
        buffer.put(cipherBytes);
        return buffer.array();
    }

    public void storeEncryptedPassword(@Nullable final byte[] plainBytes) {
        // Null or empty input clears the stored value rather than encrypting it.
        if (BilletUtils.isEmptyBytes(plainBytes)) {
            clearPacketPassword();
            return;
        }
        SecretKey secretKey = null;
        try {
            secretKey = getOrCreateSecretKey();
        } catch(Exception ex) {}
        // Without a key, the password is kept as plain Base64, which getDecryptedPassword reads
        // back through getRawPassword while the key is still missing.
        if (secretKey == null) {
            storePlainPassword(plainBytes);
            return;
        }
        try {
            final Cipher cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_GCM + "/" +
                    KeyProperties.ENCRYPTION_PADDING_NONE
            );
            // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the provider picks a random one,
            // which is read back right after and packed in front of the ciphertext.
            cipher.init(1, secretKey);
            final byte[] ivBytes = cipher.getIV();
            final byte[] cipherBytes = cipher.doFinal(plainBytes);
            final byte[] resultBytes = packIvAndCipher(cipherBytes, ivBytes);
            if (resultBytes.length > 0) {
                setString(
                    PACKET_PASSWORD_KEY,
                    Base64.encodeToString(resultBytes, 2)
                );
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
             BadPaddingException | IllegalBlockSizeException e) {
            BilletUtils.logError(e);
        }
    }

    public void storePlainPassword(@Nullable final byte[] plainBytes) {
        if (BilletUtils.isEmptyBytes(plainBytes)) {
            clearPacketPassword();
            return;
        } else {
            // NO_WRAP keeps the text on one line, matching the decoders.
            setString(PACKET_PASSWORD_KEY, Base64.encodeToString(plainBytes, 2));
        }
    }

    private void clearPacketPassword() {
        // Readers test with TextUtils.isEmpty, so "" reads as no password and both password
        // getters return null.
        setString(PACKET_PASSWORD_KEY, "");
    }
}
