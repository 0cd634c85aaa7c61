/*
 * Reports which optional third-party libraries are present and builds a text summary of the SDK
 * version and those libraries. The public flags are computed once, when the class is initialised.
 * getConfigurationInfo walks every ThirdPartyLibrary value and asks getLibraryVersion for a
 * version. describeLibrary then turns each present library into one indented line and gives an
 * empty string for absent ones. Only the Alipay and card.io cases return a version; the other
 * cases fall through to null.
 */
package com.zentero.mobile.connect.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.zentero.mobile.connect.provider.SdkVersionProvider;

import io.card.payment.CardIOActivity;

public class LibraryInfo {

    /**
     * Static initialisers run once on first use of the class, so these flags are not re-evaluated
     * afterwards.
     */
    public static boolean walletAvailable = ThirdPartyLibrary.GOOGLE_PLAY_SERVICES_WALLET.isAvailable();
    public static boolean playServicesAvailable = ThirdPartyLibrary.GOOGLE_PLAY_SERVICES_BASE.isAvailable();
    public static boolean alipayAvailable = ThirdPartyLibrary.ALIPAY.isAvailable();
    public static boolean cardIoAvailable = ThirdPartyLibrary.CARD_IO.isAvailable();
    public static boolean iovationAvailable = ThirdPartyLibrary.IOVATION.isAvailable();
    public static boolean threeDsAvailable = ThirdPartyLibrary.THREEDS_IPWORKS.isAvailable();
    public static boolean klarnaAvailable = ThirdPartyLibrary.KLARNA.isAvailable();

    @Nullable
    private static String getLibraryVersion(@NonNull ThirdPartyLibrary library, @NonNull Activity activity) {
        // Unavailable libraries return null before any Alipay or card.io class is touched.
        if (library.isAvailable()) {
            switch (library) {

                case GOOGLE_PLAY_SERVICES_WALLET:
                    break;
                case GOOGLE_PLAY_SERVICES_BASE:
                    break;
                case ALIPAY:
                    // Builds a PayTask bound to the activity only to read its version string.
                    return new PayTask(activity).getVersion();
                case CARD_IO:
                    return CardIOActivity.sdkVersion();
                case IOVATION:
                    break;
                case THREEDS_IPWORKS:
                    break;
                case KLARNA:
                    break;
            }
        }
        return null;
    }

    @NonNull
    private static String describeLibrary(@NonNull ThirdPartyLibrary library, @Nullable String version) {
        if (library.isAvailable()) {
            // For a library named N with version V this gives "  N version: V\n"; with a null
            // version it gives just "  N\n".
            return "  " + library.getName() + (version != null ? " version: " + version : "") + "\n";
        } else {
            return "";
        }
    }

    @NonNull
    public static String getConfigurationInfo(@NonNull Activity activity) {
        // The result starts "SDK version: <sdk>", then a blank line, then "Libraries
        // configuration:" and one line per available library.
        StringBuilder stringBuilder = new StringBuilder("SDK version: ")
                .append(SdkVersionProvider.getSdkVersion())
                .append("\n\n")
                .append("Libraries configuration:\n");

        for (ThirdPartyLibrary library : ThirdPartyLibrary.values()) {
            String versionName = getLibraryVersion(library, activity);
            stringBuilder.append(describeLibrary(library, versionName));
        }
        return stringBuilder.toString();
    }

}
