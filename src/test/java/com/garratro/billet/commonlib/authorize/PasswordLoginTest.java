package com.garratro.billet.commonlib.authorize;

import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.captcha.DialogCaptcha;
import com.garratro.billet.commonlib.databinding.CaptchaDialogBinding;
import com.garratro.billet.commonlib.databinding.LoginBinding;
import com.garratro.billet.commonlib.databinding.LoginFragmentBinding;
import com.garratro.billet.commonlib.databinding.RegisterPasswordBinding;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.PinCreateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * From the launcher: a seeded user types the number (the stand-in's phone-number user:
 * 10000000001 is no valid number for the number screen), then the password on the log-in screen,
 * and goes on to the PIN; a wrong password is refused. A forgotten password is restored
 * with a code from the log-in screen's link, and the new one leads on to the PIN as well.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** From the launcher, the seeded phone user's number typed (+1 chosen beside it), to the log-in screen. */
    public static LoginFragmentBinding loginScreen(MainScreenRig rig) throws Exception {
        rig.launch();
        rig.afterIntegrity();
        LoginBinding number = DataBindingUtil.getBinding(rig.await(f -> f instanceof FragmentNumberCommon).requireView());
        SignUpTest.type(number.editPhone, BackendServer.PHONE_LOGIN.substring(1));
        assertTrue(MainScreenRig.tap(number.btnLogin));
        return DataBindingUtil.getBinding(rig.await(f -> f instanceof FragmentLogin).requireView());
    }

    @Test
    public void thePasswordLeadsOnToThePin() throws Exception {
        LoginFragmentBinding login = loginScreen(rig);
        SignUpTest.type(login.editPassword, BackendServer.DEMO_PASSWORD);
        assertTrue(MainScreenRig.tap(login.btnLogin));
        rig.await(f -> f instanceof PinCreateFragment || f instanceof FragmentChoosePin);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginFragmentBinding login = loginScreen(rig);
        SignUpTest.type(login.editPassword, "not-the-password");
        assertTrue(MainScreenRig.tap(login.btnLogin));
        String refused = rig.activity.getString(com.garratro.billet.commonlib.R.string.errorLoginFailed);
        MainScreenRig.idleUntil(() -> SignUpTest.shows(rig, refused));
        assertTrue(SignUpTest.shows(rig, refused));
        assertTrue(rig.activity.getCurrentFragment() instanceof FragmentLogin);
    }

    @Test
    public void aForgottenPasswordIsRestoredWithACode() throws Exception {
        LoginFragmentBinding login = loginScreen(rig);
        assertTrue(MainScreenRig.tap(login.textForgotPassword));
        Fragment restore = rig.await(f -> f instanceof PasswordEntryFragment);
        ContentRestorePassword content = (ContentRestorePassword) rig.awaitChild(restore, f -> f instanceof ContentRestorePassword);
        RegisterPasswordBinding form = DataBindingUtil.getBinding(content.requireView());
        assertTrue(MainScreenRig.tap(form.btnSendCode));
        answerCaptcha(rig, content);
        MainScreenRig.idleUntil(() -> rig.server.lastOtp(BackendServer.PHONE_LOGIN) != null);

        SignUpTest.type(form.textPassword1, SignUpTest.PASSWORD);
        SignUpTest.type(form.textPassword2, SignUpTest.PASSWORD);
        SignUpTest.type(form.textCode, rig.server.lastOtp(BackendServer.PHONE_LOGIN));
        assertTrue(MainScreenRig.tap(form.btnRegister));
        rig.await(f -> f instanceof PinCreateFragment || f instanceof FragmentChoosePin);
    }

    /** The captcha the server asks for before a code: its answer typed, then next. */
    public static void answerCaptcha(MainScreenRig rig, Fragment screen) throws Exception {
        DialogCaptcha captcha = (DialogCaptcha) rig.awaitChild(screen, f -> f instanceof DialogCaptcha);
        CaptchaDialogBinding dialog = CaptchaDialogBinding.bind(captcha.requireView());
        MainScreenRig.idleUntil(() -> rig.server.lastCaptcha() != null);
        SignUpTest.type(dialog.editCaptcha, rig.server.lastCaptcha());
        assertTrue(MainScreenRig.tap(dialog.btnNext));
    }
}
