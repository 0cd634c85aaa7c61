/*
 * The rig launches the app, and the Dsk flag is switched on before rig.afterIntegrity() runs. Each
 * screen is then awaited by fragment type and bound to its view binding before fields are typed
 * and buttons tapped. The sign-up code is the server's last one-time code for the phone, and the
 * test ends once either PIN fragment appears.
 */
package com.garratro.billet.commonlib.dsk;

import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.LocationChoiceTest;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommon;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.AuthEntranceBinding;
import com.garratro.billet.commonlib.databinding.RegisterFormBinding;
import com.garratro.billet.commonlib.databinding.RegisterFormBinding2;
import com.garratro.billet.commonlib.number.FragmentNumberDsk;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.PinCreateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up in the Dsk variant (its flag set), from the launcher: the variant's number screen
 * (dial code and number), its personal data screen (names), then the sign-up screen with the
 * captcha and the code, on to the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class DskSignUpTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        // isDskMode is a static flag, so it is reset after each test so that later tests in the
        // same JVM do not start in the variant.
        BilletApp.isDskMode = false;
        rig.stop();
    }

    @Test
    public void signUpThroughTheVariantsScreens() throws Exception {
        rig.launch();
        BilletApp.isDskMode = true;
        rig.afterIntegrity();
        AuthEntranceBinding number = AuthEntranceBinding.bind(rig.await(f -> f instanceof FragmentNumberDsk).requireView());
        LocationChoiceTest.pick(number.phoneCodeSpinner, "+1");
        // The dial code comes from the spinner, so the number field gets SignUpTest.PHONE without
        // its first character, while codeSent below checks the full PHONE.
        SignUpTest.type(number.textNumber, SignUpTest.PHONE.substring(1));
        assertTrue(MainScreenRig.tap(number.btnSignUp));

        RegisterFormBinding person = RegisterFormBinding.bind(rig.await(f -> f instanceof PersonalDataFragment).requireView());
        SignUpTest.type(person.firstNameText, "Rita");
        SignUpTest.type(person.lastNameText, "Rider");
        assertTrue(MainScreenRig.tap(person.signUpButton));

        RegisterFormBinding2 form = SignUpTest.codeSent(rig, rig.await(f -> f instanceof FragmentRegisterCommon), SignUpTest.PHONE);
        // The code typed is the last one the server issued for PHONE.
        SignUpTest.fill(form, rig.server.lastOtp(SignUpTest.PHONE));
        rig.await(f -> f instanceof PinCreateFragment || f instanceof FragmentChoosePin);
    }
}
