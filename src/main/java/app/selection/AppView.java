/*
 * Defines the contract a host screen implements so that its fragments and presenters can drive it.
 * It covers navigation to specific screens or to any Fragment, callbacks named fromFragment that
 * report a finished step or a back press, social links and feedback, and a family of error,
 * warning and message display methods on top of the two showError overloads inherited from
 * ErrorDisplay. The nested AppViewDefaults helpers fill in default argument values, three of them
 * driven by a bit mask, and then forward to the matching interface method, so callers that skip
 * arguments still reach the same implementation.
 */
package app.selection;

import androidx.annotation.Nullable;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.data.ConfigField;
import app.data.CountryAndCity;

import com.garratro.billet.commonlib.utils.StringPair;

import org.jetbrains.annotations.NotNull;

public interface AppView extends ErrorDisplay {

    void openFragmentLanguage(boolean forcibly);

    void openFragmentNumber(boolean forcibly);

    void openFragmentChoosePin(@Nullable StringPair pin, @Nullable StringPair unique, boolean forcibly);

    void openFragmentRoot(boolean forcibly);

    void openFragmentLogin(boolean forcibly);

    /**
     * Generic navigation entry; openFragmentDefaults below supplies forcibly = true and
     * addToBackStack = false when their mask bits are set.
     */
    void openFragment(@NotNull Fragment fragment, boolean forcibly, boolean addToBackStack);

    void fromFragmentLicenseFinished();

    /**
     * The signature lets rate be null even when rateAvailable is true.
     */
    void fromFragmentTokenChecked(boolean rateAvailable, @Nullable ConfigField rate);

    void fromFragmentPinCreateBack(@Nullable StringPair pin, @Nullable StringPair unique);

    void fromFragmentNumberDskBack();

    void fromFragmentNumberLogin();

    void fromFragmentNumberRegister();

    void fromFragmentNumberSignUpDsk();

    void fromFragmentNumberRestart();

    void fromFragmentNumberAuthorize();

    void fromFragmentNumberCommonBack();

    void fromFragmentRegisterCommonBack();

    void fromFragmentLoginBack();

    void fromFragmentLicenseBack();

    void fromFragmentCredentialsReady(@Nullable StringPair credentials, @Nullable StringPair enter);

    void fromFragmentRestorePasswordBack();

    /**
     * pin and unique travel together as nullable StringPair values through the pin create, pin and
     * choose-pin callbacks, so either may be null at each step.
     */
    void fromFragmentPinFinished(@Nullable StringPair pin, @Nullable StringPair unique);

    void fromFragmentChoosePinFinished(@Nullable StringPair pin, @Nullable StringPair unique);

    void fromFragmentChoosePinBack(@Nullable StringPair pin, @Nullable StringPair unique);

    void fromFragmentStartErrorRetry();

    void fromFragmentLogoutUser(boolean resolved);

    void fromFragmentLocationBack();

    void fromFragmentLocationFinished(@NotNull CountryAndCity country, @NotNull CountryAndCity city);

    void fromFragmentEnrollDone(boolean resolved);

    /**
     * All five values are declared non-null, so a caller needs both location values as well as the
     * three strings before calling.
     */
    void fromFragmentExtendedLoginReady(@NotNull String snils, @NotNull String ssoId, @NotNull String ssoToken, @NotNull CountryAndCity country, @NotNull CountryAndCity city);

    void fromFragmentExtendedLoginDisable();

    int getFrameHeightPixels();

    void fromFragmentLanguageFinished();

    @NotNull
    Fragment getFragmentRegister(boolean forcibly);

    @Nullable
    String getAppVersion();

    void socialOpenFacebook(@NotNull String url);

    void socialOpenTelegram(@NotNull String url);

    void socialOpenWhatsApp(@NotNull String url);

    void socialOpenYoutube(@NotNull String url);

    void socialOpenTwitter(@NotNull String url);

    void socialOpenInstagram(@NotNull String url);

    /**
     * Takes five separate boolean flags in a fixed order; sendAppFeedback below shows one
     * combination, with payMaster false and the other four true.
     */
    void sendFeedback(@Nullable String subject, @Nullable String extra, @Nullable String title, boolean androidPay, boolean googlePlay, boolean payMaster, boolean app, boolean server);

    void sendFeedbackLogin();

    void requestPushPermission();

    void showFullBanner(@Nullable String url);

    void fromFragmentPersonalDataFinished();

