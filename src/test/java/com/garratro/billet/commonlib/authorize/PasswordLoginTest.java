package com.garratro.billet.commonlib.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garratro.billet.commonlib.AuthRig;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.selection.AppView;
import auth.AuthResult;
import kotlin.Unit;
import stubs.backend.BackendServer;

/**
 * J4 and J5: log in with a password through LoginViewModel, the log-in screen's view model, and
 * restore a forgotten password with a one-time code through AuthorizationViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private AuthRig rig;
    /** The AppView calls the view model makes, by method name, with their arguments. */
    private final List<Object[]> calls = new ArrayList<>();
    private AppView host;

    @Before
    public void start() throws Exception {
        rig = new AuthRig();
        rig.server.setCaptchaRequired(false);
        host = (AppView) Proxy.newProxyInstance(AppView.class.getClassLoader(), new Class<?>[]{AppView.class},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) for (Object a : args) call.add(a);
                    calls.add(call.toArray());
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    return null;
                });
    }

    @After
    public void stop() {
        if (rig != null) rig.stop();
    }

    private LoginViewModel loginScreenFor(String login) {
        // Stored as typed (not as a checked phone number, which the screen shows in its
        // international form through libphonenumber).
        rig.profile.setPlainLogin(login);
        LoginViewModel vm = rig.loginViewModel();
        // The stored login is filled in by a coroutine on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    private Object[] credentialsReady() {
        for (Object[] call : calls) if ("fromFragmentCredentialsReady".equals(call[0])) return call;
        return null;
    }

    @Test
    public void thePasswordGetsAToken() throws Exception {
        LoginViewModel vm = loginScreenFor(BackendServer.DEMO_LOGIN);
        assertEquals(BackendServer.DEMO_LOGIN, vm.getPassword().getValue());
        vm.getLoginInput().setValue(BackendServer.DEMO_PASSWORD);

        AuthRig.<Unit>await(c -> vm.clickLogin(host, c));

        Object[] ready = credentialsReady();
        assertNotNull(String.valueOf(vm.getErrorEvent().getValue()), ready);
        assertEquals(BackendServer.DEMO_LOGIN, ((StringPair) ready[1]).first);
        assertFalse(((StringPair) ready[2]).first.isEmpty());
        assertTrue(vm.getLoginButtonEnabled().getValue());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginViewModel vm = loginScreenFor(BackendServer.DEMO_LOGIN);
        vm.getLoginInput().setValue("not-the-password");

        AuthRig.<Unit>await(c -> vm.clickLogin(host, c));

        assertNull(credentialsReady());
        assertEquals(Integer.valueOf(R.string.errorLoginFailed), vm.getErrorEvent().getValue().getMessageIdValue());
    }

    @Test
    public void anEmptyPasswordIsNotSent() throws Exception {
        LoginViewModel vm = loginScreenFor(BackendServer.DEMO_LOGIN);
        vm.getLoginInput().setValue("");

        AuthRig.<Unit>await(c -> vm.clickLogin(host, c));

        assertNull(credentialsReady());
        assertEquals(Integer.valueOf(R.string.errorEmptyPassword), vm.getErrorEvent().getValue().getMessageIdValue());
    }

    @Test
    public void aForgottenPasswordIsRestoredWithTheCode() throws Exception {
        rig.profile.setLogin(BackendServer.DEMO_LOGIN);
        AuthorizationViewModel vm = rig.authorizationViewModel();

        Boolean sent = AuthRig.await(c -> vm.requestOtpChangePassword(null, null, null, false, c));
        assertTrue(String.valueOf(vm.getErrorMessage().getValue()), sent);
        String code = rig.server.lastOtp(BackendServer.DEMO_LOGIN);
        assertNotNull(code);

        StringPair tokens = AuthRig.await(c -> vm.resetPassword("fresh-pass1", code, c));
        assertNotNull(String.valueOf(vm.getErrorMessage().getValue()), tokens);

        AuthResult oldOne = AuthRig.await(c -> rig.tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, null, c));
        assertFalse(oldOne instanceof AuthResult.TokenSuccess);
        AuthResult newOne = AuthRig.await(c -> rig.tokens.getToken(BackendServer.DEMO_LOGIN, "fresh-pass1", null, c));
        assertTrue(String.valueOf(newOne), newOne instanceof AuthResult.TokenSuccess);
    }

    @Test
    public void aWrongRestoreCodeKeepsTheOldPassword() throws Exception {
        rig.profile.setLogin(BackendServer.DEMO_LOGIN);
        AuthorizationViewModel vm = rig.authorizationViewModel();
        assertTrue(AuthRig.<Boolean>await(c -> vm.requestOtpChangePassword(null, null, null, false, c)));
        String code = rig.server.lastOtp(BackendServer.DEMO_LOGIN);
        String wrong = "000000".equals(code) ? "111111" : "000000";

        assertNull(AuthRig.<StringPair>await(c -> vm.resetPassword("fresh-pass1", wrong, c)));
        assertNotNull(vm.getErrorMessage().getValue());
        AuthResult still = AuthRig.await(c -> rig.tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, null, c));
        assertTrue(String.valueOf(still), still instanceof AuthResult.TokenSuccess);
    }
}
