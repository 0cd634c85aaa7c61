/*
 * Two kinds of test live here. Three run RequestFormView on its own, on a form inflated in setUp,
 * with a listener that records into lists. Two drive the full finder through a MainScreenRig. The
 * form tests fill switches and a sum through the binding and check the recorded messages, the
 * passed-on requests and the fields of the shared request. The rig tests walk the dialogs with
 * awaitChild and the helpers tapService, step, acceptOffer and confirm, then check what ObjectBox
 * stored: a ServiceFindRequest looked up by state, or the last ServiceBookRequest in its box. Each
 * rig test builds its own rig and stops it in a finally block.
 */
package com.garratro.billet.clientv2.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.FabListBinding2;
import com.garratro.billet.clientv2.databinding.PrimaryDarkItemBinding;
import com.garratro.billet.clientv2.databinding.ServiceSettingsBinding;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestCreate;
import com.garratro.billet.clientv2.finder.service_list.ServiceListDialog;
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragment;
import com.garratro.billet.clientv2.finder.service_list.ServiceType;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.clientv2.databinding.SwitchSettingsBinding;
import com.garratro.billet.clientv2.finder.request.RequestFormView;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;

import android.widget.ListView;
import dialogs.DialogCancelOk;
import com.garratro.billet.clientv2.finder.request.DialogWashAcceptOffer;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestWait;
import com.garratro.billet.clientv2.databinding.FabBarBinding;
import com.garratro.billet.clientv2.databinding.AccountRadioBinding2;
import com.garratro.billet.clientv2.databinding.RatingTableBinding;
import com.garratro.billet.clientv2.databinding.DialogListBinding5;
import com.garratro.billet.clientv2.databinding.MapMessageBarBinding;
import com.garratro.billet.clientv2.databinding.IconTextRowBinding;
import com.garratro.billet.clientv2.databinding.TimeSettingsBinding;
import com.garratro.billet.clientv2.databinding.ButtonRightIconBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.graphics.drawable.GradientDrawable;

import com.garratro.billet.clientv2.databinding.DialogFooterFormBinding;
import com.garratro.billet.clientv2.databinding.TagListFabBinding;
import com.garratro.billet.clientv2.finder.book.DialogNewBookRequest;
import com.garratro.billet.clientv2.finder.book.ServiceBookFragment;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.ServiceBookRequest;
import com.garratro.billet.commonlib.utils.NonNullPair;
import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.List;

