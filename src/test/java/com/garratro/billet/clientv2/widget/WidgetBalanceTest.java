package com.garratro.billet.clientv2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AccountRepository;

/**
 * After the rider has used the app (the main screen loads the accounts), a widget placed on
 * the home screen is set up in its configuration screen for an account's balance and shows that
 * account's name and balance; the configuration hands the widget id back as placed.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBalanceTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        // The accounts are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    @Test
    public void widgetListsTheChosenAccountsBalance() throws Exception {
        rig.signedIn();
        MainScreenRig.idleUntil(() -> !AccountRepository.getAll().isEmpty());
        Account main = AccountRepository.getAll().get(0);

        // The launcher places the widget and starts its configuration screen.
        AppWidgetManager manager = AppWidgetManager.getInstance(rig.app);
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_provider_layout);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(rig.app, ActivityWidgetConfig.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityWidgetConfig config = Robolectric.buildActivity(ActivityWidgetConfig.class, intent).setup().get();
        ((SpinnerString) config.findViewById(R.id.action_spinner)).selectItem(WidgetAction.BALANCE.getLabel(config));
        ((SpinnerAccount) config.findViewById(R.id.account_spinner)).selectItem(main);
        config.findViewById(R.id.widget_btn_accept).performClick();

        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(main.getName(), ((TextView) widget.findViewById(R.id.widgetAccountName)).getText().toString());
        assertEquals("50.00", ((TextView) widget.findViewById(R.id.widgetBalanceTextView)).getText().toString());
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
    }
}
