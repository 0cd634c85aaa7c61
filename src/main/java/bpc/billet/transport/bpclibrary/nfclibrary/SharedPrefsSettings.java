/*
 * Stores the library's settings in a private SharedPreferences file: the service flag, a token,
 * the receiver package and class, and the logging flag. Each setter writes with apply, which
 * updates the in-memory values at once, so the getters see a new value immediately while the disk
 * write finishes in the background. Only the logging flag is also cached in a field. Changing the
 * service flag sends a debug broadcast when logging is on.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class SharedPrefsSettings implements PaymentSettings {

    /**
     * Будет записываться в SharedPrefs.
     */
    private static final String PREFS_NAME = "bpc.billet.transport.bpclibrary.nfclibrary";

    /**
     * Разрешение работы сервиса.
     * По умолчанию - false.
     */
    private static final String KEY_ALLOW_WORK = "allowWork";

    private static final String KEY_TOKEN = "V1";

    /**
     * Пакет получателя событий.
     */
    private static final String KEY_COMPONENT_PACKAGE = "V9";

    /**
     * Класс получателя событий.
     */
    private static final String KEY_COMPONENT_CLASS = "V10";

    /**
     * Запуск журналирования использования.
     * false - журналирование не ведется
     * true - ведется журналирование
     * По умолчанию - false
     */
    private static final String KEY_LOGGING = "v11";

    SharedPrefsSettings(@NonNull Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to the calling app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private final Context context;
    private final SharedPreferences prefs;

    /**
     * null means the flag has not been read yet. The first isLoggingEnabled call loads it, and
     * after that, prefs edits made outside this instance are not seen.
     */
    private volatile Boolean cachedLogging = null;

    @Override
    public PaymentSettings setReceiverComponent(String receiverPackage, String receiverClass) {
        // A null part is stored as an empty string, which attachComponent treats as having no
        // target.
        prefs.edit().
                putString(KEY_COMPONENT_PACKAGE, receiverPackage == null ? "" : receiverPackage).
                putString(KEY_COMPONENT_CLASS, receiverClass == null ? "" : receiverClass).
                apply();
        return this;
    }

    @Override
    public void setLoggingEnabled(boolean value) {
        cachedLogging = value;
        prefs.edit().putBoolean(KEY_LOGGING, value).apply();
    }

    @Override
    public boolean isLoggingEnabled() {

        if (cachedLogging == null) {
            cachedLogging = prefs.getBoolean(KEY_LOGGING, false);
        }

        return cachedLogging;
    }

    @Override
    public void setToken(@Nullable String token) {
        // A null token is stored as an empty string, the same value getPaymentData returns when
        // nothing has been stored.
        prefs.edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
    }

    @Override
    public String getToken() {
        // Reads the receiver class, the second value given to setReceiverComponent.
        return prefs.getString(KEY_COMPONENT_CLASS, "");
    }

    @Override
    public boolean isServiceAllowed() {
        return prefs.getBoolean(KEY_ALLOW_WORK, false);
    }

    @NonNull
    @Override
    public String getPaymentData() {
        return prefs.getString(KEY_TOKEN, "");
    }

    @Override
    public void setServiceAllowed(boolean value) {
        prefs.edit().putBoolean(KEY_ALLOW_WORK, value).apply();
        // On first use this reads the logging flag from prefs and caches it.
        if (isLoggingEnabled()) {
            EventBroadcaster.sendDebugEvent(context, "service work allowed",
                    "allowWork()");
        }
    }

    @Override
    public String getRawData() {
        return prefs.getString(KEY_COMPONENT_PACKAGE, "");
    }
}
