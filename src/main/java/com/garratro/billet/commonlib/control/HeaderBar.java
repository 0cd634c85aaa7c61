/*
 * Drives a screen header made of a logo, a title and a menu button, all looked up by id in a given
 * root view. The constructor applies a stored logo and header colours. setMenu and setClickAction
 * switch the button between opening a popup menu from a resource and running a plain action, each
 * clearing the other's state. setEasterAction arms long-press listeners on the title and logo that
 * count presses and, after the right sequence, post a hidden action.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;

public class HeaderBar {
    public interface MenuActionHandler {
        boolean onItemSelected(int id);
    }

    private final ImageView logoView;
    private final ImageButtonPrimaryDark menuButton;
    private TextView titleView;
    private Runnable clickAction;
    /**
     * Together with menuResId this defines menu mode; a click opens the popup only when the id is
     * non-zero and the handler is non-null.
     */
    private MenuActionHandler menuHandler = null;
    private int menuResId = 0;
    private PopupMenu popupMenu;
    private int titleTapCount = 0;
    private int logoTapCount = 0;
    private Runnable easterAction;
    /**
     * Set when the popup is shown and cleared only by its dismiss listener, so taps while it is
     * showing do nothing.
     */
    private boolean menuOpen = false;

    public HeaderBar(@NonNull View root, String title) {
        logoView = root.findViewById(com.garratro.billet.commonlib.R.id.v_header_logo);
        Bitmap logo = SecureSettings.getMainLogo(root.getContext());
        // With no stored logo, the image from the layout stays.
        if (logo != null) {
            logoView.setImageBitmap(logo);
        }
        menuButton = root.findViewById(com.garratro.billet.commonlib.R.id.v_header_menu);
        titleView = root.findViewById(com.garratro.billet.commonlib.R.id.v_header_title);
        setTitle(title);
        // colors.first colours the title and menu button, and colors.second the header background. Without
        // a pair, the layout colours stay.
        NonNullPair<Integer, Integer> colors = AppSettings.getInstance().getHeaderColorPair();
        if (colors != null) {
            ViewGroup header = root.findViewById(com.garratro.billet.commonlib.R.id.v_header_back);
            header.setBackgroundColor(colors.second);
            titleView.setTextColor(colors.first);
            menuButton.setColor(colors.first);
        }
    }

    /**
     * The listeners are built once as fields so the setters attach and detach the same instances.
     */
    private final View.OnClickListener clickListener = (v ->
            onMenuButtonClick(v));

    private final View.OnLongClickListener titleLongClickListener = (v ->
            onTitleLongClick(v) );

    private final View.OnLongClickListener logoLongClickListener = (v ->
            onLogoLongClick(v));

    /**
     * Without a handler the item click is still reported as handled by returning true.
     */
    private boolean handleMenuItem(MenuItem menuItem) {
        if (menuHandler != null) {
            return menuHandler.onItemSelected(menuItem.getItemId());
        } else {
            return true;
        }
    }

    private void onMenuDismissed(PopupMenu menu) {
        menuOpen = false;
    }

    private void onMenuButtonClick(View v) {
        // A click action, when set, takes precedence over the menu.
        if (clickAction != null) {
            clickAction.run();
        } else if (menuResId != 0 && menuHandler != null) {
            // меню уже показано, повторно не открываем до закрытия
            if (menuOpen) {
                return;
            }
            menuOpen = true;
            // The popup is built and inflated on the first open after a menu change, then reused. Its item clicks
            // read the current menuHandler field.
            if (popupMenu == null) {
                popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.inflate(menuResId);
                popupMenu.setOnMenuItemClickListener(t -> handleMenuItem(t));
                popupMenu.setOnDismissListener(t -> onMenuDismissed(t));
            }
            popupMenu.show();
        }
    }

    private boolean onTitleLongClick(View v) {
        // Successive long presses give 1 to 5; the sixth gives 6 and resets to 0, so exactly five
        // presses leave the count at 5.
        if (++titleTapCount > 5) {
            // счётчик сбрасывается после превышения порога
            titleTapCount = 0;
        }
        Context context = titleView.getContext();
        BilletUtils.vibrate(context, 100);
        return true;
    }

    // скрытое действие срабатывает на третье долгое нажатие на логотип после пяти долгих нажатий на заголовок
    private boolean onLogoLongClick(View v) {
        // The && short-circuits, so logo presses count only while the title count is exactly 5:
        // five title presses, then three logo presses, fire the action. logoTapCount is not reset
        // here, so a fourth logo press gives 4 and nothing fires until setEasterAction zeroes it.
        if (titleTapCount == 5 && ++logoTapCount == 3) {
            if (easterAction != null) {
                // Posting runs the action after this long-click callback has returned.
                titleView.post(easterAction);
                Context context = titleView.getContext();
                BilletUtils.vibrate(context, 500);
                return true;
            }
        }
        Context context = titleView.getContext();
        BilletUtils.vibrate(context, 100);
        return true;
    }

    public View getMenuButton() {
        return menuButton;
    }

    public void dismissMenu() {
        // The popup object is kept, so a later click shows it again without inflating.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public void setEasterAction(Runnable action) {
        // When extended login is disabled, the listeners, counters and previous action are all
        // left unchanged.
        if (AppSettings.getInstance().isDisableExtendedLogin()) {
            BilletUtils.logTrace("----- EXTENDED LOGIN DISABLED");
            return;
        }
        titleTapCount = 0;
        logoTapCount = 0;
        easterAction = action;
        // A null action detaches both long-press listeners, so long presses no longer vibrate or
        // count.
        View.OnLongClickListener listenerTitle = (action != null) ? titleLongClickListener : null;
        titleView.setOnLongClickListener(listenerTitle);
        View.OnLongClickListener listenerLogo = (action != null) ? logoLongClickListener : null;
        logoView.setOnLongClickListener(listenerLogo);
    }

    public void setTitle(String title) {
        // The constructor also calls this, so the null check covers a missing title view there
        // too.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMenu(int resId, @Nullable MenuActionHandler menuHandler) {
        clickAction = null;
        this.menuHandler = menuHandler;
        // The same resource keeps the built popup, which picks up the new handler through the
        // field. A different resource discards it, so the next open inflates the new menu.
        if (popupMenu != null && resId != menuResId) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        menuResId = resId;
        if (menuHandler != null) {
            menuButton.setOnClickListener(clickListener);
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            menuButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setClickAction(@Nullable Runnable action) {
        // Clearing menu state means onMenuButtonClick can only run the action; any built popup
        // object is not discarded here.
        menuResId = 0;
        menuHandler = null;
        clickAction = action;
        if (action != null) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(clickListener);
        } else {
            menuButton.setVisibility(View.INVISIBLE);
            menuButton.setOnClickListener(null);
        }
    }
}
