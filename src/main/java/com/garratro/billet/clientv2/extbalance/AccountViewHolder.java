/*
 * Holds the child views of one account row and fills them from an Account in bind, which also
 * resets the row's tag list because the same holder is reused for other accounts. The overflow
 * button opens a popup with a single import item whose click is passed to the MenuActionListener.
 * When tags are enabled, tapping the row builds tag rows on first use, measures them once and
 * animates the container's height open or shut.
 */
package com.garratro.billet.clientv2.extbalance;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AccountLimit;
import com.garratro.billet.commonlib.data.dto.AccountLimitEntityInfo;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import app.storage.NfcTagRepository;

import java.util.List;

class AccountViewHolder {

    /**
     * Length in milliseconds of each expand or collapse animation.
     */
    private static final int ANIMATION_DURATION = 150;

    private final MenuActionListener listener;
    private final TextViewPrimaryDark nameView;
    private final ImageViewAccent primaryIcon;
    private final ImageViewAccent multiAccountIcon;
    private final TextViewPrimaryDark balanceView;
    private final LinearLayout limitLayout;
    private final TextView limitView;
    private final LinearLayout tagsContainer;
    private final LinearLayout headerLayout;

    private boolean expanded;
    private boolean tagsLoaded;
    /**
     * Natural height of the tag container in pixels. bind sets it to -1 to mean not yet measured,
     * and animateTags fills it on the first toggle after that.
     */
    private int measuredHeight;
    /**
     * Stops a second popup from opening while one is showing; onMenuDismissed clears it.
     */
    private boolean menuOpen = false;

    public AccountViewHolder(View accountView, MenuActionListener menuListener, boolean showTags) {
        listener = menuListener;
        LinearLayout mainLayout = accountView.findViewById(R.id.mainLayout);
        multiAccountIcon = accountView.findViewById(R.id.multyAccountImageViewAccent);
        nameView = accountView.findViewById(R.id.textViewPrimaryDarkName);
        primaryIcon = accountView.findViewById(R.id.primaryAccountImageViewAccent);
        balanceView = accountView.findViewById(R.id.textViewPrimaryDarkAmount);
        limitLayout = accountView.findViewById(R.id.availableLimitLayout);
        limitView = accountView.findViewById(R.id.textViewLimit);
        tagsContainer = accountView.findViewById(R.id.tagsContainer);
        headerLayout = accountView.findViewById(R.id.header);
        View progressBar = accountView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        ImageButtonAccent moreButton = accountView.findViewById(R.id.moreImageButtonAccent);
        moreButton.setOnClickListener(this::showMenu);
        // Without tags the row has no click handler, so the container stays at the height bind
        // gave it.
        if (showTags) {
            mainLayout.setOnClickListener(this::toggleTags);
        }
    }

    /**
     * A null tag gives the placeholder row, with a gray-dark tinted icon and the no-cards text. A
     * real tag leaves the icon untinted and shows its name in gray-lite.
     */
    private LinearLayout createTagRow(@Nullable NfcTag tag) {
        LinearLayout tagRow = new LinearLayout(tagsContainer.getContext());
        tagRow.setOrientation(LinearLayout.HORIZONTAL);
        tagRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tagRow.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        int textColor = BilletUtils.getColorValue(tagsContainer.getContext(), R.color.gray_dark_auto);
        int imageSize = BilletUtils.dpToPxInt(BilletApp.getContext(),24);
        int iconMargin = BilletUtils.dpToPxInt(BilletApp.getContext(),8);

        ImageView tagIcon = new ImageView(tagsContainer.getContext());
        tagIcon.setImageResource(R.drawable.baseline_local_offer_24);
        if (tag == null) {
            tagIcon.setColorFilter(textColor);
        }

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        iconParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        tagIcon.setLayoutParams(iconParams);
        tagRow.addView(tagIcon);

        TextView tagName = new TextView(tagsContainer.getContext());
        if (tag == null) {
            tagName.setTextColor(textColor);
            tagName.setText(R.string.no_loyalty_cards);
        } else {
            tagName.setTextColor(BilletUtils.getColorValue(tagsContainer.getContext(), R.color.gray_lite_auto));
            tagName.setText(tag.getName());
        }

        tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        tagName.setLayoutParams(textParams);
        tagRow.addView(tagName);
        return tagRow;
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        // Id 3 is the one item added in showMenu. Returning false for any other id leaves the
        // click unhandled.
        if (menuItem.getItemId() == 3) {
            listener.onMenuAction();
            return true;
        } else {
            return false;
        }
    }

