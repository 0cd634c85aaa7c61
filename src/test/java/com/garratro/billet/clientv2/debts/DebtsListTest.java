package com.garratro.billet.clientv2.debts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.DialogListBinding3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J23: the debts dialog loads the rider's events from the server and lists them. */
@RunWith(RobolectricTestRunner.class)
public class DebtsListTest {

    public static class Host extends HiltTestHost implements DialogDebts.FromDialogDebts {
        @Override public void onTagSelected(long eId) { }
    }

    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void debtsAreListed() throws Exception {
        DialogDebts dialog = DialogDebts.Companion.newInstance(null);
        HiltTestHost.show(Host.class, dialog);
        DialogListBinding3 binding = DialogListBinding3.bind(dialog.requireView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WalletBackend.idleUntil(() -> !binding.refreshLayout.isRefreshing() && binding.list.getAdapter().getCount() > 0);

        ListAdapter rows = binding.list.getAdapter();
        assertTrue(rows.getCount() > 0);
        assertEquals(rows.getCount(), binding.list.getCount());
    }
}
