package com.garratro.billet.commonlib;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.HiltTestHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.selection.AppView;

/**
 * Stands where ActivityBase hosts a sign-in screen (it implements AppView): a Hilt activity that
 * keeps each AppView call the screen makes, by name and arguments, and does nothing else.
 */
public class AppViewHost extends HiltTestHost implements AppView {
    public final List<String> calls = new ArrayList<>();

    private void call(String name, Object... args) {
        calls.add(args.length == 0 ? name : name + Arrays.toString(args));
    }

    /** Shows the screen as ActivityBase.replaceCurrentFragment does, in the activity's content. */
    public void open(Fragment screen) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
    }

    @Override public void openFragmentLanguage(boolean a0) { call("openFragmentLanguage", a0); }
    @Override public void openFragmentNumber(boolean a0) { call("openFragmentNumber", a0); }
    @Override public void openFragmentChoosePin(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1, boolean a2) { call("openFragmentChoosePin", a0, a1, a2); }
    @Override public void openFragmentRoot(boolean a0) { call("openFragmentRoot", a0); }
    @Override public void openFragmentLogin(boolean a0) { call("openFragmentLogin", a0); }
    @Override public void openFragment(androidx.fragment.app.Fragment a0, boolean a1, boolean a2) { call("openFragment", a0, a1, a2); }
    @Override public void fromFragmentLicenseFinished() { call("fromFragmentLicenseFinished"); }
    @Override public void fromFragmentTokenChecked(boolean a0, app.data.ConfigField a1) { call("fromFragmentTokenChecked", a0, a1); }
    @Override public void fromFragmentPinCreateBack(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1) { call("fromFragmentPinCreateBack", a0, a1); }
    @Override public void fromFragmentNumberDskBack() { call("fromFragmentNumberDskBack"); }
    @Override public void fromFragmentNumberLogin() { call("fromFragmentNumberLogin"); }
    @Override public void fromFragmentNumberRegister() { call("fromFragmentNumberRegister"); }
    @Override public void fromFragmentNumberSignUpDsk() { call("fromFragmentNumberSignUpDsk"); }
    @Override public void fromFragmentNumberRestart() { call("fromFragmentNumberRestart"); }
    @Override public void fromFragmentNumberAuthorize() { call("fromFragmentNumberAuthorize"); }
    @Override public void fromFragmentNumberCommonBack() { call("fromFragmentNumberCommonBack"); }
    @Override public void fromFragmentRegisterCommonBack() { call("fromFragmentRegisterCommonBack"); }
    @Override public void fromFragmentLoginBack() { call("fromFragmentLoginBack"); }
    @Override public void fromFragmentLicenseBack() { call("fromFragmentLicenseBack"); }
    @Override public void fromFragmentCredentialsReady(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1) { call("fromFragmentCredentialsReady", a0, a1); }
    @Override public void fromFragmentRestorePasswordBack() { call("fromFragmentRestorePasswordBack"); }
    @Override public void fromFragmentPinFinished(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1) { call("fromFragmentPinFinished", a0, a1); }
    @Override public void fromFragmentChoosePinFinished(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1) { call("fromFragmentChoosePinFinished", a0, a1); }
    @Override public void fromFragmentChoosePinBack(com.garratro.billet.commonlib.utils.StringPair a0, com.garratro.billet.commonlib.utils.StringPair a1) { call("fromFragmentChoosePinBack", a0, a1); }
    @Override public void fromFragmentStartErrorRetry() { call("fromFragmentStartErrorRetry"); }
    @Override public void fromFragmentLogoutUser(boolean a0) { call("fromFragmentLogoutUser", a0); }
    @Override public void fromFragmentLocationBack() { call("fromFragmentLocationBack"); }
    @Override public void fromFragmentLocationFinished(app.data.CountryAndCity a0, app.data.CountryAndCity a1) { call("fromFragmentLocationFinished", a0, a1); }
    @Override public void fromFragmentEnrollDone(boolean a0) { call("fromFragmentEnrollDone", a0); }
    @Override public void fromFragmentExtendedLoginReady(java.lang.String a0, java.lang.String a1, java.lang.String a2, app.data.CountryAndCity a3, app.data.CountryAndCity a4) { call("fromFragmentExtendedLoginReady", a0, a1, a2, a3, a4); }
    @Override public void fromFragmentExtendedLoginDisable() { call("fromFragmentExtendedLoginDisable"); }
    @Override public int getFrameHeightPixels() { call("getFrameHeightPixels"); return 0; }
    @Override public void fromFragmentLanguageFinished() { call("fromFragmentLanguageFinished"); }
    @Override public androidx.fragment.app.Fragment getFragmentRegister(boolean a0) { call("getFragmentRegister", a0); return null; }
    @Override public java.lang.String getAppVersion() { call("getAppVersion"); return null; }
    @Override public void socialOpenFacebook(java.lang.String a0) { call("socialOpenFacebook", a0); }
    @Override public void socialOpenTelegram(java.lang.String a0) { call("socialOpenTelegram", a0); }
    @Override public void socialOpenWhatsApp(java.lang.String a0) { call("socialOpenWhatsApp", a0); }
    @Override public void socialOpenYoutube(java.lang.String a0) { call("socialOpenYoutube", a0); }
    @Override public void socialOpenTwitter(java.lang.String a0) { call("socialOpenTwitter", a0); }
    @Override public void socialOpenInstagram(java.lang.String a0) { call("socialOpenInstagram", a0); }
    @Override public void sendFeedback(java.lang.String a0, java.lang.String a1, java.lang.String a2, boolean a3, boolean a4, boolean a5, boolean a6, boolean a7) { call("sendFeedback", a0, a1, a2, a3, a4, a5, a6, a7); }
    @Override public void sendFeedbackLogin() { call("sendFeedbackLogin"); }
    @Override public void requestPushPermission() { call("requestPushPermission"); }
    @Override public void showFullBanner(java.lang.String a0) { call("showFullBanner", a0); }
    @Override public void fromFragmentPersonalDataFinished() { call("fromFragmentPersonalDataFinished"); }
    @Override public void fromFragmentPersonalDataDskBack() { call("fromFragmentPersonalDataDskBack"); }
    @Override public void fromFragmentPersonalDataBack() { call("fromFragmentPersonalDataBack"); }
    @Override public void fromFragmentLoginRestorePassword() { call("fromFragmentLoginRestorePassword"); }
    @Override public void showExtendedLoginFragment() { call("showExtendedLoginFragment"); }
    @Override public void fromFragmentPassengerFormBack() { call("fromFragmentPassengerFormBack"); }
    @Override public void showErrorSticky(int a0) { call("showErrorSticky", a0); }
    @Override public void showErrorSticky(java.lang.String a0) { call("showErrorSticky", a0); }
    @Override public void showErrorAction(int a0, java.lang.Runnable a1) { call("showErrorAction", a0, a1); }
    @Override public void showErrorActionSticky(int a0, java.lang.Runnable a1) { call("showErrorActionSticky", a0, a1); }
    @Override public void showErrorStickyCancel(int a0, java.lang.Runnable a1, java.lang.Runnable a2) { call("showErrorStickyCancel", a0, a1, a2); }
    @Override public void showWarning(int a0) { call("showWarning", a0); }
    @Override public void showWarning(java.lang.String a0) { call("showWarning", a0); }
    @Override public void showWarningSticky(java.lang.String a0) { call("showWarningSticky", a0); }
    @Override public void showWarningAction(int a0, java.lang.Runnable a1) { call("showWarningAction", a0, a1); }
    @Override public void showWarningActionSticky(java.lang.String a0, java.lang.Runnable a1) { call("showWarningActionSticky", a0, a1); }
    @Override public void showWarningActionSticky(int a0, java.lang.Runnable a1) { call("showWarningActionSticky", a0, a1); }
    @Override public void showMessage(int a0) { call("showMessage", a0); }
    @Override public void showMessage(java.lang.String a0) { call("showMessage", a0); }
    @Override public void showMessageSticky(int a0) { call("showMessageSticky", a0); }
    @Override public void showMessageSticky(java.lang.String a0) { call("showMessageSticky", a0); }
    @Override public void showMessageAction(java.lang.String a0, java.lang.Runnable a1) { call("showMessageAction", a0, a1); }
    @Override public void showMessageActionSticky(int a0, java.lang.Runnable a1) { call("showMessageActionSticky", a0, a1); }
    @Override public void showMessageActionSticky(java.lang.String a0, java.lang.Runnable a1) { call("showMessageActionSticky", a0, a1); }
    @Override public void setMessagesTextSize(int a0, int a1) { call("setMessagesTextSize", a0, a1); }
    @Override public void showMessageDialog(int a0, java.lang.String a1, java.lang.String a2) { call("showMessageDialog", a0, a1, a2); }
    @Override public void clearMessages(java.lang.Runnable a0) { call("clearMessages", a0); }
    @Override public void showError(int a0) { call("showError", a0); }
    @Override public void showError(java.lang.String a0) { call("showError", a0); }
}
