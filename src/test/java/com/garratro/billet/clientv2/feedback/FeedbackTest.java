/*
 * Each test gets a fresh MainScreenRig that is already signed in with a city, and the rig is
 * stopped after the test. The rating test sets the bars through the view binding, clicks the send
 * button, and then reads the appeals the rig's server has recorded. The contacts test reads the
 * intent the dialog started from Robolectric's shadow of the rig's activity.
 */
package com.garratro.billet.clientv2.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.RatingBarsBinding;
import com.garratro.billet.clientv2.masaar.DialogContactsAjman;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the drawer: the rating form sends an appeal (an unrated one is refused before anything
 * is sent); the contacts dialog calls support.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        // Both tests need a signed-in rider with a city before any screen is opened, so this runs
        // in setUp.
        rig.signedInInCity();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void anUnratedFormIsRefusedAndARatedOneSent() throws Exception {
        FeedbackFragment screen = rig.open(ItemType.SHARE_OPINION, FeedbackFragment.class);
        RatingBarsBinding form = RatingBarsBinding.bind(screen.requireView());
        form.ratingBar.setRating(4);
        form.ratingBarMiddle.setRating(5);
        MainScreenRig.click(screen, R.id.rightIconButton);
        // The next line expects no appeal, so this wait can only end by running out, which gives a
        // wrongly sent appeal time to reach the server.
        MainScreenRig.idleUntil(() -> !rig.server.appeals().isEmpty());
        assertTrue("an unrated bar sends nothing", rig.server.appeals().isEmpty());

        // The button takes one tap a second.
        Thread.sleep(1100);
        // With this, all three bars are rated: the first 4, the middle 5, the last 3.
        form.ratingBarLast.setRating(3);
        MainScreenRig.click(screen, R.id.rightIconButton);
        MainScreenRig.idleUntil(() -> !rig.server.appeals().isEmpty());
        assertEquals(1, rig.server.appeals().size());
        // The first bar's 4 must appear in the appeal's text. The text is passed as the assertion
        // message, so a failure shows it.
        assertTrue(rig.server.appeals().get(0).get("text"), rig.server.appeals().get(0).get("text").contains("4"));
        // Lets the screen react to the sent appeal before the button's state is read.
        MainScreenRig.idle();
        assertFalse("one appeal a month", form.rightIconButton.isEnabled());
    }

    @Test
    public void contactsDialogCallsSupport() throws Exception {
        DialogContactsAjman dialog = rig.open(ItemType.CONTACT_US_AJMAN, DialogContactsAjman.class);
        MainScreenRig.click(dialog, R.id.firstFrame);
        // Null if nothing was started, hence the assertNotNull before the number is compared.
        Intent call = shadowOf(rig.activity).getNextStartedActivity();
        assertNotNull(call);
        assertEquals("tel:+10000000000", call.getDataString());
    }
}
