/*
 * Sets up process-wide state when the application starts and keeps it in static fields for the
 * rest of the app. That state is weak references to the application and its context, the ObjectBox
 * store, fixed and variant switch flags, and the SecureSettings key names. onCreate must run
 * before any static getter is used: getContext and getApplication throw NullPointerException until
 * their references are set, and the store getters return null. onCreate also installs a default
 * uncaught exception handler. That handler records the throwable, opens a crash screen labelled
 * with values saved by saveCrashValues, lowers the success event counter in UserPreferences and
 * ends the process.
 */
package com.garratro.billet.commonlib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.ObjectBoxModel;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;

import dagger.hilt.android.EntryPointAccessors;

import io.objectbox.BoxStore;

import java.lang.ref.WeakReference;

import app.di.AppComponentEntryPoint;

import app.data.UserPreferences;

public class BilletApp extends Application {

    /**
     * Set in onCreate; getApplication calls get() on it with no null check, so a call made before
     * onCreate throws.
     */
    private static WeakReference<Application> applicationRef;

    /**
     * Set in onCreate to the application context; getContext and getAppContext both go through it,
     * as does onUncaughtException.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Writes the same value to every hint flag, so a hint added or renamed below must be changed
     * here too.
     */
    public static void setHintsShown(boolean b)
    {
        // KEY_B54 is written alongside the hint flags, so it always ends up with the same value as
        // them after this call.
        SecureSettings.setBoolean(KEY_B54, b);
        // These literals are the same strings as the KEY_HS_* constants declared below; the two
        // spellings must stay identical or the flag written here and the key read elsewhere name
        // different settings.
        SecureSettings.setBoolean("hsPinHelper", b);
        SecureSettings.setBoolean("hsPassword", b);

        SecureSettings.setBoolean("hsTagAdd", b);
        SecureSettings.setBoolean("hsTagItem", b);
        SecureSettings.setBoolean("hsTagAction", b);

        SecureSettings.setBoolean("hsTripFilter", b);
        SecureSettings.setBoolean("hsTripItem", b);
        SecureSettings.setBoolean("hsTripAction", b);

        SecureSettings.setBoolean("hsTripGraphs", b);
        SecureSettings.setBoolean("hsTripGraphsPeriod", b);
        SecureSettings.setBoolean("hsTripGraphsNext", b);
        SecureSettings.setBoolean("hsTripGraphsDiagram", b);

        SecureSettings.setBoolean("hsTicketAdd", b);
        SecureSettings.setBoolean("hsOldTicket", b);

        SecureSettings.setBoolean("hsAccountAdd", b);
        SecureSettings.setBoolean("hsAccountItem", b);
        SecureSettings.setBoolean("hsAccountAction", b);
    }

    /**
     * Flags given a value on their own line are compile-time constants, so readers in other
     * classes have the value copied in at build time. The blank finals are assigned in the static
     * block instead and are therefore read at run time.
     */
    public final static boolean FLAG_A = false;
    public static final boolean FLAG_W;

    public static final boolean FLAG_B0;
    public static final boolean FLAG_A0;
    public static final boolean FLAG_C;
    private static final boolean FLAG_D = false;
    private static final boolean FLAG_E = false;
    private static final boolean FLAG_F = false;
    public static final boolean FLAG_I;
    public static final boolean FLAG_S0;
    public static final boolean FLAG_B = false;
    public static final boolean FLAG_V0;
    public static final boolean FLAG_C0;
    public static final boolean FLAG_D0;
    public static final boolean FLAG_E0;
    public static final boolean FLAG_T0 = false;
    public static final boolean FLAG_U0;
    public static final boolean FLAG_W0;
    public static final boolean FLAG_X0;
    private static final boolean FLAG_Y = false;
    public static final boolean FLAG_Y0;
    public static final boolean FLAG_Z;
    public static final boolean FLAG_Z0;
    private static final boolean FLAG_X = false;
    private static final boolean FLAG_V = false;
    public static final boolean FLAG_F0;

