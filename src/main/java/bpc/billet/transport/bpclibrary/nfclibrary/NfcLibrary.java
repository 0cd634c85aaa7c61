/*
 * Public entry point that hands out one shared PaymentSettings backed by SharedPreferences. Its
 * static helpers write the service flag, the receiver component, the token and the logging flag
 * into that instance. It also defines the broadcast action and extra names that EventBroadcaster
 * puts on its intents, and a set of numeric result and status codes.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Точка входа библиотеки.
 */
public final class NfcLibrary {

    /**
     * Both actions start with the library package name, e.g.
     * bpc.billet.transport.bpclibrary.nfclibrary.action.PAYMENT_EVENT.
     */
    public static final String ACTION_PAYMENT_EVENT = BuildConfig.LIBRARY_PACKAGE_NAME + ".action.PAYMENT_EVENT";
    public static final String ACTION_DEBUG = BuildConfig.LIBRARY_PACKAGE_NAME + ".action.DEBUG";
    public static final String EXTRA_PAYMENT_EVENT_DATA_KEY = "PAYMENT_EVENT_DATA_KEY";
    public static final String EXTRA_PAYMENT_EVENT_DEBUG = "PAYMENT_EVENT_DEBUG";

    /**
     * The value of each code equals the number in its name.
     */
    public final static int RESULT_CODE_0 = 0;
    public final static int RESULT_CODE_16 = 16;
    public final static int RESULT_CODE_19 = 19;
    public final static int RESULT_CODE_20 = 20;
    public final static int RESULT_CODE_21 = 21;
    public final static int RESULT_CODE_23 = 23;
    public final static int RESULT_CODE_24 = 24;
    public final static int RESULT_CODE_25 = 25;

    public final static int STATUS_CODE_0 = 0;
    public final static int STATUS_CODE_306 = 306;
    public final static int STATUS_CODE_1 = 1;
    public final static int STATUS_CODE_2 = 2;
    public final static int STATUS_CODE_3 = 3;
    public final static int STATUS_CODE_4 = 4;
    public final static int STATUS_CODE_5 = 5;
    public final static int STATUS_CODE_7 = 7;
    public final static int STATUS_CODE_116 = 116;
    public final static int STATUS_CODE_300 = 300;
    public final static int STATUS_CODE_301 = 301;
    public final static int STATUS_CODE_302 = 302;
    public final static int STATUS_CODE_303 = 303;
    public final static int STATUS_CODE_304 = 304;
    public final static int STATUS_CODE_305 = 305;
    public final static int STATUS_CODE_514 = 514;
    public final static int STATUS_CODE_665 = 665;
    public final static int STATUS_CODE_666 = 666;

    // синглетон
    private volatile static PaymentSettings sharedInstance = null;

    /**
     * Получение экземпляра конфигуратора.
     *
     * @param context {@link Context}
     */
    public static PaymentSettings getInstance(Context context) {

        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // creating two instances.
        if (sharedInstance == null) {

            synchronized (PaymentSettings.class) {

                if (sharedInstance == null) {
                    // Only the first call's context is used. SharedPrefsSettings keeps it for
                    // reading prefs and sending broadcasts, and later calls' contexts are ignored.
                    sharedInstance = new SharedPrefsSettings(context);
                }
            }
        }

        return sharedInstance;
    }

    /**
     * методы для приложения, которое конфигурирует библиотеку
     */
    public static void configure(String token, @NonNull String receiverPackage,
                                 @NonNull String receiverClass,
                                 @NonNull Context context) {

        // Allowing the service comes first, so its debug event can fire. receiverPackage and
        // receiverClass are stored as the receiver package and class that attachComponent reads.
        // token is stored as the value that getPaymentData returns.
        PaymentSettings getInstance = NfcLibrary.getInstance(context);
        // When logging is on, setServiceAllowed sends a debug broadcast before the new receiver is
        // stored. That event therefore goes to the receiver stored earlier, or goes out implicit
        // if none was stored.
        getInstance.setServiceAllowed(true);
        getInstance.setReceiverComponent(receiverPackage, receiverClass);
        getInstance.setToken(token);
    }

    /**
     * Включить журналирование состояния библиотеки
     *
     * @param enabled {@code true} для включения журналирования
     */
    public static void setPersistedEnabled(boolean enabled, @NonNull Context context) {
        // Also updates the cached flag in SharedPrefsSettings, so the change applies at once.
        NfcLibrary.getInstance(context).setLoggingEnabled(enabled);
    }

    public static void setAllowWork(boolean param, @NonNull Context context) {

        PaymentSettings instance = NfcLibrary.getInstance(context);
        if (instance == null) return;
        // With false, sendPaymentEvent sends nothing until the flag is set back to true.
        instance.setServiceAllowed(param);
    }
}
