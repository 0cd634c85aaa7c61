/*
 * An abstract RecyclerView holder base keeps the bound account, the state flags for the expand
 * panel and popup menu, and the menu item ids that subclasses share. Subclasses fill the row in
 * bind, call createTagRow to build rows for NFC tags, and send user actions through
 * AccountActionListener. createTagRow returns a detached row, so the caller decides which
 * container it goes into.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.BilletUtils

// ===== AccountViewHolder.kt =====
abstract class AccountViewHolder(
    protected open val binding: ViewBinding,
    protected val mListener: AccountActionListener,
    protected val actionsEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The same root view that was passed to the RecyclerView.ViewHolder constructor.
     */
    val accountView: View
        get() = binding.root

    /**
     * Backing field for account; the setter only stores the value, and subclass click handlers do
     * nothing while it is null.
     */
    private var boundAccount: Account? = null
    var account: Account?
        get() = boundAccount; set(value) {
            boundAccount = value
        }

    /**
     * detailsVisible flips on each expand tap, and viewsAdded stops tag rows from being added
     * twice; bind resets both in subclasses.
     */
    protected var detailsVisible = false
    protected var viewsAdded = false
    /**
     * Cached expanded height in pixels; HolderAccount treats -1 as "measure before animating".
     */
    protected var savedHeight = 0
    /**
     * Set while a popup is open so that a second tap cannot stack another menu.
     */
    protected var menuShowing = false

    protected companion object {
        @JvmStatic
        protected val animationDuration = 150 // 0.15s

        /**
         * Used as PopupMenu item ids and matched again in the subclass click handler.
         */
        @JvmStatic
        protected val editMenuId = 1

        @JvmStatic
        protected val transferMenuId = 2

        @JvmStatic
        protected val viewMenuId = 3

        @JvmStatic
        protected val deleteMenuId = 4
    }


    abstract fun bind(account: Account)

    /**
     * Builds a horizontal row with a 24dp icon and a label, each with 8dp margins; a null item
     * gives a gray icon and the "no tags" text instead of a tag name.
     */
    protected fun createTagRow(item: NfcTag?, context: Context): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        row.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val grayV = BilletUtils.getColorValue(context, com.garratro.billet.clientv2.R.color.gray)
        // Pixel sizes come from the application context, not from the context passed in.
        val size = BilletUtils.dpToPxInt(BilletApp.getContext(), 24)
        val pad = BilletUtils.dpToPxInt(BilletApp.getContext(), 8)

        val icon = ImageView(context).apply {
            setImageResource(com.garratro.billet.clientv2.R.drawable.ic_nfc_tag)
            if (item == null) setColorFilter(grayV)
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                setMargins(pad, pad, pad, pad)
            }
        }
        row.addView(icon)

        val label = TextView(context).apply {
            if (item == null) {
                setTextColor(grayV)
                setText(com.garratro.billet.clientv2.R.string.no_nfc_tags_assigned)
            } else {
                val dark = BilletUtils.getColorValue(context, com.garratro.billet.clientv2.R.color.dark)
                setTextColor(dark)
                text = item.name
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(pad, pad, pad, pad)
            }
        }
        row.addView(label)
        return row
    }

    // ===== Listener =====

    interface AccountActionListener {
        fun onEdit(account: Account)
        fun onTransfer(account: Account)
        fun onDelete(account: Account)
        fun onViewDetails(account: Account)
        /**
         * Unlike the other callbacks, this one receives the holder itself rather than the account.
         */
        fun onAccountTapped(holder: AccountViewHolder)
    }


}