    static {
        // Each blank final is assigned exactly once here, as the language requires; of the
        // seventeen, only FLAG_B0, FLAG_W and FLAG_F0 are true.
        FLAG_A0 = false;
        FLAG_B0 = true;
        FLAG_C = false;
        FLAG_C0 = false;
        FLAG_D0 = false;
        FLAG_E0 = false;
        FLAG_I = false;
        FLAG_S0 = false;
        FLAG_U0 = false;
        FLAG_V0 = false;
        FLAG_W = true;
        FLAG_W0 = false;
        FLAG_X0 = false;
        FLAG_Y0 = false;
        FLAG_Z = false;
        FLAG_Z0 = false;
        FLAG_F0 = true;
    }


    /**
     * Named variant switches. Each is off unless set; a build of one variant (or a test of its
     * screens) sets the ones it needs before the screens read them.
     */
    public static boolean isAjman = false;
    public static boolean isAjmanTheme = false;
    public static boolean isAllCitiesMode = false;
    public static boolean isAllowQrPayment = false;
    public static boolean isAltFab = false;
    public static boolean isAlternate = false;
    public static boolean isBankCardsOnly = false;
    public static boolean isBankMode = false;
    public static boolean isCallFab = false;
    public static boolean isCardTopupEnabled = false;
    public static boolean isCustomFlavor = false;
    public static boolean isDemoBuild = false;
    public static boolean isDskMode = false;
    public static boolean isEWalletOnly = false;
    public static boolean isFabMenuHidden = false;
    public static boolean isFragmentNumberB = false;
    public static boolean isLargeTextMode = false;
    public static boolean isMasaar = false;
    public static boolean isNumberEntryMode = false;
    public static boolean isOffline = false;
    public static boolean isOnboard = false;
    public static boolean isRtl = false;
    public static boolean isSa = false;
    public static boolean isSaStyle = false;
    public static boolean isSaptco = false;
    public static boolean isSimulator = false;
    public static boolean isSubscriptionRequired = false;
    public static boolean isSupportEnabled = false;
    public static boolean isSystemPayEnabled = false;
    public static boolean isUnlinkForced = false;
    /**
     * Non-final like the switches above, so any code can change these at run time, and every
     * reader sees the latest value.
     */
    public static boolean balanceAvailable = false;
    public static boolean dashedTransportCardNumbers = false;
    public static boolean extendedFieldsEnabled = false;
    public static boolean hideEmptyRouteInfo = false;
    public static boolean hideLoginInTitle = false;
    public static boolean longTimeoutMode = false;
    public static boolean maxTimeoutMode = false;
    public static boolean mpesaEnabled = false;
    public static boolean orangeNegativeColors = false;
    public static boolean qrTicketsEnabled = false;
    public static boolean qrToggleEnabled = false;
    public static boolean reducedDetails = false;
    public static boolean rpRegionEnabled = false;
    public static boolean sameDayPurchaseCheck = false;
    public static boolean shiftDates = false;
    public static boolean showRegionLogo = false;
    public static boolean showWarning = false;
    public static boolean sortByPeriodAndDates = false;
    public static boolean sortByStartDate = false;
    public static boolean strictPurchaseMode = false;
    public static boolean ticketLinkEnabled = false;
    public static boolean useAjmanDialog = false;
    public static boolean useAltDialogs = false;
    public static boolean useAltFilterDialog = false;
    public static boolean useChooseFarePeriod = false;
    public static boolean useLanguageCode = false;
    public static boolean useLegacyDialogs = false;
    public static boolean useMojaPurchase = false;
    public static boolean usePassengerEditFragment = false;
    public static boolean useShadows = false;
    public static boolean useSubscriptionItemLayout = false;
    public static boolean useTerminalLocalTime = false;
    public static boolean useThemeToolbarColor = false;
    /**
     * Despite its constant-style name this is a plain mutable static, starting false like its
     * neighbours.
     */
    public static boolean NFC_TAGS_ENABLED = false;
    public static boolean isBrandingEnabled = false;
    public static boolean isCoroutinesEnabled = false;
    public static boolean isLegacyTokenFlow = false;

