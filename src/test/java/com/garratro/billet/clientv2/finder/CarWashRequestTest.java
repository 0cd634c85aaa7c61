package com.garratro.billet.clientv2.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The car-wash finder from the main screen's item: the car wash asks for the car, then opens the
 * request form. The request form (RequestFormView) fills a ServiceFindRequest, which the
 * finder keeps in ObjectBox; an offer from the demo store is then accepted on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashRequestTest {
    private final List<String> messages = new ArrayList<>();
    private final List<ServiceFindRequest> found = new ArrayList<>();
    private SwitchSettingsBinding form;

    private final RequestFormView.Listener listener = new RequestFormView.Listener() {
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void onFindRequest(ServiceFindRequest request) { found.add(request); }
        @Override public void onConfirmRequest(ServiceFindRequest request) { }
    };

    private final ServiceFindRequest request = new ServiceFindRequest();

    @Before
    public void setUp() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        form = SwitchSettingsBinding.inflate(LayoutInflater.from(context));
        new RequestFormView(form, listener, request);
    }

    private static void check(SwitchAccent serviceSwitch, boolean on) {
        serviceSwitch.setChecked(on);
    }

    private void submit(String sum) {
        form.descriptionText.setText(sum);
        // A tap lands on the button's click area, its top child.
        form.configurationButton.getChildAt(form.configurationButton.getChildCount() - 1).performClick();
    }

    @Test
    public void aRequestWithServicesAndASumIsSentOn() {
        check(form.switch1, true);
        check(form.switch2, true);
        submit("1500");
        assertEquals(Collections.emptyList(), messages);
        assertEquals(1, found.size());
        assertSame(request, found.get(0));
        assertEquals(1500.0, request.price, 0.0);
        assertEquals(true, request.carExterior);
        assertEquals(true, request.carInterior);
        assertEquals(false, request.carEngine);
    }

    @Test
    public void noServiceChosenIsRefused() {
        submit("1500");
        assertEquals(Collections.singletonList(form.getRoot().getContext().getString(R.string.message_no_services)), messages);
        assertEquals(Collections.emptyList(), found);
    }

    @Test
    public void aSumThatIsNoNumberIsRefusedAndCleared() {
        check(form.switch0, true);
        submit("abc");
        assertEquals(Collections.singletonList(form.getRoot().getContext().getString(R.string.message_wrong_sum)), messages);
        assertEquals("", form.descriptionText.getText());
        assertEquals(Collections.emptyList(), found);
    }

    @Test
    public void theSentRequestIsKeptAndAnOfferAccepted() {
        // The request store is ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        check(form.switch3, true);
        submit("1700");
        ServiceFindRequest sent = found.get(0);
        sent.state = 1;
        ServiceFindRequest.save(sent);
        ServiceFindRequest waiting = ServiceFindRequest.findFirstByState(1);
        assertNotNull(waiting);
        assertEquals(1700.0, waiting.price, 0.0);

        ServicePoint offer = ServicePointStore.Companion.getInstance().findById(3L);
        assertNotNull(offer);
        waiting.state = 2;
        waiting.executorId = offer.getId();
        ServiceFindRequest.save(waiting);
        assertNull(ServiceFindRequest.findFirstByState(1));
        assertEquals(3L, ServiceFindRequest.findFirstByState(2).executorId);
    }

    @Test
    public void theCarWashOpensFromTheMainScreenAndAsksForTheCarFirst() throws Exception {
        // The requests and the car-wash points live in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        MainScreenRig rig = new MainScreenRig();
        try {
            rig.signedIn();
            ServiceListFragment finder = rig.open(ItemType.DEMO_SERVICE_FINDER_START, ServiceListFragment.class);
            ListView services = FabListBinding2.bind(finder.requireView()).listView;
            idleUntil(() -> services.getAdapter().getCount() > 0);
            int wash = -1;
            for (int i = 0; i < services.getAdapter().getCount(); i++) if (services.getAdapter().getItem(i) == ServiceType.WASH_A_CAR) wash = i;
            assertNotEquals(-1, wash);
            MainScreenRig.tap(PrimaryDarkItemBinding.bind(services.getAdapter().getView(wash, null, services)).button);

            // No car stored yet: its number is asked for, then the request dialog opens.
            ServiceListDialog car = (ServiceListDialog) rig.awaitChild(finder, f -> f instanceof ServiceListDialog);
            ServiceSettingsBinding carForm = ServiceSettingsBinding.bind(car.requireView());
            carForm.commentInput.setText("A123BC");
            MainScreenRig.tap(carForm.confirmButton);
            rig.awaitChild(finder, f -> f instanceof DialogWashRequestCreate);
        } finally {
            rig.stop();
        }
    }
}
