package com.garratro.billet.commonlib.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.CaptchaResult;
import app.selection.StateView;
import auth.AuthResult;

/**
 * J3: sign-up with a phone number, the captcha the server asks for, and the one-time code, through
 * AuthorizationViewModel, the view model of the sign-up and code screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private AuthRig rig;

    @Before
    public void start() throws Exception {
        rig = new AuthRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static StateView field(String text) {
        return new StateView() {
            @Override public void showLoading() {}
            @Override public void hideLoading() {}
            @Override public String getStateFieldText() { return text; }
        };
    }

    @Test
    public void signUpWithTheCodeTheServerSent() throws Exception {
        rig.server.setCaptchaRequired(false);
        rig.profile.setLogin("+971 50 123 4567");
        AuthorizationViewModel vm = rig.authorizationViewModel();

        Boolean sent = AuthRig.await(c -> vm.requestOtpRegister(null, null, null, false, c));
        assertTrue(String.valueOf(vm.getErrorMessage().getValue()), sent);
        String code = rig.server.lastOtp("971501234567");
        assertNotNull(code);

        StringPair tokens = AuthRig.await(c -> vm.register("secret12", code, null, c));
        assertNotNull(String.valueOf(vm.getErrorMessage().getValue()), tokens);
        // The new account signs in with its password.
        AuthResult login = AuthRig.await(c -> rig.tokens.getToken("971501234567", "secret12", null, c));
        assertTrue(String.valueOf(login), login instanceof AuthResult.TokenSuccess);
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        rig.server.setCaptchaRequired(false);
        rig.profile.setLogin("971501230000");
        AuthorizationViewModel vm = rig.authorizationViewModel();
        assertTrue(AuthRig.<Boolean>await(c -> vm.requestOtpRegister(null, null, null, false, c)));
        String code = rig.server.lastOtp("971501230000");
        String wrong = "000000".equals(code) ? "111111" : "000000";

        assertNull(AuthRig.<StringPair>await(c -> vm.register("secret12", wrong, null, c)));
        assertNotNull(vm.getErrorMessage().getValue());
        AuthResult login = AuthRig.await(c -> rig.tokens.getToken("971501230000", "secret12", null, c));
        assertFalse(login instanceof AuthResult.TokenSuccess);
    }

    @Test
    public void theCaptchaComesFirstWhenTheServerAsksForIt() throws Exception {
        rig.server.setCaptchaRequired(true);
        rig.profile.setLogin("971501239999");
        AuthorizationViewModel vm = rig.authorizationViewModel();

        // Without an answer no code is sent; the screen is asked to show the captcha.
        assertFalse(AuthRig.<Boolean>await(c -> vm.requestOtpRegister(null, null, null, false, c)));
        assertNotNull(vm.getOtpRequestState().getValue());
        assertNull(rig.server.lastOtp("971501239999"));

        // The captcha dialog loads the picture and its session, and the answer goes with the request.
        CaptchaResult picture = AuthRig.await(c -> rig.captcha.fetchConfig(c));
        assertTrue(String.valueOf(picture), picture instanceof CaptchaResult.Success);
        String session = ((CaptchaResult.Success) picture).getSession();
        assertTrue(AuthRig.<Boolean>await(c -> vm.requestOtpRegister(rig.server.lastCaptcha(), session, null, false, c)));
        assertNotNull(rig.server.lastOtp("971501239999"));
    }

    @Test
    public void aPasswordOutsideThePolicyIsRefusedOnTheForm() throws Exception {
        AuthorizationViewModel vm = rig.authorizationViewModel();
        assertFalse(vm.validateFields(field("a"), field("a"), field("123456"), false));
        assertEquals(Integer.valueOf(R.string.error_password_invalid), vm.getErrorMessage().getValue().getMessageIdValue());
    }
}