    /**
     * KEYS
     */

    public static final String KEY_AUTO_PASSWORD = "autoPassword";
    /**
     * SecureSettings names for settings of the whole app; a renamed string no longer finds the
     * value saved under the old one.
     */
    public static final String KEY_LOCALE = "locale";

    public static final String KEY_ACC_LIMIT_NOTIFY_TEXT = "accLimitNotifyText";
    public static final String KEY_TAG_BLOCK_NOTIFY_TEXT = "tagBlockNotifyText";
    public static final String KEY_TAG_BLOCK_NOTIFY_IDS = "tagBlockNotifyIds";

    public static final String KEY_LAST_OTP_TIME = "lastOtpTime";

    /**
     * Short keys ("s0", "b39", ...), some paired on a line with a named key. All are plain
     * SecureSettings names and must not be changed, or stored values are no longer found.
     */
    public static final String KEY_PAYMENT_ORDER_NUMBER = "s0"; public static final String KEY_BIO_PASSWORD = "bioPassword";
    /**
     * The trailing Boolean notes on these lines refer to the hint keys on the right, the ones
     * setHintsShown writes.
     */
    public static final String KEY_TOPUP_TAG_ID = "s1"; public static final String KEY_HS_PIN_HELPER = "hsPinHelper";               // Boolean
    public static final String KEY_PAYMENT_PROVIDER_MODE = "s3"; public static final String KEY_HS_PASSWORD = "hsPassword";                  // Boolean
    public static final String KEY_S5 = "s5"; public static final String KEY_HS_TAG_ADD = "hsTagAdd";           // Boolean
    public static final String KEY_NFC_LOG = "s9"; public static final String KEY_HS_TAG_ITEM = "hsTagItem";   // Boolean
    public static final String KEY_S15 = "s15"; public static final String KEY_HS_TAG_ACTION = "hsTagAction";   // Boolean
    public static final String KEY_FEEDBACK_SENT_MONTH = "i18"; public static final String KEY_HS_TRIP_FILTER = "hsTripFilter";     // Boolean
    public static final String KEY_FEEDBACK_SENT_TIME = "l19"; public static final String KEY_HS_TRIP_ITEM = "hsTripItem";       // Boolean
    public static final String KEY_ACCOUNT_NAME = "s20"; public static final String KEY_HS_TRIP_ACTION = "hsTripAction";    // Boolean
    public static final String KEY_B21 = "b21"; public static final String KEY_HS_TRIP_GRAPHS = "hsTripGraphs";    // Boolean
    public static final String KEY_LONG_TIMEOUT_OPTION = "b23"; public static final String KEY_HS_TRIP_GRAPHS_PERIOD = "hsTripGraphsPeriod"; // Boolean
    public static final String KEY_SCREEN_WIDTH = "i28"; public static final String KEY_HS_TRIP_GRAPHS_NEXT = "hsTripGraphsNext"; // Boolean
    public static final String KEY_SCREEN_HEIGHT = "i29"; public static final String KEY_HS_TRIP_GRAPHS_DIAGRAM = "hsTripGraphsDiagram";// Boolean
    public static final String KEY_B33 = "b33"; public static final String KEY_HS_TICKET_ADD = "hsTicketAdd";     // Boolean
    public static final String KEY_REMOTE_LOGIN = "b35"; public static final String KEY_HS_OLD_TICKET = "hsOldTicket";           // Boolean
    public static final String KEY_HAS_DSK = "b39"; public static final String KEY_HS_ACCOUNT_ADD = "hsAccountAdd";  // Boolean
    public static final String KEY_BANK_CARD_PROMPT_SEEN = "b40"; public static final String KEY_HS_ACCOUNT_ITEM = "hsAccountItem";    // Boolean
    public static final String KEY_FINPAY_NUMBER = "s41"; public static final String KEY_HS_ACCOUNT_ACTION = "hsAccountAction";   // Boolean
    /**
     * The keys from here down keep the short form; several, such as KEY_S62 and KEY_L63, carry
     * only their stored name.
     */
    public static final String KEY_FINDER_HINT_SHOWN = "b44";
    public static final String KEY_SERVICE_REQUEST_ID = "s45";
    public static final String KEY_LAST_CAR_MODEL = "s47";
    public static final String KEY_CAR_NUMBER = "s48";
    public static final String KEY_PIN_SCREEN_MESSAGE = "s50";
    public static final String KEY_I51 = "i51";
    /**
     * Also written by setHintsShown together with the hint keys, so showing or hiding all hints
     * changes it too.
     */
    public static final String KEY_B54 = "b54";
    public static final String KEY_TRIPS_SELECTED_ID = "l59";
    public static final String KEY_MOCK_DATA = "b60";
    public static final String KEY_S62 = "s62";
    public static final String KEY_L63 = "l63";
    public static final String KEY_FARE_BOUND_NOTICE_SEEN = "b64";
    public static final String KEY_QR_PAYMENT_TAG_ID = "l66";
    public static final String KEY_LAST_OPENED_NEWS_ID = "l67";

    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_VERSION_NAME = "versionName";
    public static final String KEY_QR_PAYMENT_LOCATION_INDEX = "qrPaymentLocationIndex";

