/*
 * HolderAccount binds an Account to a shadowed card showing its name, formatted balance, optional
 * limit and current-account marker. The constructor wires clicks once, based on actionsEnabled,
 * detailsEnabled and AppSettings. Each bind reloads NFC tags and the account limit and resets the
 * collapsible panel. The first expand tap builds the tag rows, later taps only toggle them, and
 * animateDetails animates the panel height between 0 and a measured height. Popup menu choices and
 * the transfer button go to the listener with the bound account.
 */
package com.garratro.billet.clientv2.accounts

import android.animation.ValueAnimator
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AccountLimit
import com.garratro.billet.commonlib.data.dto.AccountLimitEntityInfo
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.FormatHelper
import app.storage.NfcTagRepository

/**
 * detailsEnabled is only read when actionsEnabled is false.
 */
class HolderAccount(
    override val binding: ShadowedFrameBinding2,
    listener: AccountViewHolder.AccountActionListener,
    actionsEnabled: Boolean,
    detailsEnabled: Boolean = false,
) : AccountViewHolder(binding, listener, actionsEnabled) {

    init {
        val context = binding.shadowedFrame.context

        if (!actionsEnabled) {
            binding.firstButton.visibility = View.GONE
        } else {
            binding.firstButton.setOnClickListener {
                showMenu(context, it)
            }
        }

        // Transfer needs both the settings flag and enabled actions; otherwise the button keeps
        // its layout visibility.
        if (AppSettings.getInstance().isAllowFundsTransfer && actionsEnabled) {
            binding.secondButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { onTransferClick(it) }
            }
        }

        // With actions the card tap expands the tag panel, and without them it reports a tap only
        // if details are enabled. With neither there is no listener and the frame background is
        // removed.
        if (actionsEnabled) {
            binding.shadowedFrame.setOnClickListener { onExpandClick(context, it) }
        } else {
            if (detailsEnabled) {
                binding.shadowedFrame.setOnClickListener { onDetailsClick(it) }
            }
        }
        if (!actionsEnabled && !detailsEnabled) {
            binding.frame.background = null
        }
    }

    private fun showMenu(context: Context, v: View) {
        // menuShowing is cleared only by onMenuDismiss, so every shown popup must be dismissed
        // before another can open.
        if (menuShowing) return
        menuShowing = true
        val popup = PopupMenu(context, binding.firstButton)
        popup.menu.add(0, editMenuId, 1, R.string.account_action_edit)
        if (AppSettings.getInstance().isAllowFundsTransfer) {
            popup.menu.add(0, transferMenuId, 2, R.string.account_action_transfer)
        }
        // Delete is offered in the simulator even when settings disallow it.
        if (BilletApp.isSimulator || AppSettings.getInstance().isAllowDeleteAccount) {
            popup.menu.add(0, deleteMenuId, 3, R.string.account_action_delete)
        }

        popup.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        popup.setOnDismissListener { menu1 -> onMenuDismiss(menu1) }
        popup.show()
    }

    private fun onExpandClick(context: Context, view: View) {
        if (!viewsAdded) {
            // Falls back to id 0 when no account is bound.
            val tags = NfcTagRepository.getTagsByAccount(account?.id ?: 0L)
            if (tags.isEmpty()) {
                binding.firstLinear.addView(createTagRow(null, context))
            } else {
                tags.forEach { binding.firstLinear.addView(createTagRow(it, context)) }
            }
            // Rows stay added across toggles until bind clears them.
            viewsAdded = true
        }
        // After a bind detailsVisible is false, so the first tap expands.
        detailsVisible = !detailsVisible
        animateDetails(expand = detailsVisible)
    }

    private fun onDetailsClick(view: View) {
        account?.let { mListener.onAccountTapped(this) }
    }

    private fun onTransferClick(view: View) {
        account?.let { mListener.onTransfer(it) }
    }

    /**
     * Returns true for every item, which consumes the click; an id that is not matched does
     * nothing.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        account?.let {
            when (item.itemId) {
                viewMenuId -> mListener.onViewDetails(it)
                editMenuId -> mListener.onEdit(it)
                deleteMenuId -> mListener.onDelete(it)
                transferMenuId -> mListener.onTransfer(it)
            }
        }
        return true
    }

    private fun onMenuDismiss(menu: PopupMenu) {
        menuShowing = false
    }

    private fun animateDetails(expand: Boolean) {
        // Measures once per bind, using the exact width of secondLinear and an unspecified height,
        // to get the natural height of the tag rows.
        if (savedHeight == -1) {
            // Measure natural content height
            binding.firstLinear.measure(
                View.MeasureSpec.makeMeasureSpec(binding.secondLinear.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            savedHeight = binding.firstLinear.measuredHeight
        }

        // For example, with savedHeight 120 an expand animates 0 to 120 and a collapse 120 to 0,
        // over 150 ms.
        val startVal = if (expand) 0 else savedHeight
        val endVal = if (expand) savedHeight else 0
        val animator = ValueAnimator.ofInt(startVal, endVal).apply {
            duration = animationDuration.toLong()
            interpolator = AccelerateInterpolator(1.0f)
            addUpdateListener { valueAnimator ->
                val lp = binding.firstLinear.layoutParams
                // Each frame writes the new height and requests layout so that the panel resizes.
                lp.height = valueAnimator.animatedValue as Int
                binding.firstLinear.requestLayout()
            }
        }
        animator.start()
    }

    override fun bind(account: Account) {
        this.account = account

        val nfcTags = NfcTagRepository.getTagsByAccount(account.id)
        // The indicator shows only for two or more tags; with one tag it is INVISIBLE and still
        // keeps its space.
        binding.firstImage.visibility = if (nfcTags.size > 1) View.VISIBLE else View.INVISIBLE
        binding.fourthText.text = account.name

        binding.secondImage.visibility = if (account.isCurrent) View.VISIBLE else View.INVISIBLE
        val cu = CurrencyUnit.ofCode(account.currency)
        binding.titleText.text = FormatHelper.formatCurrency(cu, account.balance)

        // ObjectBox query for the first AccountLimit whose account id matches; when none exists
        // the limit row is GONE.
        val accLimit =
            BilletApp.getBoxStore().boxFor(AccountLimit::class.java).query().equal(
                AccountLimitEntityInfo.ACCOUNT_ID,
                account.id
            ).build().findFirst()

        if (accLimit != null) {
            binding.thirdLayout.visibility = View.VISIBLE
            binding.thirdText.text = FormatHelper.formatCurrency(cu, accLimit.limit)
        } else {
            binding.thirdLayout.visibility = View.GONE
        }

        // reset collapse panel
        binding.firstLinear.removeAllViews()
        // Collapses the panel, and savedHeight -1 forces a fresh measurement, because a recycled
        // holder may now show different tags.
        binding.firstLinear.layoutParams.height = 0
        detailsVisible = false
        viewsAdded = false
        savedHeight = -1
    }
}
