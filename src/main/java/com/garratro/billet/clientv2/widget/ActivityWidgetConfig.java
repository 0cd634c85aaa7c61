/*
 * Configuration dialog for a home-screen app widget: the user picks a widget action and, depending
 * on it, an account or a card, and the choices are stored in shared preferences under keys scoped
 * to the widget id. onCreate restores saved choices and wires the spinners, onActionSelected
 * enables the matching spinner and rebuilds the card list, and onClick validates, saves, refreshes
 * the widget through WidgetProvider and returns the widget id with RESULT_OK. getPref is static so
 * stored values can be read without an instance, and ActivityScanQr also uses isLoggedIn.
 */
package com.garratro.billet.clientv2.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;

import dagger.hilt.android.AndroidEntryPoint;

import app.di.AppComponentEntryPoint;
import app.storage.AccountRepository;
import app.storage.NfcTagRepository;
import app.data.UserPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AndroidEntryPoint
public class ActivityWidgetConfig extends WidgetConfigActivityBase implements
        View.OnClickListener {

    private SpinnerString actionSpinner;
    private SpinnerAccount accountSpinner;
    private SpinnerNfcTag tagSpinner;
    private MessageBar errorBar;
    /**
     * Stays 0 when the intent has no extras, and becomes INVALID_APPWIDGET_ID when extras lack the
     * widget id.
     */
    private int appWidgetId = 0;
    @javax.inject.Inject
    UserPreferences settings;

    public static final String KEY_ACTION = "Action";
    public static final String KEY_TAG = "Tag";
    public static final String KEY_ACCOUNT = "Account";

    private static final String PREFS_NAME = "com.saptco.android.afch.prefs";
    private static final String PREF_KEY_PREFIX = "WC_";

    @Nullable
    public static String getPref(@NonNull Context context, String key, int id) {
        // The key is prefix, widget id and key name concatenated, so widget 42's card is stored
        // under "WC_42Tag"; a missing value gives null. Mode 0 is MODE_PRIVATE, the same mode
        // savePref writes with.
        return context.getSharedPreferences(PREFS_NAME, 0).getString(PREF_KEY_PREFIX + id + key, null);
    }

    static boolean isLoggedIn() {
        // A session counts as logged in when its title is non-empty.
        return !TextUtils.isEmpty(dagger.hilt.android.EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class)
                .getSessionStore()
                .getTitle());
    }

    private void onActionSelected(String action) {
        WidgetAction a = WidgetAction.fromLabel(ActivityWidgetConfig.this, action);
        // Only the spinner matching the action is enabled: accounts for BALANCE, cards for
        // SCAN_QR.
        accountSpinner.setEnabled(a == WidgetAction.BALANCE);

        tagSpinner.setEnabled(a == WidgetAction.SCAN_QR);
        List<NfcTag> tags = NfcTagRepository.getAll();
        List<NfcTag> tagS = new ArrayList<>();
        // For SCAN_QR only virtual or transport cards are offered; any other action leaves the
        // card list empty.
        if (a == WidgetAction.SCAN_QR) {
            for (NfcTag tag : tags) {
                if (tag.isVirtualCard() || tag.isTransportCard()) tagS.add(tag);
            }
        }
        tagSpinner.setItems(tagS);

        // A card saved earlier for this widget is reselected when it still exists in the
        // repository.
        String tagStr = getPref(ActivityWidgetConfig.this, KEY_TAG, appWidgetId);
        if (!TextUtils.isEmpty(tagStr)) {
            NfcTag tag = NfcTagRepository.findById(Long.parseLong(tagStr));
            if (tag != null) {
                tagSpinner.selectItem(tag);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;

        // Cancel finishes with the RESULT_CANCELED set in onCreate.
        if (view.getId() == R.id.widget_btn_cancel) {
            finish();
            return;
        }

        WidgetAction action =
                WidgetAction.fromLabel(ActivityWidgetConfig.this, actionSpinner.getItem());
        // A label that maps to no action is handled like CHOOSE and asks the user to select one.
        if (action == null) {
            action = WidgetAction.CHOOSE;
        }

        switch (action) {
            case CHOOSE:
                errorBar.setText(R.string.err_select_action);
                return;

            case BALANCE:
                Account account =
                        accountSpinner.getItem();
                if (account == null) {
                    errorBar.setText(R.string.err_select_account);
                    return;
                }
                // Ids are stored as decimal strings, which onCreate and onActionSelected parse
                // back with Long.parseLong.
                savePref(KEY_ACCOUNT, account.getId() + "");
                break;

            case SCAN_QR:
                NfcTag tag = tagSpinner.getItem();
                if (tag == null) {
                    errorBar.setText(R.string.err_select_card);
                    return;
                }
                savePref(KEY_TAG, tag.getId() + "");
                break;

            default:
                errorBar.setText("Unknown widget action: " + action.name());
                return;
        }

        // The enum name is stored rather than the localized label, so onCreate can restore it with
        // valueOf in any locale.
        savePref(KEY_ACTION, action.name());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ActivityWidgetConfig.this);
        // The widget is redrawn after the prefs are saved and before the result goes back.
        WidgetProvider.updateWidget(ActivityWidgetConfig.this, appWidgetManager, appWidgetId);

        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }

    private void savePref(@NonNull String key, String val) {
        // apply updates the in-memory prefs at once and writes to disk in the background, so
        // getPref sees the new value right away.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putString(PREF_KEY_PREFIX + appWidgetId + key, val)
                .apply();
    }

    private final LabeledSpinner.SelectListener<String>
            actionSelectListener = this::onActionSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject(); // settings is read before super.onCreate would inject it
        AppCompatDelegate.setDefaultNightMode( settings.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // transparent background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dismiss when touched somewhere outside
        setFinishOnTouchOutside(true);

        // inflate
        setContentView(R.layout.dialog_widget_config);

        // Canceled is the default result, so leaving the dialog any way other than accept reports
        // cancellation to the widget host.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        errorBar = findViewById(R.id.message_bar);

        // account spinner
        accountSpinner = findViewById(R.id.account_spinner);
        accountSpinner.setItems(AccountRepository.getAll());

        String account = getPref(ActivityWidgetConfig.this, KEY_ACCOUNT, appWidgetId);
        if (!TextUtils.isEmpty(account)) {
            // The account saved earlier for this widget is reselected when it still exists.
            Account acc = AccountRepository.findById(Long.parseLong(account));
            if (acc != null) {
                accountSpinner.selectItem(acc);
            }
        }
        tagSpinner = findViewById(R.id.widget_tag_spinner);

        LinearLayout buttonsLayout = findViewById(R.id.widget_buttons_layout);
        ((CommonButtonLightAccent) buttonsLayout.findViewById(R.id.widget_btn_cancel)).setOnClickListener(this);
        CommonButtonLight submitButton = buttonsLayout.findViewById(R.id.widget_btn_accept);
        submitButton.setOnClickListener(this);

        // action spinner
        actionSpinner = findViewById(R.id.action_spinner);
        if (isLoggedIn()) {
            List<String> actions = WidgetAction.getAllLabels(ActivityWidgetConfig.this);
            actionSpinner.setItems(actions);
            String act =
                    getPref(ActivityWidgetConfig.this, KEY_ACTION, appWidgetId);
            if (!TextUtils.isEmpty(act)) {
                WidgetAction a = null;
                try {
                    a = WidgetAction.valueOf(act);
                }
                catch (Exception ignored) { }
                if (a != null) {
                    actionSpinner.selectItem(a.getLabel(ActivityWidgetConfig.this));
                }
            }

            actionSpinner.setOnSelectListener(actionSelectListener);
        }
        else {
            // When logged out the only choice is CHOOSE, submit is hidden, and the sticky message
            // gets finish as its callback.
            actionSpinner.setItems(Collections.singletonList(
                    WidgetAction.CHOOSE.getLabel(ActivityWidgetConfig.this)));
            // not logged in, exit
            errorBar.showStickyResource(R.string.msg_not_logged_in, this::finish);
            submitButton.setVisibility(View.GONE);
        }

        // Runs the selection handler once by hand so the spinners' enabled states and the card
        // list match the initial action, even when no listener was registered.
        actionSelectListener.onSelect(actionSpinner.getItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
