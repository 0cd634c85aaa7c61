package com.garratro.billet.clientv2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.storage.AccountRepository;

/**
 * J24: the widget set up for an account's balance shows that account's name and balance as the
 * server lists it; the config screen hands the widget id back as placed.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBalanceTest {
    private WalletBackend backend;
    private Account main;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
        List<AccountDto> listed = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        List<Account> accounts = new ArrayList<>();
        for (AccountDto dto : listed) accounts.add(dto.toAccount());
        AccountRepository.replaceAll(accounts);
        main = accounts.get(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void widgetListsTheChosenAccountsBalance() {
        Context context = ApplicationProvider.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_provider_layout);
        Intent intent = new Intent(context, ActivityWidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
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