    public static final String KEY_TILES_ALLOW_DRAG = "tilesAllowDrag";
    public static final String KEY_TILES_USE_START = "tilesUseStart";
    public static final String KEY_TILES_ADVANCED = "tilesAdvanced";

    /**
     * Private because only onCreate reads and raises it, to choose which ObjectBox store name to
     * open.
     */
    private static final String KEY_DB_COUNTER = "dbCounter";

    public static final String KEY_LAST_TOTAL_BALANCE = "lastTotalBalance";
    public static final String KEY_LAST_STOPS_LOAD_TIME = "lastStopsLoadTime";

    /**
     * Joins app name and version into one stored string that onUncaughtException splits again. For
     * example, saveCrashValues("A", "1.0") stores "A", the separator and "1.0", which splits back
     * into {"A", "1.0"}; a part that contains the separator would split into extra pieces.
     */
    private static final String CRASH_SEPARATOR = "helo2ehlo";
    public static final String KEY_CRASH_VALUES = "crashValues";

    public static final String KEY_LOGIN_CLEAN = "loginClean";
    public static final String KEY_LICENSE_ACCEPTED = "licenseAccepted";
    public static final String KEY_LOG_ALL_TRAFFIC = "logAllTraffic";

    /**
     * Built once in onCreate; getBoxStore, getStore and getDatabase all return this same instance,
     * and null before onCreate.
     */
    private static BoxStore boxStore;

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static BoxStore getStore() {
        return boxStore;
    }

    public static BoxStore getDatabase() {
        return boxStore;
    }

