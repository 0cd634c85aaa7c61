package com.garratro.billet.clientv2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.NfcTagRepository;

/**
 * A widget set up to scan and pay with the rider's card opens the scan screen on a tap;
 * a scanned vehicle code (TicketLink reads its device and fare) is paid with that card, and a
 * payload TicketLink rejects (a zero fare) is reported without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetScanQrTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        // The cards are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    /** The rider's card loaded by the main screen, a scan widget for it, a tap on the widget. */
    private ActivityScanQr tapScanWidget() throws Exception {
        rig.signedIn();
        MainScreenRig.idleUntil(() -> !NfcTagRepository.getAll().isEmpty());
        NfcTag card = NfcTagRepository.getAll().get(0);
        AppWidgetManager manager = AppWidgetManager.getInstance(rig.app);
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_provider_layout);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(rig.app, ActivityWidgetConfig.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityWidgetConfig config = Robolectric.buildActivity(ActivityWidgetConfig.class, intent).setup().get();
        // Picked as a user picks it: the action fills the card list.
        SpinnerString action = config.findViewById(R.id.action_spinner);
        ((Spinner) action.findViewById(R.id.labeledSpinnerSpinner)).setSelection(action.getItems().indexOf(WidgetAction.SCAN_QR.getLabel(config)));
        MainScreenRig.idle();
        ((SpinnerNfcTag) config.findViewById(R.id.widget_tag_spinner)).selectItem(card);
        config.findViewById(R.id.widget_btn_accept).performClick();

        View bg = shadowOf(manager).getViewFor(id).findViewById(R.id.bgwidget);
        bg.performClick();
        MainScreenRig.idle();
        Intent started = shadowOf(rig.app).getNextStartedActivity();
        assertNotNull("the widget opens nothing", started);
        assertEquals(ActivityScanQr.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityScanQr.class, started).setup().get();
    }

    @Test
    public void scannedVehicleCodeIsPaidWithTheCard() throws Exception {
        long fare = rig.server.addRoundTripFare();
        ActivityScanQr screen = tapScanWidget();
        // The vehicle's code with the fare to pay: TicketLink reads the device and the fare.
        screen.onBarcodeDetected("BUS-10-1;" + fare);
        View submit = screen.findViewById(R.id.btn_accept);
        MainScreenRig.idleUntil(submit::isEnabled);
        MainScreenRig.tap(submit);
        MessageBar info = screen.findViewById(R.id.info_bar);
        MainScreenRig.idleUntil(() -> info.getText() != null && !info.getText().isEmpty());

        assertTrue(info.getText() + " / " + ((MessageBar) screen.findViewById(R.id.message_bar)).getText(), info.getText().contains("EUR"));
    }

    @Test
    public void unreadablePayloadIsReported() throws Exception {
        ActivityScanQr screen = tapScanWidget();
        // No camera here: the code comes as the barcode analyser hands it over.
        screen.onBarcodeDetected("BUS-10-1;0");
        MainScreenRig.idle();

        MessageBar error = screen.findViewById(R.id.message_bar);
        assertTrue(error.getText(), error.getText().contains("invalid QR"));
    }
}
