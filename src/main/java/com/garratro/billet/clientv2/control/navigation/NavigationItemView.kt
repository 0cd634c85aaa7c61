/*
 * Draws one row of the navigation drawer as a RelativeLayout whose children are built in code. A
 * row is bound once: bindItem builds either a divider or a label row with start icon, title, end
 * icon, red dot and event counter, and bindSocial builds an icon with an account label. Clicks go
 * to the ItemClickListener passed at bind time. The end icon, red dot and counter share the row's
 * end edge, so setEndIcon and setEventsCount use the stored eventCount and endIconRes to decide
 * which of the icon or the counter shows.
 */
package com.garratro.billet.clientv2.control.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.control.ImageButtonPlain
import com.garratro.billet.commonlib.control.ImageViewAccent
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.max

class NavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The last count given to setEventsCount, clamped to zero or more; while it is positive the
     * end icon stays hidden.
     */
    private var eventCount = 0
    private val iconMargin: Int
    private var endIcon: ImageViewAccent? = null
    private var counterView: TextView? = null

    @DrawableRes
    private var endIconRes = 0
    private var listener: ItemClickListener? = null
    private var redDot: ImageView? = null

    init {
        val padding = BilletUtils.dpToPxInt(context, 8)
        setPadding(padding, padding, padding, padding)
        iconMargin = BilletUtils.dpToPxInt(context, 8)
    }

    /**
     * Reports the row itself rather than its type, so the listener can compare it with its current
     * selection.
     */
    private val clickListener = OnClickListener { v -> listener?.onItemSelected(this@NavigationItemView) }

    /**
     * Assigned only in bindItem, so reading it on a row bound through bindSocial throws, because
     * the lateinit property is never set there.
     */
    lateinit var type: ItemType
        private set

    /**
     * The title sits between the two icons through the END_OF and START_OF rules, which is why
     * each child gets a fixed id. The red dot and the counter also align to the end edge and
     * overlap the end icon, so only visibility keeps them apart. All three start out invisible.
     */
    private fun buildLabelRow(icon: Int, title: String) {
        val iconSize = BilletUtils.dpToPxInt(context, 24)
        val endIconSize = BilletUtils.dpToPxInt(context, 20)
        val redDotSize = BilletUtils.dpToPxInt(context, 8)

        val leftLayoutParams = LayoutParams(iconSize, iconSize)
        leftLayoutParams.addRule(CENTER_VERTICAL)
        leftLayoutParams.addRule(ALIGN_PARENT_START)
        leftLayoutParams.marginStart = iconMargin

        val leftIcon = ImageViewAccent(context)
        leftIcon.id = START_ICON_ID
        leftIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        leftIcon.layoutParams = leftLayoutParams
        leftIcon.setImageResource(icon)
        addView(leftIcon)

        val rightLayoutParams = LayoutParams(iconSize, iconSize)
        rightLayoutParams.addRule(CENTER_VERTICAL)
        rightLayoutParams.addRule(ALIGN_PARENT_END)
        rightLayoutParams.marginEnd = iconMargin

        endIcon = ImageViewAccent(context)
        endIcon!!.id = END_ICON_ID
        endIcon!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
        endIcon!!.layoutParams = rightLayoutParams
        endIcon!!.visibility = INVISIBLE
        addView(endIcon)

        val labelLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The red-dot size doubles as the gap between the title and the icons on either side.
        labelLayoutParams.marginStart = redDotSize
        labelLayoutParams.marginEnd = redDotSize
        labelLayoutParams.addRule(END_OF, START_ICON_ID)
        labelLayoutParams.addRule(START_OF, END_ICON_ID)
        labelLayoutParams.addRule(CENTER_VERTICAL)

        val label = TextView(context, null, 0, 2132017169)
        label.id = TITLE_ID
        label.layoutParams = labelLayoutParams
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        label.text = title
        addView(label)

        val redDotLayoutParams = LayoutParams(redDotSize, redDotSize)
        redDotLayoutParams.addRule(CENTER_VERTICAL)
        redDotLayoutParams.addRule(ALIGN_PARENT_END)
        // The 6 dp is added to the 8 dp icon margin, so the dot sits 14 dp in from the end edge,
        // inside the end icon's area.
        redDotLayoutParams.marginEnd = iconMargin + BilletUtils.dpToPxInt(context, 6)

        redDot = ImageView(context)
        redDot!!.setLayoutParams(redDotLayoutParams)
        redDot!!.setImageResource(R.drawable.red_dot_shape)
        redDot!!.setScaleType(ImageView.ScaleType.FIT_CENTER)
        redDot!!.setId(RED_DOT_ID)
        redDot!!.setVisibility(INVISIBLE)
        addView(redDot)

        val labelCounterParams = LayoutParams(endIconSize, endIconSize)
        labelCounterParams.addRule(CENTER_VERTICAL)
        labelCounterParams.addRule(ALIGN_PARENT_END)
        labelCounterParams.marginEnd = iconMargin
        counterView = TextView(context)
        counterView!!.setLayoutParams(labelCounterParams)
        counterView!!.setVisibility(INVISIBLE)
        counterView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        counterView!!.setTypeface(counterView!!.getTypeface(), Typeface.BOLD)
        counterView!!.setMaxLines(1)
        counterView!!.setGravity(Gravity.CENTER)
        counterView!!.setTextColor(Color.WHITE)
        counterView!!.setBackgroundResource(R.drawable.red_dot_shape)
        addView(counterView)
    }

    private fun buildSocialRow(type: SocialType) {
        val iconSize = BilletUtils.dpToPxInt(context, 24)
        val redDotSize = BilletUtils.dpToPxInt(context, 8)

        val leftLayoutParams = LayoutParams(iconSize, iconSize)
        leftLayoutParams.addRule(CENTER_VERTICAL)
        leftLayoutParams.addRule(ALIGN_PARENT_START)
        leftLayoutParams.marginStart = iconMargin

        // One setting picks both the button class and the image resource, so the two always change
        // together.
        val leftIcon = if (AppSettings.getInstance().isSocialLinksColored)
            ImageButtonPlain(context)
        else
            ImageButtonAccent(context)
        leftIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        leftIcon.setImageResource(
            if (AppSettings.getInstance().isSocialLinksColored)
                type.descriptionRes
            else type.titleRes
        )
        leftIcon.layoutParams = leftLayoutParams
        leftIcon.id = START_ICON_ID
        addView(leftIcon)

        // There is no START_OF rule because social rows have no end icon, so the label simply
        // follows the start icon.
        val labelLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        labelLayoutParams.marginStart = redDotSize
        labelLayoutParams.marginEnd = redDotSize
        labelLayoutParams.addRule(CENTER_VERTICAL)
        labelLayoutParams.addRule(END_OF, START_ICON_ID)

        val label = TextView(context)
        label.layoutParams = labelLayoutParams
        label.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        label.text = type.account
        addView(label)
    }

    fun bindSocial(type: SocialType, listener: ItemClickListener) {
        buildSocialRow(type)
        this.listener = listener

        // The click reports the social type rather than the row, through the listener stored just
        // above.
        setOnClickListener { this@NavigationItemView.listener!!.onSocialSelected(type) }
    }

    /**
     * A divider gets a full-width 1 dp line and its click listener is cleared. Every other type
     * gets the label row and the shared clickListener.
     */
    fun bindItem(type: ItemType, listener: ItemClickListener?) {
        this.type = type
        this.listener = listener

        if (type === ItemType.DIVIDER) {
            val divParams = LayoutParams(LayoutParams.MATCH_PARENT, BilletUtils.dpToPxInt(context, 1))
            val divView = View(context)
            divView.layoutParams = divParams
            divView.setBackgroundColor(ContextCompat.getColor(context, R.color.brownish_grey))
            addView(divView)
            this.setOnClickListener(null)
        } else {
            val icon = type.iconResId
            val title = context.getString(type.titleRes)
            buildLabelRow(icon, title)

            this.setOnClickListener(clickListener)
        }
    }

    /**
     * Has no effect on rows that have no label row. A null or negative value becomes 0, which
     * hides the icon. A real resource is always stored and drawn, but shown only while the counter
     * is empty. For example, with eventCount 3 the icon stays hidden until setEventsCount(0) shows
     * it again.
     */
    fun setEndIcon(@DrawableRes icon: Int?) {
        if (endIcon == null) return

        endIconRes = icon?.let { max(0, it) } ?: 0
        if (endIconRes == 0) {
            endIcon!!.visibility = INVISIBLE
        } else {
            endIcon!!.setImageResource(endIconRes)
            if (eventCount < 1) endIcon!!.visibility = VISIBLE
        }
    }

    val eventCounter: Int get() = eventCount.coerceAtLeast(0)

    val isRedDotVisible: Boolean get() {
        return if (redDot != null) redDot!!.visibility == VISIBLE else false
    }

    /**
     * The count is clamped at 0. Counts from 1 to 9 show the digit, and larger counts show "9+",
     * so 12 gives "9+". At 0 the counter hides, and the end icon comes back only if setEndIcon
     * stored a resource.
     */
    fun setEventsCount(count: Int) {
        if (counterView == null) return

        eventCount = max(0, count)
        if (eventCount > 0) {
            counterView!!.visibility = VISIBLE
            val text = if (eventCount > 9) "9+" else eventCount.toString()
            counterView!!.text = text
            if (endIcon != null) {
                endIcon!!.visibility = INVISIBLE
            }
        } else {
            counterView!!.visibility = INVISIBLE
            if (endIcon != null && endIconRes > 0) {
                endIcon!!.visibility = VISIBLE
            }
        }
    }

    /**
     * Changes only the dot; the end icon and counter in the same spot keep their own visibility.
     */
    fun setRedDot(visible: Boolean) {
        if (redDot != null) redDot!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Label rows report through onItemSelected, and social rows report through onSocialSelected.
     */
    interface ItemClickListener {
        fun onItemSelected(view: NavigationItemView)
        fun onSocialSelected(type: SocialType)
    }

    /**
     * These fixed child ids serve as anchors for the RelativeLayout rules, which resolve ids among
     * the siblings inside a single row.
     */
    companion object {
        private const val START_ICON_ID = 123
        private const val END_ICON_ID = 124
        private const val TITLE_ID = 125
        private const val RED_DOT_ID = 3062016
    }
}