    /**
     * Returns the application context held weakly; both this and getAppContext throw
     * NullPointerException if called before onCreate has set contextRef.
     */
    public static Context getContext() {
        return contextRef.get();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Marked nullable because get() on a WeakReference may return null once the referent is gone.
     */
    @Nullable
    public static Application getApplication() {
        return applicationRef.get();
    }

    // Reports the crash, shows the crash dialog, decreases the success event counter and exits the process.
    protected void onUncaughtException(Thread thread, Throwable throwable) {

        // All three reporters share one try, so if one throws the ones after it are skipped and
        // only that error is logged; the crash screen is still opened below.
        try {
            BilletUtils.logError(throwable);
            FirebaseCrashlytics.getInstance().recordException(throwable);
            AuditEvent.logException(throwable);
        }
        catch (Exception e) { BilletUtils.logError(e); }

        // When nothing usable was saved, the name comes from the app_name string and the version
        // from BuildConfig.VERSION_NAME. That value always contains the separator, so the split
        // below has a second part.
        String crashValues = SecureSettings.getString(KEY_CRASH_VALUES);
        if (TextUtils.isEmpty(crashValues) || !crashValues.contains(CRASH_SEPARATOR)) {
            crashValues = getContext().getString(R.string.app_name) + CRASH_SEPARATOR
                        + BuildConfig.VERSION_NAME; }
        String[] parts = crashValues.split(CRASH_SEPARATOR);

        // The crash screen is started by its action string alone. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start comes from the Application rather than an activity.
        Intent intent = new Intent();
        intent.setAction("com.saptco.android.afch.dialog.crash");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_APP_NAME, parts[0]);
        intent.putExtra(KEY_VERSION_NAME, parts[1]);
        startActivity(intent);

        // UserPreferences is fetched through the Hilt entry point on the application context; each
        // crash lowers the counter by exactly one.
        UserPreferences prefs = EntryPointAccessors.fromApplication(getContext(), AppComponentEntryPoint.class).getLocalSettings();
        prefs.setSuccessEventCounter(prefs.getSuccessEventCounter() - 1);
        BilletUtils.logTrace("----- SUCCESS EVENT COUNTER DECREASED");

        // Ends the process with status 1 right after the steps above, so nothing from the crashed
        // state keeps running.
        System.exit(1);
    }

    /**
     * Saves the name and version the crash screen will show; each call replaces the earlier value,
     * and neither argument should contain CRASH_SEPARATOR.
     */
    public static void saveCrashValues(String appName, String versionName) {

        SecureSettings.setString(KEY_CRASH_VALUES, appName + CRASH_SEPARATOR + versionName); }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Loads the time-zone data for the ThreeTen backport before any later code uses its date
        // and time types.
        AndroidThreeTen.init(this);
        BilletUtils.logNotice("APP ON CREATE");

        // The references are set before the handler is installed, because onUncaughtException
        // calls getContext.
        applicationRef = new WeakReference<>(this);
        contextRef = new WeakReference<>(getApplicationContext());
        // Crashes on any thread end in onUncaughtException, which opens the crash screen.
        Thread.setDefaultUncaughtExceptionHandler(this::onUncaughtException);

        String objectboxStorage;

        try
        {
            int dbCounter = SecureSettings.getInt(KEY_DB_COUNTER);
            // A counter of 0 selects "objectbox"; a counter of 2 selects "objectbox_2".
            objectboxStorage = dbCounter == 0 ? "objectbox" : "objectbox_" + dbCounter;
            boxStore = ObjectBoxModel.createObjectBoxStore().androidContext(this).name(objectboxStorage).build();
            BilletUtils.logNotice("OBJECTBOX INITIALIZED NORMALLY");
        }
        catch (Exception ignore)
        {
            // The current storage could not be opened, so switch to a new one
            SecureSettings.setInt(KEY_DB_COUNTER, SecureSettings.getInt(KEY_DB_COUNTER) + 1);
            // Reads back the counter just raised: a failure with counter 0 stores 1 and opens
            // "objectbox_1". If this build throws too, the exception leaves onCreate and reaches
            // the handler installed above.
            objectboxStorage = "objectbox_" + SecureSettings.getInt(KEY_DB_COUNTER);
            boxStore = ObjectBoxModel.createObjectBoxStore().androidContext(this).name(objectboxStorage).build();
            BilletUtils.logNotice("OBJECTBOX INIT: NEW STORAGE USED: "  + objectboxStorage);
        }

        if (AppSettings.getInstance().getDefaultIcon() != null)
            BilletUtils.logNotice("----- BASIC AUTH SET! -----");
        // Records the platform API level, device model and device name once startup has finished.
        AuditEvent.log("log", String.format("App initialize done, API: %s, model: %s, device: %s", Build.VERSION.SDK_INT, Build.MODEL, Build.DEVICE));
    }
}