    private void onMenuDismissed(@SuppressWarnings("unused") PopupMenu menu) {
        menuOpen = false;
    }

    private void showMenu(View anchor) {
        if (menuOpen) {
            return;
        }
        menuOpen = true;
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.getMenu().add(0, 3, 4, R.string.external_import_accounts);
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.setOnDismissListener(this::onMenuDismissed);
        popupMenu.show();
    }

    private void toggleTags(@SuppressWarnings("unused") View v) {
        // Rows are built once per bind, and tagsLoaded stops a second tap from adding duplicates.
        // The rows come from every stored tag, not only this account's, and an empty result adds
        // one placeholder row.
        if (!tagsLoaded) {
            List<NfcTag> tags = NfcTagRepository.getAll();
            if (tags.isEmpty()) {
                tagsContainer.addView(createTagRow(null));
            } else {
                for (NfcTag tag : tags) {
                    tagsContainer.addView(createTagRow(tag));
                }
            }
            tagsLoaded = true;
        }
        expanded = !expanded;
        animateTags(expanded);
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = tagsContainer.getLayoutParams();
        // The animator yields Integer values, so the cast unboxes them to pixels. requestLayout is
        // needed for the new height to take effect.
        layoutParams.height = (int) animator.getAnimatedValue();
        tagsContainer.requestLayout();
    }

    private void animateTags(boolean expand) {
        // Measures with the header's exact width and no height limit, giving the height all rows
        // want. This relies on the header already being laid out so its width is known.
        if (measuredHeight == -1) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(headerLayout.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tagsContainer.measure(widthSpec, heightSpec);
            measuredHeight = tagsContainer.getMeasuredHeight();
        }

        ValueAnimator heightAnimator;
        // For example, with a measured 240 px the container grows from 0 to 240 over 150 ms when
        // expanding and shrinks from 240 to 0 when collapsing.
        if (expand) {
            heightAnimator = ValueAnimator.ofInt(0, measuredHeight);
        } else {
            heightAnimator = ValueAnimator.ofInt(measuredHeight, 0);
        }

        heightAnimator.setDuration(ANIMATION_DURATION);
        // Factor 1 gives a progress curve of t squared, so the change starts slow and speeds up
        // toward the end.
        heightAnimator.setInterpolator(new AccelerateInterpolator(1f));
        heightAnimator.addUpdateListener(this::onAnimationUpdate);
        heightAnimator.start();
    }

    interface MenuActionListener {
        void onMenuAction();
    }

    public void bind(@NonNull Account account) {
        // The extra icon shows only when two or more tags are linked to this account. INVISIBLE
        // rather than GONE keeps the row layout from shifting.
        long tagCount = NfcTagRepository.getTagsByAccount(account.getId()).size();
        multiAccountIcon.setVisibility(tagCount > 1 ? View.VISIBLE : View.INVISIBLE);
        nameView.setText(account.getName());
        primaryIcon.setVisibility(account.isCurrent() ? View.VISIBLE : View.INVISIBLE);
        CurrencyUnit currencyUnit = CurrencyUnit.ofCode(account.getCurrency());
        balanceView.setText(FormatHelper.formatCurrency(currencyUnit, account.getBalance()));
        // Takes the first stored limit for this account id. With none the limit line is hidden,
        // and a found limit is formatted in the account's own currency.
        AccountLimit accountLimit = BilletApp.getBoxStore().boxFor(AccountLimit.class)
                .query()
                .equal(AccountLimitEntityInfo.ACCOUNT_ID, account.getId())
                .build()
                .findFirst();
        if (accountLimit != null) {
            limitLayout.setVisibility(View.VISIBLE);
            limitView.setText(FormatHelper.formatCurrency(currencyUnit, accountLimit.limit));
        } else {
            limitLayout.setVisibility(View.GONE);
        }
        // Resets the tag state because this holder may have just shown another account. Rows are
        // removed, the height is set to 0 directly without animation, and the next toggle rebuilds
        // and remeasures.
        tagsContainer.removeAllViews();
        tagsContainer.getLayoutParams().height = 0;
        expanded = false;
        tagsLoaded = false;
        measuredHeight = -1;
    }
}