/**
 * The car-wash finder from the main screen's item: the car wash asks for the car, then the
 * request dialog takes what to wash, the price and the time window; the sent request waits for
 * the demo's offers and one is accepted and paid. The request form's rules on their own. A
 * booking keeps the point picked in its form.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashRequestTest {
    /**
     * Messages the form showed through the listener, in order. An empty list after submit means
     * the form raised no complaint.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * Requests the form passed on. The first test expects exactly one, and it must be the same
     * object as request.
     */
    private final List<ServiceFindRequest> found = new ArrayList<>();
    private SwitchSettingsBinding form;

    /**
     * onConfirmRequest is left empty because the form tests only check messages and find requests.
     */
    private final RequestFormView.Listener listener = new RequestFormView.Listener() {
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void onFindRequest(ServiceFindRequest request) { found.add(request); }
        @Override public void onConfirmRequest(ServiceFindRequest request) { }
    };

    /**
     * Handed to the form in setUp and filled by it. A fresh one is made per test because JUnit
     * builds a new instance of the class for each test method.
     */
    private final ServiceFindRequest request = new ServiceFindRequest();

    @Before
    public void setUp() {
        // AppCompat widgets in the layout need an AppCompat theme to inflate, so the application
        // context is wrapped in Theme.AppCompat.Light.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        form = SwitchSettingsBinding.inflate(LayoutInflater.from(context));
        // The RequestFormView itself is not kept. The tests reach it only through the binding's
        // views and the listener it was given.
        new RequestFormView(form, listener, request);
    }

    private static void check(SwitchAccent serviceSwitch, boolean on) {
        serviceSwitch.setChecked(on);
    }

    /**
     * Writes the sum into descriptionText before clicking, so the form reads this text as the
     * price.
     */
    private void submit(String sum) {
        form.descriptionText.setText(sum);
        // A tap lands on the button's click area, its top child.
        form.configurationButton.getChildAt(form.configurationButton.getChildCount() - 1).performClick();
    }

    @Test
    public void aRequestWithServicesAndASumIsSentOn() {
        // With switch1 and switch2 on, the test expects carExterior and carInterior set and
        // carEngine left false.
        check(form.switch1, true);
        check(form.switch2, true);
        submit("1500");
        assertEquals(Collections.emptyList(), messages);
        assertEquals(1, found.size());
        assertSame(request, found.get(0));
        // The text "1500" must become exactly 1500.0, hence the zero tolerance.
        assertEquals(1500.0, request.price, 0.0);
        assertEquals(true, request.carExterior);
        assertEquals(true, request.carInterior);
        assertEquals(false, request.carEngine);
    }

    @Test
    public void noServiceChosenIsRefused() {
        // No switch is on, so a valid sum still gives only the no-services message and nothing
        // passed on.
        submit("1500");
        assertEquals(Collections.singletonList(form.getRoot().getContext().getString(R.string.message_no_services)), messages);
        assertEquals(Collections.emptyList(), found);
    }

    @Test
    public void aSumThatIsNoNumberIsRefusedAndCleared() {
        // switch0 is on, so only the sum is wrong. "abc" must give the wrong-sum message, empty
        // the field and pass nothing on.
        check(form.switch0, true);
        submit("abc");
        assertEquals(Collections.singletonList(form.getRoot().getContext().getString(R.string.message_wrong_sum)), messages);
        assertEquals("", form.descriptionText.getText());
        assertEquals(Collections.emptyList(), found);
    }

    @Test
    public void aCarWashIsRequestedAndAnOfferAcceptedFromTheMainScreen() throws Exception {
        // The requests and the car-wash points live in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        // Built after assume, so a skipped test starts no rig. The finally block stops it
        // whichever assertion fails.
        MainScreenRig rig = new MainScreenRig();
        try {
            rig.signedIn();
            ServiceListFragment finder = rig.open(ItemType.DEMO_SERVICE_FINDER_START, ServiceListFragment.class);
            // The first-time help tooltip writes its text in a colour other than its background's.
            String help = rig.app.getString(R.string.msg_tooltip_help);
            // Polls all windows until the help text appears. shownText is then called again to get
            // the view itself.
            idleUntil(() -> shownText(help) != null);
            TextView tooltip = shownText(help);
            assertNotNull("the help tooltip is shown", tooltip);
            // The cast assumes the tooltip's background is a GradientDrawable. Its fill colour and
            // the current text colour must differ.
            assertNotEquals(((GradientDrawable) tooltip.getBackground()).getColor().getDefaultColor(), tooltip.getCurrentTextColor());
            tapService(finder, ServiceType.WASH_A_CAR);

            // No car stored yet: its number is asked for, then the request dialog opens.
            ServiceListDialog car = (ServiceListDialog) rig.awaitChild(finder, f -> f instanceof ServiceListDialog);
            ServiceSettingsBinding carForm = ServiceSettingsBinding.bind(car.requireView());
            // The car number goes into the car dialog's commentInput. Confirming it is what lets
            // the request dialog open.
            carForm.commentInput.setText("A123BC");
            MainScreenRig.tap(carForm.confirmButton);
            DialogWashRequestCreate create = (DialogWashRequestCreate) rig.awaitChild(finder, f -> f instanceof DialogWashRequestCreate);
            // Each step of the request dialog is put into this frame as its first child. step()
            // tells the steps apart by an id that only that step's view holds.
            FrameLayout steps = FabBarBinding.bind(create.requireView()).contentFrame;

            // The car's number, then what to wash and for how much, then the time window.
            MainScreenRig.tap(ButtonRightIconBinding.bind(step(steps, R.id.icon_button)).iconButton);
            // The wishes step is recognised by right_icon_button. switch2 and a sum of 1500 are
            // set, and the price is checked against that sum at the end.
            SwitchSettingsBinding wishes = SwitchSettingsBinding.bind(step(steps, R.id.right_icon_button));
            wishes.switch2.setChecked(true);
            wishes.descriptionText.setText("1500");
            MainScreenRig.tap(wishes.configurationButton);
            TimeSettingsBinding window = TimeSettingsBinding.bind(step(steps, R.id.buttonE));
            // The time-window step is answered by clicking its title and tapping its end button.
            // Then the DialogCancelOk under the create dialog is confirmed.
            window.titleText.performClick();
            MainScreenRig.tap(window.endButton);
            confirm(rig, create);
            // The last step's row sends the request.
            MainScreenRig.tap(IconTextRowBinding.bind(step(steps, R.id.textViewInclude)).textViewInclude);
            // Waits for both a stored request in state 1 and the create dialog's removal, so the
            // price check reads the sent request.
            idleUntil(() -> ServiceFindRequest.findFirstByState(1) != null && !create.isAdded());
            assertEquals(1500.0, ServiceFindRequest.findFirstByState(1).price, 0.0);

            // The sent request waits for offers (the demo brings them after a second); one is chosen
            // from the list and paid. A fresh row: its button ignores a second tap within 1.5 s.
            tapService(finder, ServiceType.WASH_A_CAR);
            DialogWashRequestWait wait = (DialogWashRequestWait) rig.awaitChild(finder, f -> f instanceof DialogWashRequestWait);
            RecyclerView offers = MapMessageBarBinding.bind(wait.requireView()).listView;
            idleUntil(() -> offers.getAdapter().getItemCount() > 0);
            // RecyclerView creates its child views only during layout, so the list is measured and
            // laid out by hand at 1000 by 400 to give getChildAt(0) a row to tap.
            offers.measure(0, 0);
            offers.layout(0, 0, 1000, 400);
            View first = offers.getChildAt(0);
            MainScreenRig.tap(first);
            MainScreenRig.tap(first);
            // The offers sheet is a child of the wait dialog, not of the finder.
            ServiceOffersDialog sheet = (ServiceOffersDialog) rig.awaitChild(wait, f -> f instanceof ServiceOffersDialog);
            // Place 0 accepts the first offer in the sheet.
            acceptOffer(sheet, 0);
            DialogWashAcceptOffer pay = (DialogWashAcceptOffer) rig.awaitChild(wait, f -> f instanceof DialogWashAcceptOffer);
            // rightButton is the payment choice tapped on the pay dialog. Its confirmation is then
            // accepted through confirm.
            MainScreenRig.tap(AccountRadioBinding2.bind(pay.requireView()).rightButton);
            confirm(rig, pay);
            // State 2 is the state this test treats as accepted, per the message at the
            // assertNotNull below.
            idleUntil(() -> ServiceFindRequest.findFirstByState(2) != null);
            ServiceFindRequest accepted = ServiceFindRequest.findFirstByState(2);
            assertNotNull("the offer is accepted", accepted);
            // The accepted request's executorId must name a point ServicePointStore can find, so
            // the offer's point is linked.
            assertNotNull(ServicePointStore.Companion.getInstance().findById(accepted.executorId));
        } finally {
            rig.stop();
        }
    }

    @Test
    public void aBookingKeepsThePointPickedInItsForm() throws Exception {
        ObjectBoxLibrary.assume();
        MainScreenRig rig = new MainScreenRig();
        try {
            rig.signedIn();
            ServiceListFragment finder = rig.open(ItemType.DEMO_SERVICE_FINDER_START, ServiceListFragment.class);
            tapService(finder, ServiceType.BOOK_CAR_WASH);
            // The bookings screen opens as a child of the finder, and its fab opens the new
            // booking form.
            ServiceBookFragment bookings = (ServiceBookFragment) rig.awaitChild(finder, f -> f instanceof ServiceBookFragment);
            MainScreenRig.tap(TagListFabBinding.bind(bookings.requireView()).fab);
            DialogNewBookRequest form = (DialogNewBookRequest) rig.awaitChild(bookings, f -> f instanceof DialogNewBookRequest);

            // The point is accepted in the form's point selector; then a mode, a day and a time.
            DialogFooterFormBinding fields = DialogFooterFormBinding.bind(form.requireView());
            // Tapping btnUndo is expected to open a ServiceOffersDialog under the form, from which
            // the point is picked.
            MainScreenRig.tap(fields.btnUndo);
            ServiceOffersDialog sheet = (ServiceOffersDialog) rig.awaitChild(form, f -> f instanceof ServiceOffersDialog);
            // The second point (place 1) is accepted. It is kept so its id can be compared with
            // the stored booking's executorId.
            ServicePoint point = acceptOffer(sheet, 1);
            fields.groupSwitch2.setChecked(true);
            // Today's date and 9:30 fill the day and time fields before OK.
            fields.formViewDate.setValue(new Date());
            fields.formViewTime.setValue(NonNullPair.of(9, 30));
            MainScreenRig.tap(fields.btnOk);
            // The stored bookings are read straight from the app's BoxStore rather than through
            // any screen.
            Box<ServiceBookRequest> box = BilletApp.getBoxStore().boxFor(ServiceBookRequest.class);
            idleUntil(() -> box.count() > 0);
            List<ServiceBookRequest> stored = box.getAll();
            // The last stored booking is compared, as the box may hold more than one.
            assertEquals(point.getId(), stored.get(stored.size() - 1).executorId);
        } finally {
            rig.stop();
        }
    }

    /** The text view showing this text in any of the app's windows (its popups too). */
    private static TextView shownText(String text) {
        // WindowManagerGlobal lists the root views of every window, including popups outside the
        // activity's own view tree. The first match found is cast to TextView.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = MainScreenRig.find(root, text);
            if (found != null) return (TextView) found;
        }
        return null;
    }

    /** Taps the button of the finder's row of this service, in a row drawn afresh. */
    private static void tapService(ServiceListFragment finder, ServiceType type) throws InterruptedException {
        ListView services = FabListBinding2.bind(finder.requireView()).listView;
        idleUntil(() -> services.getAdapter().getCount() > 0);
        int row = -1;
        // Items are matched to the ServiceType by identity. If the type were listed twice, the
        // last row would win.
        for (int i = 0; i < services.getAdapter().getCount(); i++) if (services.getAdapter().getItem(i) == type) row = i;
        // -1 here means the service has no row, and the test fails at this point rather than
        // tapping a wrong row.
        assertNotEquals(-1, row);
        // Passing null as convertView makes the adapter build a new row view instead of reusing
        // one on screen. The button of that new row is tapped.
        MainScreenRig.tap(PrimaryDarkItemBinding.bind(services.getAdapter().getView(row, null, services)).button);
    }

    /** Accepts the offer at this place in the offers sheet, and gives it. */
    private static ServicePoint acceptOffer(ServiceOffersDialog sheet, int place) throws InterruptedException {
        ListView sheetList = DialogListBinding5.bind(sheet.requireView()).viewById;
        // The sheet needs more than place rows, for example at least two for place 1.
        idleUntil(() -> sheetList.getAdapter().getCount() > place);
        // The row is built fresh with a null convertView. Its backButton accepts the offer, and
        // the item at that place is returned as the chosen point.
        MainScreenRig.tap(RatingTableBinding.bind(sheetList.getAdapter().getView(place, null, sheetList)).backButton);
        return (ServicePoint) sheetList.getAdapter().getItem(place);
    }

    /** The dialog's current step, once the view with this id has come in. */
    private static View step(FrameLayout steps, int id) throws InterruptedException {
        // Waits until the frame's first child holds this id, which marks the step that is wanted.
        idleUntil(() -> steps.getChildCount() > 0 && steps.getChildAt(0).findViewById(id) != null);
        return steps.getChildAt(0);
    }

    /**
     * Waits for a DialogCancelOk among host's children and taps its OK button. The button's id
     * comes from commonlib's R, not the app's.
     */
    private static void confirm(MainScreenRig rig, androidx.fragment.app.Fragment host) throws InterruptedException {
        androidx.fragment.app.Fragment ok = rig.awaitChild(host, f -> f instanceof DialogCancelOk);
        MainScreenRig.tap(ok.requireView().findViewById(com.garratro.billet.commonlib.R.id.btn_ok));
    }
}
