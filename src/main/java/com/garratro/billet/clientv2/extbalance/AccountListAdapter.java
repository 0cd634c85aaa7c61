/*
 * Adapts a list of accounts to rows inflated from one layout, each row driven by an
 * AccountViewHolder kept in the view's tag. Menu actions from any row are forwarded to the single
 * AccountActionListener given at construction. updateAccounts replaces the contents in name order
 * on the main thread. Row backgrounds are built once per account id and then reused.
 */
package com.garratro.billet.clientv2.extbalance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

class AccountListAdapter extends ArrayAdapter<Account> implements AccountViewHolder.MenuActionListener {
    private final AccountActionListener listener;
    private final LongSparseArray<GradientDrawable> backgroundCache;

    public AccountListAdapter(Context context, @NonNull AccountActionListener accountListener, ArrayList<Account> accounts) {
        super(context, R.layout.control_account_external, accounts);
        listener = accountListener;
        backgroundCache = new LongSparseArray<>();
    }

    /**
     * Builds a transparent rounded rectangle with a 1 dp outline in the app text color and caches
     * it by account id. The color is read only when the entry is first made, so a later settings
     * change does not reach rows already cached.
     */
    private GradientDrawable getAccountBackground(Account account) {
        GradientDrawable background = backgroundCache.get(account.getId());
        if (background == null) {
            int strokeWidth = BilletUtils.dpToPxInt(getContext(), 1);
            float cornerRadius = BilletUtils.dpToPxInt(getContext(), 12);
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            // Eight radii, an x and y pair for each of the four corners, all 12 dp.
            background.setCornerRadii(
                    new float[] {
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius
                    });
            background.setColor(Color.TRANSPARENT);
            background.setStroke(strokeWidth, AppSettings.getInstance().getTextColor());
            backgroundCache.put(account.getId(), background);
        }
        return backgroundCache.get(account.getId());
    }

    private static int compareAccounts(Account o1, Account o2) {
        // Plain String.compareTo, so the order is case-sensitive: "Zeta" sorts before "alpha"
        // because uppercase code points are lower. A null name throws NullPointerException.
        return o1.getName().compareTo(o2.getName());
    }

    private void replaceAll(List<Account> accounts) {
        clear();
        // Sorts the caller's list in place before copying it in, so the list passed to
        // updateAccounts comes back reordered.
        accounts.sort((o1, o2) -> compareAccounts(o1, o2));
        addAll(accounts);
    }

    @Override
    public void onMenuAction() {
        listener.onAccountAction();
    }

    interface AccountActionListener {
        void onAccountAction();
    }

    public void updateAccounts(List<Account> accounts) {
        // The list is captured by reference, so when the work is posted, changes the caller makes
        // before the main thread runs it are picked up.
        Runnable action = () -> replaceAll(accounts);
        if (BilletUtils.isMainThread()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View accountView;
        AccountViewHolder viewHolder;
        // Reuses the holder stored in the tag of a recycled view, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            accountView = LayoutInflater.from(getContext()).inflate(R.layout.control_account_external, parent, false);
            viewHolder = new AccountViewHolder(accountView, this, true);
        } else {
            accountView = convertView;
            viewHolder = (AccountViewHolder) accountView.getTag();
        }
        final Account account = getItem(position);
        if (account != null) {
            accountView.setBackground(getAccountBackground(account));
            viewHolder.bind(account);
        }
        accountView.setTag(viewHolder);
        return accountView;
    }
}
