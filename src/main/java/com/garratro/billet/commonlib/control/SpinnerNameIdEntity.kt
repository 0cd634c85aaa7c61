/*
 * Supplies LabeledSpinner with rows for SpinnerItem values, each an optional icon beside a
 * single-line title. createItemView builds the row in code and tags its children with fixed ids,
 * createViewHolder wraps it in an EntityHolder that finds them by those ids, and bind fills them
 * per item. Icon tint and language code are read only when a row binds, so changing them does not
 * alter rows already bound. getDesignItem supplies a placeholder item.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garratro.billet.commonlib.utils.dpToPixels
import app.selection.SpinnerItem
import com.garratro.billet.commonlib.R

/**
 * Android spinner for [SpinnerItem] items.
 *
 * The dropdown menu of this spinner displays a list of
 * elements containing an optional icon and the element name.
 *
 */
@Suppress("unused")
class SpinnerNameIdEntity : LabeledSpinner<SpinnerItem> {

    /**
     * These ids link the views made in createItemView to the lookups in EntityHolder; both must
     * match.
     */
    private val iconViewId = R.id.spinnerItemIcon
    private val textViewId = R.id.spinnerItemText

    /** Color for all spinner elements icons. Can be null. */
    private var iconColor: Int? = null

    /**
     * Passed to getTitle on each bind; null is allowed.
     */
    private var languageCode: String? = null

    /**
     * Fixed id 1 and fixed title, returned by getDesignItem.
     */
    private class SpinnerPlaceholderItem : SpinnerItem {
        override val id: Long
            get() = 1
        override fun getTitle(context: Context, languageCode: String?): String = "Spinner NameIdEntity"
    }

    override fun getDesignItem(): SpinnerItem = SpinnerPlaceholderItem()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun setIconColor(iconColor: Int?) {
        this.iconColor = iconColor
    }

    fun setLanguageCode(languageCode: String?) {
        this.languageCode = languageCode
    }

    override fun createItemView(position: Int, parent: ViewGroup, dropDown: Boolean): View {
        // dp converted to pixels: 4dp margin, 8dp padding, 24dp icon.
        val margin = context.dpToPixels(4)
        val padding = context.dpToPixels(8)
        val iconSize = context.dpToPixels(24)

        val convertView = LinearLayout(context)
        convertView.orientation = LinearLayout.HORIZONTAL
        convertView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Icon
        convertView.addView(ImageView(convertView.context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                setMargins(margin, margin, margin, margin)
                gravity = Gravity.CENTER_VERTICAL
            }

            scaleType = ImageView.ScaleType.CENTER_INSIDE

            id = iconViewId
        })

        // Text
        convertView.addView(TextView(convertView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            id = textViewId

            // Default 16sp; bind overrides it when the item gives a textSize.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                ENTITY_TEXT_SIZE
            )
            maxLines = 1

            // Dropdown rows get 8dp padding all round; the closed view gets 8dp left, 4dp top and
            // bottom, and five times the margin (about 20dp) on the right.
            if (dropDown) {
                setPadding(padding, padding, padding, padding)
            } else {
                setPadding(padding, margin, margin * 5, margin)
            }
        })

        return convertView
    }

    override fun createViewHolder(convertView: View, dropDown: Boolean)
            : ItemHolder =
        EntityHolder(convertView)

    private inner class EntityHolder(val container: View)
        : ItemHolder() {

        // Resolved once per holder through the fixed ids.
        private var iconView: ImageView = container.findViewById(iconViewId)
        var textView: TextView = container.findViewById(textViewId)

        override fun bind(item: SpinnerItem?, position: Int, dropDown: Boolean) {

            // A null item or null icon hides the icon view; otherwise the tint, if set, is applied
            // to the drawable first.
            item?.getIcon(context)?.apply {
                iconColor?.let { setTint(it) }
            }.also { drawable ->
                if (drawable == null) {
                    iconView.visibility = View.GONE
                } else {
                    iconView.setImageDrawable(drawable)
                    iconView.visibility = View.VISIBLE
                    // The item's iconSize pair (width, height in dp) replaces the 24dp default;
                    // reassigning layoutParams makes the change take effect.
                    item?.iconSize?.apply {
                        iconView.layoutParams.apply {
                            width = context.dpToPixels(first)
                            height = context.dpToPixels(second)
                            iconView.layoutParams = this
                        }
                    }
                }
            }
            // A null item leaves the text null.
            textView.text = item?.getTitle(context, languageCode)
            // Only set when the item gives a size; otherwise the view keeps its current size.
            item?.textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,it.toFloat()) }
            textView.setTextColor(normalTextColor)

            // Dropdown rows take the base class dropDownColor; the closed view stays transparent.
            if (dropDown) {
                container.setBackgroundColor(dropDownColor)
            } else {
                container.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object {
        private const val ENTITY_TEXT_SIZE = 16f
    }
}
