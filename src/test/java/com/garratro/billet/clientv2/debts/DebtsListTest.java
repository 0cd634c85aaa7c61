package com.garratro.billet.clientv2.debts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garratro.billet.clientv2.DialogRemoveAccount;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.SettingsFragment;
import com.garratro.billet.clientv2.databinding.DialogListBinding3;
import com.garratro.billet.clientv2.databinding.DialogMaskedNumberBinding;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.model.ItemType;

import dialogs.DialogCancelOk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * From the main screen's settings, where the account removal checks the rider's debts first
 * and offers their list: an unpaid trip's open authorisation is listed, and paying it removes it.
 * (The cards' own debts entries are offered only on system-blocked cards, which the card store
 * never lists.)
 */
@RunWith(RobolectricTestRunner.class)
public class DebtsListTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        // The events are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    @Test
    public void openAuthorisationIsListedAndPaid() throws Exception {
        long debt = rig.server.openAuthorisation(BackendServer.DEMO_LOGIN, 150);
        rig.signedIn();
        SettingsFragment settings = rig.open(ItemType.SETTINGS, SettingsFragment.class);
        MainScreenRig.click(settings, R.id.accentTextTwo);
        DialogRemoveAccount remove = (DialogRemoveAccount) rig.awaitChild(settings, f -> f instanceof DialogRemoveAccount);
        // Removal first checks the debts: the prompt offers their list.
        MainScreenRig.tap(DialogMaskedNumberBinding.bind(remove.requireView()).cancelButton);
        DialogCancelOk prompt = (DialogCancelOk) rig.awaitChild(remove, f -> f instanceof DialogCancelOk);
        prompt.requireView().findViewById(com.garratro.billet.commonlib.R.id.btn_ok).performClick();

        DialogDebts debts = (DialogDebts) rig.awaitChild(remove, f -> f instanceof DialogDebts);
        ListView rows = DialogListBinding3.bind(debts.requireView()).list;
        MainScreenRig.idleUntil(() -> position(rows, debt) >= 0);
        int at = position(rows, debt);
        assertTrue("the open authorisation is listed", at >= 0);
        int count = rows.getAdapter().getCount();

        // Pay: the row's button white-lists the card, which settles its debt.
        rows.getAdapter().getView(at, null, rows).findViewById(R.id.stub).performClick();
        MainScreenRig.idleUntil(() -> rows.getAdapter().getCount() < count);
        assertEquals(count - 1, rows.getAdapter().getCount());
        assertEquals(-1, position(rows, debt));
    }

    private static int position(ListView rows, long eventId) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((EventEntry) rows.getAdapter().getItem(i)).id == eventId) return i;
        }
        return -1;
    }
}
