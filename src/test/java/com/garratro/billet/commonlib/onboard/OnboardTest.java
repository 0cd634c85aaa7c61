package com.garratro.billet.commonlib.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.settings.data.config.RepoLoginDataImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.selection.AppView;

/**
 * J7: the onboarding page's log-in and sign-up buttons through FragmentOnboardViewModel. On the
 * e-mail page a valid address is kept as the login and the next screen is asked for; a malformed
 * one stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<String> calls = new ArrayList<>();
    private final AppView host = (AppView) Proxy.newProxyInstance(AppView.class.getClassLoader(),
            new Class<?>[]{AppView.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return method.getReturnType() == boolean.class ? false : null;
            });

    private FragmentOnboardViewModel emailPage(RepoLoginDataImpl profile) {
        FragmentOnboardViewModel vm = new FragmentOnboardViewModel(profile);
        shadowOf(Looper.getMainLooper()).idle();
        vm.getPageType().setValue(1);
        return vm;
    }

    @Test
    public void aValidAddressIsKeptAndTheLogInScreenAskedFor() {
        RepoLoginDataImpl profile = new RepoLoginDataImpl(context);
        FragmentOnboardViewModel vm = emailPage(profile);
        vm.getEmail().setValue("rider@example.com");

        vm.loginAction(host);

        assertEquals(List.of("fromFragmentNumberLogin"), calls);
        assertEquals("rider@example.com", profile.getFirstName());
        assertEquals(Boolean.FALSE, vm.getLoading().getValue());
    }

    @Test
    public void aMalformedAddressGoesNowhere() {
        RepoLoginDataImpl profile = new RepoLoginDataImpl(context);
        FragmentOnboardViewModel vm = emailPage(profile);
        vm.getEmail().setValue("rider-at-example");

        vm.loginAction(host);
        vm.registerAction(host);

        assertTrue(calls.toString(), calls.isEmpty());
        assertEquals("", profile.getFirstName());
    }
}
