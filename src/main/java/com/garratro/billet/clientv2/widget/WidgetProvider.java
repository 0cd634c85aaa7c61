/*
 * Draws the home-screen widgets. For each widget id, updateWidget reads the per-widget "Action"
 * preference stored through ActivityWidgetConfig and applies light or dark colours. It then fills
 * a RemoteViews according to the action: BALANCE reads an account, and SCAN_QR reads an NFC tag,
 * shows its linked account's balance and opens ActivityScanQr on tap. A widget whose action is
 * missing or unknown is never sent to AppWidgetManager.
 */
package com.garratro.billet.clientv2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import app.storage.AccountRepository;
import app.storage.NfcTagRepository;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

public class WidgetProvider extends AppWidgetProvider
{
    /**
     * Intent extra key that carries the chosen tag's id to ActivityScanQr.
     */
    public static final String EXTRA_TAG_ID = "com.garratro.billet.clientv2.TAG_ID";


    /**
     * If no account exists for the id, the balance text is left unchanged; otherwise the balance
     * is formatted with the fraction digits of the account's currency code.
     */
    private static void updateBalanceText(RemoteViews widgetView, long accountId) {
        Account acc = AccountRepository.findById(accountId);
        if (acc != null) {
            final CurrencyUnit currencyUnit = CurrencyUnit.ofCode(acc.getCurrency());
            widgetView.setTextViewText(R.id.widgetBalanceTextView, FormatHelper.formatAmount(acc.getBalance(), currencyUnit.getFractionDigits()));            
        }
    }

    static void updateWidget(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager,
                             int appWidgetId)
    {
        // The dark styling is chosen from SecureSettings.isFeatureEnabled.
        final boolean isDarkTheme = (SecureSettings.isFeatureEnabled(context));

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_provider_layout);

        if (isDarkTheme){
            views.setInt(R.id.bgwidget, "setBackgroundResource", R.drawable.btnround_dark);
            views.setTextColor(R.id.widgetBalanceTextView, Color.WHITE);
            views.setTextColor(R.id.widgetAccountName, Color.WHITE);
        } else {
            views.setInt(R.id.bgwidget, "setBackgroundResource", R.drawable.btnround_light);
            views.setTextColor(R.id.widgetBalanceTextView, Color.BLACK);
            views.setTextColor(R.id.widgetAccountName, Color.BLACK);
        }

        // The preference has to hold the exact enum constant name, such as "BALANCE"; a display
        // label would not match in valueOf.
        final String widgetAction = ActivityWidgetConfig.getPref(context, "Action", appWidgetId);
        WidgetAction action = null;
        try{
            // valueOf throws NullPointerException for a null name and IllegalArgumentException for
            // an unknown one, and both are swallowed, leaving action null.
            action = WidgetAction.valueOf(widgetAction);
        }catch (Exception ignore) {
        }

        final int qrAction = !isDarkTheme ? R.drawable.header_qr_icon : R.drawable.header_qr_icon_night;
        final int balanceAction = !isDarkTheme ? R.drawable.header_balance_icon : R.drawable.header_balance_icon_night;

        // Returning here skips updateAppWidget, so the theme work above is discarded and the
        // widget keeps whatever it showed before.
        if (action == null){
            return;
        }

        // CHOOSE has no case, so it reaches updateAppWidget with only the theme applied and no
        // click handler.
        switch (action) {
            case BALANCE: {
                views.setImageViewResource(R.id.imageViewBtn, balanceAction);
                String rawAcc = ActivityWidgetConfig.getPref(context, "Account", appWidgetId);
                if (!TextUtils.isEmpty(rawAcc)) {
                    // A non-empty stored value must parse as a decimal long; a
                    // NumberFormatException is not caught and leaves this method.
                    Account acc = AccountRepository.findById(Long.parseLong(rawAcc));
                    if (acc != null) {
                        views.setTextViewText(R.id.widgetAccountName, acc.getName());
                        // The balance comes from a second lookup by id through updateBalanceText.
                        updateBalanceText(views, acc.getId());
                    }
                }
                break;
            }
            case SCAN_QR: {
                String rawTag = ActivityWidgetConfig.getPref(context, "Tag", appWidgetId);
                NfcTag tag = null;
                if (!TextUtils.isEmpty(rawTag)) {
                    tag = NfcTagRepository.findById(Long.parseLong(rawTag));
                    if (tag != null) {
                        views.setTextViewText(R.id.widgetAccountName, tag.getName());
                        // The balance shown is that of the account linked to the tag, not of any
                        // account stored for this widget.
                        updateBalanceText(views, tag.getAccountId());
                    }
                }
                views.setImageViewResource(R.id.imageViewBtn, qrAction);
                Intent intent = new Intent(context, ActivityScanQr.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without a found tag, the intent is sent with no tag extra.
                if (tag != null) {
                    intent.putExtra(EXTRA_TAG_ID, tag.getId());
                }                
                // Using appWidgetId as the request code keeps each widget's PendingIntent
                // separate; PendingIntent matching ignores extras, so intents that differ only in
                // tag id would otherwise be merged.
                views.setOnClickPendingIntent(R.id.bgwidget, PendingIntent.getActivity(context, appWidgetId,
                        intent, BilletUtils.pendingIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                break;
            }
        }

        // Reached for BALANCE, SCAN_QR and CHOOSE.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Only delegates to the superclass; the per-widget preferences read in updateWidget are not
     * touched.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager, @NonNull int[] appWidgetIds) {
        // Each id is drawn independently, and an empty array draws nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    
    }
}