    void fromFragmentPersonalDataDskBack();

    void fromFragmentPersonalDataBack();

    void fromFragmentLoginRestorePassword();

    void showExtendedLoginFragment();

    void fromFragmentPassengerFormBack();

    /**
     * Beyond the inherited showError overloads, the display methods vary along three axes: sticky
     * variants, action variants taking a Runnable, and int resource id versus String overloads.
     */
    void showErrorSticky(@StringRes int resId);

    void showErrorSticky(@NotNull String message);

    void showErrorAction(@StringRes int resId, @NotNull Runnable action);

    void showErrorActionSticky(@StringRes int resId, @NotNull Runnable action);

    /**
     * Only this variant takes both a retry and a cancel action, and both are required non-null.
     */
    void showErrorStickyCancel(@StringRes int resId, @NotNull Runnable retry, @NotNull Runnable cancel);

    void showWarning(@StringRes int resId);

    void showWarning(@NotNull String message);

    void showWarningSticky(@NotNull String message);

    void showWarningAction(@StringRes int resId, @NotNull Runnable onClick);

    void showWarningActionSticky(@NotNull String message, @NotNull Runnable onClick);

    void showWarningActionSticky(@StringRes int resId, @NotNull Runnable onClick);

    void showMessage(@StringRes int resId);

    void showMessage(@NotNull String message);

    void showMessageSticky(@StringRes int resId);

    void showMessageSticky(@NotNull String message);

    void showMessageAction(@NotNull String message, @NotNull Runnable onClick);

    void showMessageActionSticky(@StringRes int resId, @NotNull Runnable onClick);

    void showMessageActionSticky(@NotNull String message, @NotNull Runnable onClick);

    /**
     * Two separate sizes are passed, one for toast-style and one for snack-style messages, in that
     * order.
     */
    void setMessagesTextSize(int toastTextSize, int snackTextSize);

    void showMessageDialog(int iconId, @NotNull String title, @NotNull String message);

    void clearMessages(@Nullable Runnable runnable);

    /**
     * Helpers that apply default argument values before calling the interface methods
     */
    final class AppViewDefaults {
        /**
         * Bit 1 of mask marks runnable as omitted, and it is then replaced by null. A non-null
         * superCall is rejected with UnsupportedOperationException.
         */
        public static void clearMessagesDefaults(AppView _this, Runnable runnable, int mask, Object superCall) {
            if (superCall == null) {
                // When bit 1 is clear the caller's runnable, null or not, is forwarded as given;
                // for example mask = 0 with a non-null runnable passes it straight to
                // clearMessages.
                if ((mask & 1) != 0) {
                    runnable = null;
                }
                _this.clearMessages(runnable);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearMessages");
        }

        public static void sendAppFeedback(@NotNull AppView _this) {
            // Subject and extra are left null and the title is a fixed string; the flags set
            // androidPay, googlePlay, app and server to true and payMaster to false.
            _this.sendFeedback(null, null, "27428 v5.18712.examplebus - com.examplebus.android.afch", true, true, false, true, true);
        }

        /**
         * Bit 1 of mask marks forcibly as omitted, which defaults it to true. A non-null superCall
         * always throws.
         */
        public static Fragment getFragmentRegisterDefaults(AppView this_, boolean forcibly, int mask, Object superCall) {
            if (superCall == null) {
                // Only bit 1 is checked and other bits are ignored, so mask = 3 still just
                // defaults forcibly to true.
                if ((mask & 1) != 0) {
                    forcibly = true;
                }
                return this_.getFragmentRegister(forcibly);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFragmentRegister");
        }

        /**
         * Bit 1 would stand for fragment, which has no default and is passed through unchanged.
         * Bit 2 defaults forcibly to true and bit 4 defaults addToBackStack to false. For example,
         * mask = 6 opens the fragment forcibly without adding it to the back stack.
         */
        public static void openFragmentDefaults(AppView this_, Fragment fragment, boolean forcibly, boolean addToBackStack, int mask, Object superCall) {
            if (superCall == null) {
                // Bits are checked independently: mask = 4 keeps the caller's forcibly value and
                // only forces addToBackStack to false, while mask = 0 passes both flags unchanged.
                if ((mask & 2) != 0) {
                    forcibly = true;
                }
                if ((mask & 4) != 0) {
                    addToBackStack = false;
                }
                this_.openFragment(fragment, forcibly, addToBackStack);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openFragment");
        }
    }
}
