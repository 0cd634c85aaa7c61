package com.garratro.billet.clientv2.extbalance;

import com.garratro.billet.commonlib.BilletApp;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * From the main screen's ACCOUNT_EXTERNAL item: the balance of the rider's enrolled external
 * wallet number is loaded from the server and listed, and the top-up button comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtBalanceTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void enrolledWalletBalanceIsListed() throws Exception {
        rig.signedIn();
        // The number the rider enrolled as external wallet (FragmentEnrollFinpay stores it).
        SecureSettings.setString(BilletApp.KEY_FINPAY_NUMBER, BackendServer.DEMO_LOGIN);
        ExtBalanceFragment screen = rig.open(ItemType.ACCOUNT_EXTERNAL, ExtBalanceFragment.class);
        ListView list = screen.requireView().findViewById(R.id.list);
        View fab = screen.requireView().findViewById(R.id.fab);
        for (int i = 0; i < 100 && fab.getVisibility() != View.VISIBLE; i++) {
            MainScreenRig.idle();
            Thread.sleep(50);
        }

        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(1, list.getCount());
        assertEquals(50.0, ((Account) list.getItemAtPosition(0)).getBalance(), 0.001);
    }
}
