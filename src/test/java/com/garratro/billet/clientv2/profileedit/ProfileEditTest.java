/*
 * Drives the profile screen through MainScreenRig: it waits until the current UserProfile has a
 * non-zero id, binds the opened fragment's view, and edits the first name, the last name and the
 * gender spinner. It then taps the save button and checks the result twice, once in the server's
 * copy fetched through ApiClient and once in the local UserProfile.getCurrent(). Each test gets a
 * new rig, signed in during setUp and stopped in tearDown.
 */
package com.garratro.billet.clientv2.profileedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.RightIconFormBinding;
import com.garratro.billet.clientv2.payment.ProfileEditFragment;
import com.garratro.billet.clientv2.settings.SettingsTest;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's drawer (USER_PROFILE): the profile screen shows the signed-in user's
 * profile, saves an edit to the server and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void anEditIsSavedAndKept() throws Exception {
        // The main screen loads the user's profile as it opens.
        WalletBackend.idleUntil(() -> UserProfile.getCurrent().id != 0);
        // The generated binding is attached to the fragment's root view, so its fields can be read
        // and set directly; textField2 then shows the loaded first name.
        RightIconFormBinding screen = RightIconFormBinding.bind(rig.open(ItemType.USER_PROFILE, ProfileEditFragment.class).requireView());
        assertEquals("Alex", screen.textField2.getText());

        screen.textField2.setText("Alexandra");
        screen.textField3.setText("Ryder");
        SettingsTest.pick(screen.spinner, rig.app.getString(R.string.female));
        MainScreenRig.tap(screen.rightIconButton3);
        // This polls until the local current profile reports the new first name, so the server
        // check below runs only after the save has come back.
        WalletBackend.idleUntil(() -> "Alexandra".equals(UserProfile.getCurrent().firstName));

        // WalletBackend.await turns the callback-style fetchUserProfile into a returned value, so
        // the assertions read what the server now holds rather than the local profile.
        UserProfile onServer = WalletBackend.await(cb -> ApiClient.getInstance().fetchUserProfile(cb));
        assertEquals("Alexandra", onServer.firstName);
        assertEquals("Ryder", onServer.lastName);
        // The female choice made on the spinner is checked through isFemale on the server's copy.
        assertTrue(onServer.isFemale());
        assertEquals("Alexandra", UserProfile.getCurrent().firstName);
    }
}
