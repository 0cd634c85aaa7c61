/*
 * Checks DialogOtpTransport from both screens that open it, with city settings applied before each
 * test: four channel codes and the messenger bot links. A test reaches its screen through
 * SignUpTest or PasswordLoginTest helpers and taps the send-code button. It reads the dialog rows'
 * tags as the offered channels, taps one row and send, and answers the captcha. It then waits for
 * BackendServer to record a code for the number and compares the channel logged. Sign-up offers
 * three of the four configured codes; restore offers all four.
 */
package com.garratro.billet.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.authorize.ContentRestorePassword;
import com.garratro.billet.commonlib.authorize.PasswordEntryFragment;
import com.garratro.billet.commonlib.authorize.PasswordLoginTest;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.LoginFragmentBinding;
import com.garratro.billet.commonlib.databinding.RegisterFormBinding2;
import com.garratro.billet.commonlib.databinding.RegisterPasswordBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The code-channel choice the sign-up and password-restore screens open when the city offers
 * more than the default channel (DialogOtpTransport): sign-up offers the default, WhatsApp and
 * Telegram, restore adds e-mail; the code is asked for on the channel tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTransportDialogTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
        // applyCity runs before any screen opens, so the channel list and bot links are in place
        // when the dialogs are built.
        rig.applyCity(Map.of("otpCodeProvider", "0,1,2,3", "wpOtpBot", "https://wa.me/10000000000", "tgOtpBot", "https://t.me/transit_bot"));
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** Taps the channel's row in the dialog the screen opened, then send; the captcha follows. */
    private List<Object> choose(Fragment screen, String code) throws Exception {
        // The dialog is looked up among the given fragment's children, so screen must be the
        // fragment that opened it. The restore test therefore passes the inner
        // ContentRestorePassword, not PasswordEntryFragment.
        DialogOtpTransport dialog = (DialogOtpTransport) rig.awaitChild(screen, f -> f instanceof DialogOtpTransport);
        ViewGroup rows = dialog.requireView().findViewById(R.id.containerTransport);
        List<Object> offered = new ArrayList<>();
        // Tags are collected in child order, so the returned list also checks the order in which
        // channels are offered.
        for (int i = 0; i < rows.getChildCount(); i++) offered.add(rows.getChildAt(i).getTag());
        // Tags compare with equals, so code must match a row's tag as the same string; a code with
        // no row gives null and the click throws.
        assertTrue(rows.findViewWithTag(code).performClick());
        MainScreenRig.click(dialog, R.id.btnSendCode);
        // The captcha is answered on screen, the fragment that started the send.
        PasswordLoginTest.answerCaptcha(rig, screen);
        return offered;
    }

    @Test
    public void signUpOffersTheMessengersAndSendsByTelegram() throws Exception {
        Fragment register = SignUpTest.registerScreen(rig, SignUpTest.PHONE);
        RegisterFormBinding2 form = DataBindingUtil.getBinding(register.requireView());
        assertTrue(MainScreenRig.tap(form.sendCodeButton));
        assertEquals(List.of("0", "1", "2"), choose(register, "2"));
        // The code is sent asynchronously, so waiting until the server holds a code for the number
        // keeps the channel check from running before the request arrives.
        MainScreenRig.idleUntil(() -> rig.server.lastOtp(SignUpTest.PHONE) != null);
        // Choosing the row tagged 2 led the server to log the TELEGRAM channel.
        assertEquals("TELEGRAM", rig.server.lastChannel(SignUpTest.PHONE));
    }

    @Test
    public void restoreAlsoOffersEMailAndSendsByIt() throws Exception {
        LoginFragmentBinding login = PasswordLoginTest.loginScreen(rig);
        assertTrue(MainScreenRig.tap(login.textForgotPassword));
        Fragment restore = rig.await(f -> f instanceof PasswordEntryFragment);
        Fragment content = rig.awaitChild(restore, f -> f instanceof ContentRestorePassword);
        RegisterPasswordBinding form = DataBindingUtil.getBinding(content.requireView());
        assertTrue(MainScreenRig.tap(form.btnSendCode));
        // Tag 3 appears only in the restore dialog, and choosing it sends by EMAIL.
        assertEquals(List.of("0", "1", "2", "3"), choose(content, "3"));
        MainScreenRig.idleUntil(() -> rig.server.lastOtp(BackendServer.PHONE_LOGIN) != null);
        assertEquals("EMAIL", rig.server.lastChannel(BackendServer.PHONE_LOGIN));
    }
}
