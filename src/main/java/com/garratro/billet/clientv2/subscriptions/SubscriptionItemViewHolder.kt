/*
 * Binds a PurchasedSubscription into a table-style row. bind either shows only the divider text
 * and clears the background, or reveals the card, dates and name and fills them region by region.
 * The linked NFC tag is found in NfcTagRepository by tagId, and a start/end time window is worked
 * out from the activation, start or purchase date. The two flags from that window, isActive and
 * isValid, then set the active label, the text and icon colors and the background drawable, so the
 * time checks must run before those regions.
 */
package com.garratro.billet.clientv2.subscriptions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TableFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.compat.ResourceCompat
import app.storage.NfcTagRepository
import java.util.Date

class SubscriptionItemViewHolder(binding: TableFormBinding) :
    SubscriptionViewHolder(binding) {

    /**
     * Eight dp converted to pixels once with the application context, then applied to all four
     * sides of the container on every non-divider bind.
     */
    private val margin =
        BilletUtils.dpToPxInt(BilletApp.getContext(), 8)
    /**
     * Each field aliases one binding view under the role it plays in bind; for example, detail
     * holds the product name and footerFirst the divider text.
     */
    private val container: LinearLayout = binding.container
    private val cardView: ViewGroup = binding.table
    private val datesContainer: ViewGroup = binding.layoutRow
    private val cardTopText: TextView = binding.title
    private val cardBottomText: TextView = binding.note
    private val startDateView: TextView = binding.firstValue
    private val endDateView: TextView = binding.secondValue
    private val nameView: TextView = binding.detail
    private val purchaseDateView: TextView = binding.value
    private val dividerView: TextView = binding.footerFirst
    private val iconView: ImageView = binding.accentImage
    private val titleStartView: TextView = binding.firstTitle
    private val titleEndView: TextView = binding.secondTitle
    private val titlePurchaseView: TextView = binding.footerSecond
    private val activeView: TextView = binding.footerThird

    override fun bind(ticket: PurchasedSubscription) {
        //region — Divider
        if (ticket.isDivider) {
            cardView.visibility = View.GONE
            datesContainer.visibility = View.GONE
            nameView.visibility = View.GONE
            dividerView.visibility = View.VISIBLE
            activeView.visibility = View.GONE
            // The background is cleared here and set again in the Effect region for normal rows.
            container.background = null
            return
        }
        //endregion

        //region — Header
        val context = cardView.context
        // cardView is shown here but may be hidden again just below when no tag is found.
        cardView.visibility = View.VISIBLE
        datesContainer.visibility = View.VISIBLE
        nameView.visibility = View.VISIBLE
        dividerView.visibility = View.GONE
        //endregion

        //region — Transport Card
        val tag = NfcTagRepository.findById(ticket.tagId)
        if (tag != null) {
            cardView.visibility = View.VISIBLE
            cardTopText.text =
                BilletUtils.normalizePhoneWithContext(context, tag.uid)
            cardBottomText.text = tag.name
        } else {
            cardView.visibility = View.GONE
        }
        //endregion

        //region — Product
        nameView.text =
            ticket.getLocalizedName(context.getString(R.string.client_subscription))
        //endregion

        //region — Activation status
        // An activated ticket is active for 90 minutes; otherwise it is valid
        // for a day from its start or purchase date.
        val now = Date()

        // Both flags stay false and both dates stay null when the ticket has no activation, start
        // or purchase date.
        var isActive = false
        var isValid = false
        var startDate: Date? = null
        var endDate: Date? = null

        // With an activation date the window ends 5,400,000 ms minus 1 after activation:
        // 10:00:00.000 gives 11:29:59.999. Both comparisons are strict, so at the exact activation
        // instant the ticket counts as neither active nor valid, and isValid simply copies
        // isActive.
        if (ticket.activationDate != null) {
            val activation = ticket.activationDate!!
            val activeUntil =
                Date(activation.time + 90 * 60 * 1000 - 1)

            isActive = (now.after(activation) && now.before(activeUntil))
            isValid = isActive
            startDate = activation
            endDate = activeUntil
        } else {
            // Otherwise startDate is preferred over purchaseDate and the window is 86,400,000 ms
            // minus 1. Only isValid can become true on this path, so activeView stays hidden.
            val activation = ticket.startDate ?: ticket.purchaseDate
            if (activation != null) {
                val activeUntil =
                    Date(
                        activation.time + 24 * 60 * 60 * 1000 - 1
                    )

                isValid = (now.after(activation) && now.before(activeUntil))
                startDate = activation
                endDate = activeUntil
            }
        }
        //endregion

        //region — Start date
        if (startDate != null) {
            startDateView.text = FormatHelper.formatDateTime(startDate)
        } else {
            startDateView.text =
                container.context.getString(R.string.undefined)
        }
        //endregion

        //region — End date
        if (endDate != null) {
            endDateView.text = FormatHelper.formatDateTime(endDate)
        } else {
            endDateView.text =
                container.context.getString(R.string.undefined)
        }
        //endregion

        //region — Purchase date
        if (ticket.purchaseDate != null) {
            purchaseDateView.text = FormatHelper.formatDate(
                ticket.purchaseDate!!
            )
        } else {
            purchaseDateView.text =
                container.context.getString(R.string.not_purchased)
        }
        //endregion

        //region — Ticket status
        activeView.visibility = if (isActive) View.VISIBLE else View.GONE
        // Active or valid rows tint the icon with the AppSettings accent and use its text color
        // for the name, card lines and field titles, with the three date values in gray_400. Any
        // other row greys all ten views with gray_250. Both branches set the same ten views, so no
        // color is left from a previous state.
        if (isActive || isValid) {
            iconView.setColorFilter(
                AppSettings.getInstance().getAccentColor()
            )
            nameView.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            cardTopText.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            cardBottomText.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            val hint = ContextCompat.getColor(
                purchaseDateView.context,
                R.color.gray_400
            )
            titleStartView.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            titleEndView.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            titlePurchaseView.setTextColor(
                AppSettings.getInstance().getTextColor()
            )
            startDateView.setTextColor(hint)
            endDateView.setTextColor(hint)
            purchaseDateView.setTextColor(hint)
        } else {
            val color = ContextCompat.getColor(
                purchaseDateView.context,
                R.color.gray_250
            )
            iconView.setColorFilter(color)
            nameView.setTextColor(color)
            cardTopText.setTextColor(color)
            cardBottomText.setTextColor(color)
            titleStartView.setTextColor(color)
            titleEndView.setTextColor(color)
            titlePurchaseView.setTextColor(color)
            startDateView.setTextColor(color)
            endDateView.setTextColor(color)
            purchaseDateView.setTextColor(color)
        }
        //endregion

        //region — Margin
        val params = container.layoutParams as LinearLayout.LayoutParams
        // The cast requires the container's layout params to be LinearLayout.LayoutParams, or it
        // throws ClassCastException. Reassigning layoutParams after setMargins is what applies the
        // new margins.
        params.setMargins(
            margin, margin, margin, margin
        )
        container.layoutParams = params
        //endregion

        //region — Effect
        val drawable =
            if (isActive || isValid) ResourceCompat.getDrawable(
                container.context,
                R.drawable.synthetic_active
            )
            else ResourceCompat.getDrawable(
                container.context,
                R.drawable.synthetic_not_active
            )
        // Active or valid rows get synthetic_active and all others synthetic_not_active. This also
        // restores a background that a divider bind set to null.
        container.background = drawable
        //endregion
    }

}
