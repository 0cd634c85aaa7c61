package com.garratro.billet.commonlib.authorize;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.PassengerFormFragment;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.databinding.LoginBinding;
import com.garratro.billet.commonlib.databinding.RegisterFormBinding2;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.PinCreateFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher: a new user types a phone number on the number screen and taps sign-up,
 * asks for the code on the sign-up screen, answers the captcha the server asks for, types a
 * password and the code, and goes on to the PIN; a wrong code is refused and the user stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    public static final String PHONE = "12025550123";
    // The default policy: twelve characters or more, with a digit, a letter and a sign.
    public static final String PASSWORD = "Rider2026&pass";
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** Types into the first text field inside the view, as the keyboard would. */
    public static void type(View field, String text) {
        EditText edit = edit(field);
        assertNotNull("no text field in " + field, edit);
        edit.setText(text);
        MainScreenRig.idle();
    }

    private static EditText edit(View v) {
        List<EditText> all = new ArrayList<>();
        edits(v, all);
        return all.isEmpty() ? null : all.get(0);
    }

    public static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    /** From the launcher, the number typed (+1 chosen beside it) and sign-up tapped, through the personal data form to the sign-up screen. */
    public static Fragment registerScreen(MainScreenRig rig, String phone) throws Exception {
        rig.launch();
        rig.afterIntegrity();
        LoginBinding number = DataBindingUtil.getBinding(rig.await(f -> f instanceof FragmentNumberCommon).requireView());
        type(number.editPhone, phone.substring(1));
        assertTrue(MainScreenRig.tap(number.btnRegister));
        // The personal data form first (the config enables it): last and first name, then next.
        View person = rig.await(f -> f instanceof PassengerFormFragment).requireView();
        List<EditText> names = new ArrayList<>();
        edits(person, names);
        names.get(0).setText("Rider");
        names.get(1).setText("Rita");
        MainScreenRig.click(rig.activity.getCurrentFragment(), R.id.btn_next);
        return rig.await(f -> f instanceof FragmentRegisterCommon);
    }

    /** On the sign-up screen the code asked for and the captcha answered. */
    public static RegisterFormBinding2 codeSent(MainScreenRig rig, String phone) throws Exception {
        return codeSent(rig, registerScreen(rig, phone), phone);
    }

    public static RegisterFormBinding2 codeSent(MainScreenRig rig, Fragment register, String phone) throws Exception {
        RegisterFormBinding2 form = DataBindingUtil.getBinding(register.requireView());
        assertTrue(MainScreenRig.tap(form.sendCodeButton));
        PasswordLoginTest.answerCaptcha(rig, register);
        MainScreenRig.idleUntil(() -> rig.server.lastOtp(phone) != null);
        assertNotNull("no code sent", rig.server.lastOtp(phone));
        return form;
    }

    public static void fill(RegisterFormBinding2 form, String code) {
        type(form.passwordField, PASSWORD);
        type(form.confirmPasswordField, PASSWORD);
        type(form.codeField, code);
        assertTrue(MainScreenRig.tap(form.registerButton));
    }

    @Test
    public void signUpWithPhoneCaptchaAndCode() throws Exception {
        RegisterFormBinding2 form = codeSent(rig, PHONE);
        fill(form, rig.server.lastOtp(PHONE));
        rig.await(f -> f instanceof PinCreateFragment || f instanceof FragmentChoosePin);
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        RegisterFormBinding2 form = codeSent(rig, PHONE);
        String code = rig.server.lastOtp(PHONE);
        fill(form, "000000".equals(code) ? "111111" : "000000");
        MainScreenRig.idleUntil(() -> shows(rig, "Wrong confirmation code"));
        assertTrue(shows(rig, "Wrong confirmation code"));
        assertTrue(rig.activity.getCurrentFragment() instanceof FragmentRegisterCommon);
    }

    /** The activity's message bar (or any text on screen) shows the text. */
    public static boolean shows(MainScreenRig rig, String text) {
        return shows(rig.activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
