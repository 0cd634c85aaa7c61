package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.garratro.billet.clientv2.databinding.PasswordDialogBinding;
import com.garratro.billet.clientv2.databinding.SettingsFormBinding2;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appeal.NetworkResult;
import dialogs.DialogCancelOk;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendServer;

/**
 * Changing the password from the main screen: drawer SETTINGS_DSK, its change-password link,
 * ChangePasswordDialog; the new password typed twice and the current one, and the server takes
 * the new one (the old one no more); the dialog confirms, and once the token expires the app signs
 * in again with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        FragmentMain main = rig.signedIn();
        FragmentSettingsDsk settings = rig.open(ItemType.SETTINGS_DSK, FragmentSettingsDsk.class);
        assertTrue(MainScreenRig.tap(SettingsFormBinding2.bind(settings.requireView()).firstAccentLabel));
        ChangePasswordDialog dialog = (ChangePasswordDialog) rig.awaitChild(settings, f -> f instanceof ChangePasswordDialog);
        PasswordDialogBinding form = PasswordDialogBinding.bind(dialog.requireView());
        // The server afterwards accepts SignUpTest.PASSWORD, typed into oldPassword and
        // newPassword, and refuses the demo password typed into confirmPassword.
        SignUpTest.type(form.oldPassword, SignUpTest.PASSWORD);
        SignUpTest.type(form.newPassword, SignUpTest.PASSWORD);
        SignUpTest.type(form.confirmPassword, BackendServer.DEMO_PASSWORD);
        // Tapping cancelButton submits the form here: its outcome is a DialogCancelOk shown inside
        // the password dialog.
        assertTrue(MainScreenRig.tap(form.cancelButton));
        rig.awaitChild(dialog, f -> f instanceof DialogCancelOk);

        // passwordLogin returns the HTTP status: 200 for the new password and 400 for the old one.
        assertEquals(200, RemoveAccountTest.passwordLogin(rig, BackendServer.DEMO_LOGIN, SignUpTest.PASSWORD));
        assertEquals(400, RemoveAccountTest.passwordLogin(rig, BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD));

        // Expired tokens force the app's next call to sign in again, so a successful profile fetch
        // proves the app stored the new password.
        rig.server.expireTokens();
        // runBlocking runs the suspend function to completion on this thread; the lambda passes
        // runBlocking's continuation on as c.
        Object profile = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> main.getRepoUser().getUserProfileOld(c));
        // The result is the assertion's message, so a failure shows the error result the app got.
        assertTrue(String.valueOf(profile), profile instanceof NetworkResult.SuccessResult);
    }

    @Test
    public void withAnAutoPasswordTheNewOneIsTypedOnce() throws Exception {
        rig.signedIn();
        // The flag is set after sign-in and before the settings screen opens; only oldPassword and
        // confirmPassword are typed.
        SecureSettings.setBoolean("autoPassword", true);
        FragmentSettingsDsk settings = rig.open(ItemType.SETTINGS_DSK, FragmentSettingsDsk.class);
        assertTrue(MainScreenRig.tap(SettingsFormBinding2.bind(settings.requireView()).firstAccentLabel));
        ChangePasswordDialog dialog = (ChangePasswordDialog) rig.awaitChild(settings, f -> f instanceof ChangePasswordDialog);
        PasswordDialogBinding form = PasswordDialogBinding.bind(dialog.requireView());
        SignUpTest.type(form.oldPassword, SignUpTest.PASSWORD);
        SignUpTest.type(form.confirmPassword, BackendServer.DEMO_PASSWORD);
        assertTrue(MainScreenRig.tap(form.cancelButton));
        rig.awaitChild(dialog, f -> f instanceof DialogCancelOk);

        assertEquals(200, RemoveAccountTest.passwordLogin(rig, BackendServer.DEMO_LOGIN, SignUpTest.PASSWORD));
    }
}
