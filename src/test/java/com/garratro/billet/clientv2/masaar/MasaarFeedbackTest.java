/*
 * Drives the Masaar variant of the main screen through one feedback round trip under Robolectric.
 * The static BilletApp.isMasaar flag is set before the rig is built, and English is chosen as the
 * language. The feedback dialog is awaited as a child of the main fragment, and the text typed
 * into its comment field is compared with the first appeal the rig's server records. tearDown puts
 * the static flag back and stops the rig after each test.
 */
package com.garratro.billet.clientv2.masaar;

import static org.junit.Assert.assertEquals;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.FeedbackFragmentBinding;
import com.garratro.billet.clientv2.databinding.MainScreenBinding;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedback;
import com.garratro.billet.commonlib.BilletApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Masaar main screen's feedback button; the typed text, sent, reaches the stand-in as an appeal. */
@RunWith(RobolectricTestRunner.class)
public class MasaarFeedbackTest {
    private MainScreenRig rig;

    @After
    public void tearDown() {
        BilletApp.isMasaar = false;
        if (rig != null) rig.stop();
    }

    @Test
    public void typedFeedbackIsSentAsAnAppeal() throws Exception {
        BilletApp.isMasaar = true;
        rig = new MainScreenRig();
        rig.entry.getLocalSettings().setLanguage("en");
        FragmentMainMasaar main = (FragmentMainMasaar) rig.signedInInCity(FragmentMainMasaar.class);
        MainScreenRig.tap(MainScreenBinding.bind(main.requireView()).getButtonFeedback());
        DialogFeedback dialog = (DialogFeedback) rig.awaitChild(main, f -> f instanceof DialogFeedback);
        FeedbackFragmentBinding form = androidx.databinding.DataBindingUtil.findBinding(dialog.requireView());
        form.commentInput.setText("The stop at the mall has no shade");
        MainScreenRig.idle();
        MainScreenRig.tap(form.masaarButton);
        // Sending is asynchronous, so the looper runs until the server has recorded at least one
        // appeal; only then is index 0 safe to read.
        MainScreenRig.idleUntil(() -> !rig.server.appeals().isEmpty());
        assertEquals("The stop at the mall has no shade", rig.server.appeals().get(0).get("text"));
    }
}
