/*
 * Turns a click into a popup menu anchored on the accent. The items are rebuilt on every click
 * from AppSettings flags and TopupUtils. When exactly one item qualifies, its action runs at once
 * without showing the menu. Otherwise the user's choice is mapped from its item id to a listener
 * callback. Visibility calls are overridden so that a global flag can keep the button hidden.
 */
package com.garratro.billet.clientv2.fab;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.transport.TopupUtils;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.settings.AppSettings;

public class FabMenuAction extends FabAction {

    /**
     * Item ids that link each added menu entry to its case in dispatchMenuItemId.
     */
    private final int menuIdFirst = 1;
    private final int menuIdSecond = 2;
    private final int menuIdThird = 3;
    private final int menuIdFourth = 4;
    private final int menuIdFifth = 5;
    private final int menuIdSixth = 6;
    private final int menuIdSeventh = 7;
    private final int menuIdEighth = 8;
    private final int menuIdNinth = 9;

    @NonNull
    private final FabActionListener listener;

    public FabMenuAction(@NonNull FabAccent accent,
                         @NonNull FabActionListener listener) {
        super(accent);
        this.listener = listener;
    }

    @Override
    protected void onAccentClicked(@NonNull FabAccent accent) {
        PopupMenu menu = new PopupMenu(getAppContext(), this.accent);

        if (TopupUtils.INSTANCE.canTopUp()) {
            // The third argument is the sort order, and a lower value is listed higher. Pay code
            // (10) is added after scan QR (20) but still appears above it.
            menu.getMenu().add(Menu.NONE, menuIdNinth, 10, R.string.action_menu_topup);
        }
        if (AppSettings.getInstance().hasQrPrefixes()) {
            menu.getMenu().add(Menu.NONE, menuIdSixth, 20, R.string.action_menu_scan_qr);
        }
        if (AppSettings.getInstance().isAllowPayCode()) {
            menu.getMenu().add(Menu.NONE, menuIdEighth, 10, R.string.my_barcode);
        }
        if (AppSettings.getInstance().isAddVirtualCardAvailable()) {
            menu.getMenu().add(Menu.NONE, menuIdFirst, 30, getAppContext().getString(R.string.card_add_menu_virtual));
        }
        if (!AppSettings.getInstance().isHideAddTransport()) {
            menu.getMenu().add(Menu.NONE, menuIdSecond, 40, getAppContext().getString(R.string.card_add_menu_transport));
        }
        // This entry is added only when the scan mode equals exactly 2.
        if (2 == AppSettings.getInstance().getTagNumberScanMode()) {
            menu.getMenu().add(Menu.NONE, menuIdThird, 40, getAppContext().getString(R.string.transport_third_item));
        }
        if (AppSettings.getInstance().isAllowTransportCheckBalance()) {
            menu.getMenu().add(Menu.NONE, menuIdFourth, 40, getAppContext().getString(R.string.check_balance_title));
        }
        if (!AppSettings.getInstance().isHideAddBank()) {
            menu.getMenu().add(Menu.NONE, menuIdFifth, 50, getAppContext().getString(R.string.card_add_menu_bank));
        }
        // If only, say, the bank entry qualifies, its call action runs directly. With no
        // qualifying items the else branch still runs and show is called on an empty menu.
        if (menu.getMenu().size() == 1) {
            dispatchMenuItemId(menu.getMenu().getItem(0).getItemId());
        } else {
            menu.setOnMenuItemClickListener(this::onMenuItemSelected);
            menu.show();
        }
    }

    private boolean onMenuItemSelected(MenuItem item) {
        return dispatchMenuItemId(item.getItemId());
    }

    /**
     * Several ids share a callback: second and third both call onSecondMenuClick, fifth and
     * seventh both call onCallClick, and the top-up id calls onSecondaryClick. The method returns
     * true for every id, so each selection counts as handled.
     */
    private boolean dispatchMenuItemId(int menuItemId) {
        switch (menuItemId) {
            case menuIdFirst:
                listener.onFirstMenuClick();
                break;
            case menuIdSecond:
            case menuIdThird:
                listener.onSecondMenuClick();
                break;
            case menuIdFourth:
                listener.onFourthClick();
                break;
            case menuIdFifth:
            case menuIdSeventh:
                listener.onCallClick();
                break;
            case menuIdSixth:
                listener.onSixthClick();
                break;
            case menuIdNinth:
                listener.onSecondaryClick();
                break;
            case menuIdEighth:
                listener.onEighthClick();
                break;
        }
        return true;
    }

    @Override
    public void setVisibleAnimated(boolean isVisible, boolean animated) {
        // The flag is read on every call. A change takes effect on the next visibility update, and
        // hiding then happens without animation.
        if (BilletApp.isFabMenuHidden) {
            // The menu button always stays hidden while this flag is set
            super.setVisibleAnimated(false, false);
        } else {
            super.setVisibleAnimated(isVisible, animated);
        }
    }
}
