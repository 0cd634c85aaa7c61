/*
 * Walks the driver screens reached from the drawer under Robolectric after rig.signedIn(): the
 * summary and shifts lists, their date fields after a load that fails, and a checklist dialog from
 * first tap to save. awaitItems polls a list until its adapter has items and rows are laid out,
 * and editText finds the first EditText inside a checklist row. The checklist test first triggers
 * the missing-photo error, then hands a photo straight to the dialog's onPhotoCaptured, fills the
 * other answers and waits for the dialog to close.
 */
package com.garratro.billet.clientv2.masaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.ChecklistScreenBinding;
import com.garratro.billet.clientv2.databinding.RecyclerRefreshBinding;
import com.garratro.billet.clientv2.databinding.TicketSearchBinding;
import com.garratro.billet.clientv2.databinding.ToolbarRecyclerScreenBinding;
import com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's drawer: the driver's summary and shifts list the days the
 * stand-in plans, and a checklist is filled (answers and the required photo) and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWorkTest {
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

    private static void awaitItems(RecyclerView list) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about four seconds, until the adapter exists,
        // has items and has laid out children; on timeout it returns quietly and leaves the
        // assertions to fail.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            MainScreenRig.idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for the first EditText in child order; null if the tree has none.
     */
    private static android.widget.EditText editText(android.view.View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void summaryAndShiftsList() throws Exception {
        // Today through seven days ahead makes eight days, one row each.
        FragmentDriverSummary summary = rig.open(ItemType.DRIVER_SUMMARY, FragmentDriverSummary.class);
        RecyclerView days = TicketSearchBinding.bind(summary.requireView()).recyclerTicketSearch;
        awaitItems(days);
        // From today to seven days ahead, one planned day each.
        assertEquals(8, days.getAdapter().getItemCount());

        FragmentDriverShifts shifts = rig.open(ItemType.DRIVER_SHIFTS, FragmentDriverShifts.class);
        RecyclerView list = RecyclerRefreshBinding.bind(shifts.requireView()).recyclerView;
        awaitItems(list);
        // Tomorrow's planned shift (and today's, before it starts).
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void theDatesStayEditableAfterALoadFails() throws Exception {
        FragmentDriverSummary summary = rig.open(ItemType.DRIVER_SUMMARY, FragmentDriverSummary.class);
        TicketSearchBinding screen = TicketSearchBinding.bind(summary.requireView());
        awaitItems(screen.recyclerTicketSearch);
        // A start after the end: the stand-in plans no day in it, which the app takes as an error.
        summary.onDateChanged(screen.inputDestination, new java.util.Date(System.currentTimeMillis() + 30L * 86_400_000L));
        // Refreshing stops once the failed load ends; only then are the fields checked.
        MainScreenRig.idleUntil(() -> !screen.ticketSearchRefresh.isRefreshing());
        // Both date fields must be enabled again after the failure.
        assertTrue(screen.inputDestination.isEnabled() && screen.inputDisPatch.isEnabled());

        // The checklists load from the same summary, so the same range fails there too.
        FragmentDriverChecklist checklists = rig.open(ItemType.MASAAR_CHECKLIST, FragmentDriverChecklist.class);
        ToolbarRecyclerScreenBinding list = ToolbarRecyclerScreenBinding.bind(checklists.requireView());
        awaitItems(list.recyclerView);
        // The same thirty-day date is applied through the checklist screen's searchField.
        checklists.onDateChanged(list.searchField, new java.util.Date(System.currentTimeMillis() + 30L * 86_400_000L));
        MainScreenRig.idleUntil(() -> !list.swipeRefreshLayout.isRefreshing());
        assertTrue(list.filterField.isEnabled() && list.searchField.isEnabled());
    }

    @Test
    public void aChecklistIsFilledAndSaved() throws Exception {
        FragmentDriverChecklist screen = rig.open(ItemType.MASAAR_CHECKLIST, FragmentDriverChecklist.class);
        RecyclerView list = ToolbarRecyclerScreenBinding.bind(screen.requireView()).recyclerView;
        awaitItems(list);
        // Tapping the first checklist row opens DialogDriverChecklist as a child of the screen.
        assertTrue(MainScreenRig.tap(list.getChildAt(0)));
        DialogDriverChecklist dialog = (DialogDriverChecklist) rig.awaitChild(screen, f -> f instanceof DialogDriverChecklist);
        ChecklistScreenBinding form = ChecklistScreenBinding.bind(dialog.requireView());
        // Four items: index 0 takes the photo, and 1 to 3 take the text answers filled below.
        assertEquals(4, form.itemsContainer.getChildCount());

        // The first item needs a photo: saving without it is refused on the form.
        MainScreenRig.tap(form.actionButton);
        // The error is read from the first item's text_error view.
        assertEquals(rig.app.getString(R.string.checklist_error_photo),
                String.valueOf(((android.widget.TextView) form.itemsContainer.getChildAt(0).findViewById(R.id.text_error)).getText()));

        // The camera (a device's) hands back the photo taken for the first item.
        assertTrue(MainScreenRig.tap(form.itemsContainer.getChildAt(0).findViewById(R.id.container_photo)));
        // Only waits for the photo dialog to open; the photo itself is handed over on the next
        // line.
        rig.awaitChild(dialog, f -> f instanceof com.garratro.billet.clientv2.camera.DialogTakePhoto);
        // Index 0 is the item the photo belongs to; a 64×64 bitmap with three bytes of data and
        // null as the last argument.
        dialog.onPhotoCaptured(0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), new byte[] {1, 2, 3}, null);
        // Items 1 to 3 each get the answer "fine" in their first EditText.
        for (int i = 1; i < 4; i++) editText(form.itemsContainer.getChildAt(i)).setText("fine");
        MainScreenRig.tap(form.actionButton);
        // Saving ends asynchronously, so the dialog is polled for about four seconds until
        // getDialog() returns null.
        for (int i = 0; i < 200 && dialog.getDialog() != null; i++) {
            MainScreenRig.idle();
            Thread.sleep(20);
        }
        // The message carries the form's status text, so a failed save shows why.
        assertEquals("saved: " + form.status.getText(), null, dialog.getDialog());
    }
}
