package com.garratro.billet.clientv2.trips;

import static com.garratro.billet.clientv2.MainScreenRig.spinnerIn;
import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.ReceiptViewerDialog;
import com.garratro.billet.clientv2.charts.DialogChartEvents;
import com.garratro.billet.clientv2.databinding.DateRangeChartBinding;
import com.garratro.billet.clientv2.databinding.RightIconButtonFormBinding;
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding2;
import com.garratro.billet.clientv2.databinding.ToolbarListBinding;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * From the main screen's trips item: the demo user's events are listed by day, the filter
 * dialog narrows them to debits, one opens in its details and shows its receipt, and the chart
 * groups them by fare.
 */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {
    private MainScreenRig rig;

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private static List<Integer> rows(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 0) out.add(i);
        return out;
    }

    private static List<String> legend(View chart) {
        ViewGroup box = chart.findViewById(com.garratro.billet.commonlib.R.id.container_legend);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) out.add(((android.widget.TextView) box.getChildAt(i)).getText().toString());
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void tripsAreListedFilteredAndOneOpensWithItsReceipt() throws Exception {
        // The trip list is kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        // The city's configuration turns the receipt view on (allowHtmlReceipt), as at the location choice.
        rig.applyCity(Map.of("allowHtmlReceipt", "true", "local_disableRedirect", "true"));
        FragmentTrips trips = rig.open(ItemType.EVENTS, FragmentTrips.class);
        ToolbarListBinding view = ToolbarListBinding.bind(trips.requireView());
        RecyclerView list = view.recyclerView;

        // Three events on three days: each row under its own day header.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(3, rows(list).size());

        // The filter dialog: debits only (the two trips).
        MainScreenRig.tap(view.dotButtonLeft);
        Fragment filter = rig.awaitChild(trips, f -> f instanceof DialogEventFilter);
        Spinner actions = spinnerIn(RightIconButtonFormBinding.bind(filter.requireView()).stringSpinner);
        String debit = rig.app.getString(EventEntry.EventAction.DEBIT.nameRes);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) if (debit.equals(actions.getAdapter().getItem(i))) actions.setSelection(i);
        idleUntil(() -> rows(list).size() == 2);
        assertEquals(2, rows(list).size());
        ((DialogEventFilter) filter).dismiss();

        // A trip opens in its details, by its row.
        int position = rows(list).get(0);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        adapter.bindViewHolder(row, position);
        assertTrue(MainScreenRig.tap(row.itemView));
        DialogEventDetails details = (DialogEventDetails) rig.awaitChild(trips, f -> f instanceof DialogEventDetails);
        TicketDetailsBinding2 card = TicketDetailsBinding2.bind(details.requireView());
        idleUntil(() -> card.ticketNumberAccent.getText().length() > 0);
        String id = card.ticketNumberAccent.getText().toString();
        assertTrue("a debit is shown with its minus sign", card.totalLabel.getText().toString().startsWith("-"));

        // The actions menu offers the receipt; choosing it loads and shows it.
        card.itemEventActionIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        ReceiptViewerDialog receipt = (ReceiptViewerDialog) rig.awaitChild(details, f -> f instanceof ReceiptViewerDialog);
        // The viewer's page gets the stand-in's HTML receipt, not a PDF's bytes.
        String html = org.robolectric.Shadows.shadowOf(com.garratro.billet.clientv2.databinding.WebViewDialogBinding.bind(receipt.requireView()).webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html>") && html.contains("<p>Receipt no. " + id + "</p>"));
        receipt.dismiss();
        details.dismiss();

        // The chart groups the trips and the top-up by fare.
        MainScreenRig.tap(view.accentButton);
        DialogChartEvents chart = (DialogChartEvents) rig.awaitChild(trips, f -> f instanceof DialogChartEvents);
        DateRangeChartBinding chartView = DateRangeChartBinding.bind(chart.requireView());
        idleUntil(() -> !legend(chartView.chartTwo).isEmpty());
        assertEquals(List.of("Single trip", "Top-up"), legend(chartView.chartTwo));
    }
}
