package com.garratro.billet.commonlib.masaar;

import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.LoginFormBinding;
import com.garratro.billet.commonlib.databinding.OnboardingBinding;
import com.garratro.billet.commonlib.databinding.PhoneEmailLoginBinding;
import com.garratro.billet.commonlib.pin.PinSetupFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Log-in in the Masaar variant (its flag set), from the launcher: the login choice, the
 * variant's number screen, its log-in screen with the password, on to the variant's PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class MasaarLoginTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        BilletApp.isMasaar = false;
        rig.stop();
    }

    @Test
    public void logInThroughTheVariantsScreens() throws Exception {
        rig.launch();
        BilletApp.isMasaar = true;
        rig.afterIntegrity();
        OnboardingBinding choose = OnboardingBinding.bind(rig.await(f -> f instanceof ChooseLoginFragment).requireView());
        assertTrue(MainScreenRig.tap(choose.loginButton));
        LoginFormBinding number = DataBindingUtil.getBinding(rig.await(f -> f instanceof FragmentRegisterMasaar).requireView());
        assertTrue(MainScreenRig.tap(number.btnLogin));
        PhoneEmailLoginBinding login = DataBindingUtil.getBinding(rig.await(f -> f instanceof FragmentLoginMasaar).requireView());
        // No dial code is chosen beside the field: the number is typed with its own.
        SignUpTest.type(login.editPhone, "+" + BackendServer.PHONE_LOGIN);
        SignUpTest.type(login.editPassword, BackendServer.DEMO_PASSWORD);
        assertTrue(MainScreenRig.tap(login.btnLogin));
        rig.await(f -> f instanceof PinSetupFragment);
    }
}
