/*
 * Opens the contact dialog from the drawer after signing in with a city, and checks that its two
 * accent texts show the support e-mail and phone from the loaded project configuration.
 */
package com.garratro.billet.clientv2.enr;

import static org.junit.Assert.assertEquals;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.DialogFooterBinding3;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact from the drawer: the support e-mail and phone of the project configuration the start loads. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsDialogTest {
    private MainScreenRig rig;

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void contactShowsTheProjectsSupportEmailAndPhone() throws Exception {
        rig = new MainScreenRig();
        // Uses signedInInCity instead of signedIn, because the contact details come from the
        // configuration loaded at that start.
        rig.signedInInCity();
        ContactUsDialog dialog = rig.open(ItemType.CONTACT_US_ENR, ContactUsDialog.class);
        DialogFooterBinding3 contact = DialogFooterBinding3.bind(dialog.requireView());
        // The first accent text holds the e-mail and the second the phone.
        assertEquals("support@localhost", contact.accentText1.getText().toString());
        assertEquals("+10000000000", contact.accentText2.getText().toString());
    }
}
