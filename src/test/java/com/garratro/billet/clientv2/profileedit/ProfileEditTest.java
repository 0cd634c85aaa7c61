package com.garratro.billet.clientv2.profileedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.InjectingScreenHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.TextFormBinding;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

/**
 * J12: the profile screen shows the signed-in user's stored profile, saves an edit to the server
 * and keeps it; an empty first name is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private WalletBackend backend;
    private InjectingScreenHost host;
    private TextFormBinding screen;

    @Before
    public void setUp() throws Exception {
        ObjectBoxLibrary.assume();
        backend = new WalletBackend();
        UserProfile.save(WalletBackend.<UserProfile>await(cb -> ApiClient.getInstance().fetchUserProfile(cb)));

        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), AppComponentEntryPoint.class);
        InjectingScreenHost.inject(FragmentUserProfileSaEntryPoint.class,
                f -> FragmentUserProfileSaMembersInjector.injectCredsRepo((ProfileEditFragment) f, entry.getSessionStore()));
        host = Robolectric.buildActivity(InjectingScreenHost.class).setup().get();
        ProfileEditFragment fragment = ProfileEditFragment.Companion.createInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = TextFormBinding.bind(fragment.requireView());
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void anEditIsSavedAndKept() throws Exception {
        assertEquals("Alex", screen.subtitleText.getText());
        assertEquals("alex@example.org", screen.titleText.getText());

        screen.subtitleText.setText("Alexandra");
        screen.valueText.setText("Ryder");
        screen.spinner.selectItem(host.getString(com.garratro.billet.clientv2.R.string.sex_female));
        tap(screen.rightButton);
        WalletBackend.idleUntil(() -> !host.shown.isEmpty());

        assertEquals(java.util.List.of(host.getString(com.garratro.billet.clientv2.R.string.contact_details_saved)), host.shown);
        UserProfile onServer = WalletBackend.await(cb -> ApiClient.getInstance().fetchUserProfile(cb));
        assertEquals("Alexandra", onServer.firstName);
        assertEquals("Ryder", onServer.lastName);
        assertTrue(onServer.isFemale());
        assertEquals("Alexandra", UserProfile.getCurrent().firstName);
    }

    @Test
    public void anEmptyFirstNameIsRefused() throws Exception {
        screen.subtitleText.setText(" ");
        tap(screen.rightButton);
        WalletBackend.idleUntil(() -> !host.shown.isEmpty());

        assertEquals(java.util.List.of(host.getString(com.garratro.billet.clientv2.R.string.input_first_name_alert)), host.shown);
        UserProfile onServer = WalletBackend.await(cb -> ApiClient.getInstance().fetchUserProfile(cb));
        assertEquals("Alex", onServer.firstName);
    }

    /** Taps the view of the button that holds its click handler. */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
