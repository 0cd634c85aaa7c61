/*
 * Turns a RadioGroup's RadioButton children into joined segments with rounded outer ends, reading
 * colours, sizes and typefaces from XML attributes once during construction. After inflation,
 * setupButtons gives each child a SegmentPosition and builds its background: a ripple over a
 * checked/unchecked state list of two-layer rounded shapes. Taps go through onClick, which swaps
 * typefaces, updates checkedIndex and checkedButton, fires the select, deselect or reselect
 * callback and notifies a data-binding listener. The companion adapters bind a two-way
 * selectedIndex and a readonly flag, and programmatic selection reuses the onClick path.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.setBold

import kotlin.math.roundToInt
import com.garratro.billet.commonlib.R

class SegmentedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs), View.OnClickListener {

    /**
     * When true, onClick returns at once, so taps change no index, typeface or callback.
     */
    var readonly = false
    private var onSegmentSelected: ((RadioButton) -> Unit)? = null
    private var onSegmentReselected: ((RadioButton) -> Unit)? = null
    private var onSegmentDeselected: ((RadioButton) -> Unit)? = null

    /**
     * Index of the selected child, or null before any selection; only this class can write it, so
     * it stays in step with checkedButton.
     */
    var checkedIndex: Int? = null
        private set
    private var checkedButton: RadioButton? = null
    /**
     * Small radius used for corners that face a neighbouring segment, so joined edges look square
     * while still going through RoundRectShape.
     */
    private val innerRadius = dpToPx(0.1f)
    /**
     * Read by applySelection, which does nothing while this is null.
     */
    private var pendingIndex: Int? = null
    private var typeface: Typeface? = null
    private var checkedTypeface: Typeface? = null

    enum class SegmentPosition {
        FIRST, CENTER, LAST, ONLY
    }

    enum class Distribution(val value: Int) {
        EVENLY(0), WRAP(1)
    }

    private val distribution: Distribution
    private val textSize: Int
    private val itemHeight: Int
    private val textColor: Int
    private val checkedTextColor: Int
    private val normalColor: Int
    private val checkedColor: Int
    private val animated: Boolean
    private val borderColor: Int
    private val strokeWidth: Int
    private val cornerRadius: Float
    private val rippleColor: Int
    private val checkedRippleColor: Int

    // Calculate inset radius
    private val strokeInset: Int
    /**
     * Radius of the inner fill layer, reduced so its curve follows the outer stroke. Example:
     * strokeWidth 3 px gives strokeInset round(1.5) = 2, and cornerRadius 24 gives insetRadius 22.
     */
    private val insetRadius: Float

    /**
     * A negative attribute id matches when the state is absent, so this entry applies to every
     * unchecked button.
     */
    private val uncheckedState = intArrayOf(-android.R.attr.state_checked)
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    private var pendingChangeListener: InverseBindingListener? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SegmentedButton, 0, 0)
        // The attribute value is used as an index into values(), so it relies on EVENLY and WRAP
        // having values 0 and 1 in declaration order.
        distribution =
            Distribution.values()[a.getInt(R.styleable.SegmentedButton_distribution, Distribution.EVENLY.value)]
        textSize = a.getDimensionPixelSize(R.styleable.SegmentedButton_textSize, dpToPxInt(16))
        itemHeight = a.getDimensionPixelSize(R.styleable.SegmentedButton_itemHeight, dpToPxInt(40))
        // In the layout editor, fixed colours replace the AppSettings lookup for the defaults here
        // and below; at runtime the app's text colour is the default for text, checked fill,
        // border and, with alpha 32, both ripples.
        textColor = a.getColor(
            R.styleable.SegmentedButton_textColor, if (isInEditMode) Color.BLACK else AppSettings.getInstance().textColor)
        checkedTextColor = a.getColor(R.styleable.SegmentedButton_checkedTextColor, Color.parseColor("#f0f0f0"))
        normalColor = a.getColor(
            R.styleable.SegmentedButton_normalColor,
            ContextCompat.getColor(
                context,
                R.color.segmentedButtonNormal
            )
        )
        checkedColor = a.getColor(
            R.styleable.SegmentedButton_checkedColor,
            if (isInEditMode) Color.GRAY else AppSettings.getInstance().textColor
        )
        animated = a.getBoolean(
            R.styleable.SegmentedButton_animated,
            false
        )
        borderColor = a.getColor(
            R.styleable.SegmentedButton_borderColor,
            if (isInEditMode) Color.GRAY else AppSettings.getInstance().textColor
        )
        strokeWidth = a.getDimensionPixelSize(R.styleable.SegmentedButton_strokeWidth, dpToPxInt(1))
        cornerRadius = a.getDimensionPixelSize(R.styleable.SegmentedButton_cornerRadius, dpToPxInt(8)).toFloat()
        rippleColor = a.getColor(
            R.styleable.SegmentedButton_rippleColor, if (isInEditMode) Color.BLACK else BilletUtils.withAlpha(
                AppSettings.getInstance().textColor, 32))
        checkedRippleColor = a.getColor(
            R.styleable.SegmentedButton_checkedRippleColor, if (isInEditMode) Color.BLACK else BilletUtils.withAlpha(
                AppSettings.getInstance().textColor, 32))

        // Calculate inset radius
        strokeInset = (strokeWidth / 2.0f).roundToInt()
        insetRadius = cornerRadius - strokeInset

        val typefaceId = a.getResourceId(R.styleable.SegmentedButton_typeface, -1)
        if (typefaceId != -1) {
            typeface = ResourcesCompat.getFont(context, typefaceId)
        }
        // A checked typeface falls back to the normal one when only the normal one is given; if
        // neither is set, both stay null and the button keeps its default.
        val checkedTypefaceId = a.getResourceId(R.styleable.SegmentedButton_checkedTypeface, -1)
        if (checkedTypefaceId != -1) {
            checkedTypeface = ResourcesCompat.getFont(context, checkedTypefaceId)
        } else if (typefaceId != -1) {
            checkedTypeface = typeface
        }
        a.recycle()
    }

    // Create a LayerDrawable with outer stroke and inner fill
    private fun createLayerDrawable(position: SegmentPosition, fillColor: Int, strokeColor: Int): LayerDrawable {
        val outer = createOuterShape(position, strokeColor)
        val inner = createInnerShape(position, fillColor)

        // Layer 0 is the stroke-coloured outer shape and layer 1 the fill drawn on top; the gap
        // left by the insets below is what shows as the border.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(outer, inner))

        when (position) {
            SegmentPosition.FIRST -> {
                // Outer edges get a full stroke inset, but the edge next to a neighbour gets only
                // half. Example: with strokeWidth 2, FIRST's right inset 1 plus CENTER's left
                // inset 1 form a 2 px divider, matching the outer border.
                layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeInset, strokeWidth)
            }
            SegmentPosition.CENTER -> {
                layerDrawable.setLayerInset(1, strokeInset, strokeWidth, strokeInset, strokeWidth)
            }
            SegmentPosition.LAST -> {
                layerDrawable.setLayerInset(1, strokeInset, strokeWidth, strokeWidth, strokeWidth)
            }
            SegmentPosition.ONLY -> {
                layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            }
        }

        return layerDrawable
    }

    // Inner shape with rounded corners
    private fun createInnerShape(position: SegmentPosition, fillColor: Int): ShapeDrawable {
        return createShape(position, fillColor, insetRadius, innerRadius)
    }

    private fun createStateDrawable(
        position: SegmentPosition,
        fillColor: Int,
        fillCheckedColor: Int,
        strokeColor: Int,
        strokeCheckedColor: Int
    ): StateListDrawable {
        val stateDrawable = StateListDrawable()
        // StateListDrawable uses the first matching entry, and the two state sets exclude each
        // other. The checked border uses checkedColor, the same as the checked fill, so a selected
        // segment shows no separate outline.
        stateDrawable.addState(checkedState, createLayerDrawable(position, fillCheckedColor, strokeCheckedColor))
        stateDrawable.addState(uncheckedState, createLayerDrawable(position, fillColor, strokeColor))
        return stateDrawable
    }

    // Outer shape with stroke
    private fun createOuterShape(position: SegmentPosition, strokeColor: Int): ShapeDrawable =
        createShape(position, strokeColor, cornerRadius, innerRadius)

    private fun createShape(position: SegmentPosition, fillColor: Int, radius: Float, innerRadius: Float): ShapeDrawable {
        val shape = ShapeDrawable()
        // RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. FIRST rounds only the left corners, LAST only the right, CENTER none and
        // ONLY all four.
        val outerRadii = when (position) {
            SegmentPosition.FIRST -> floatArrayOf(radius, radius, innerRadius, innerRadius, innerRadius, innerRadius, radius, radius)
            SegmentPosition.CENTER -> floatArrayOf(innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius)
            SegmentPosition.LAST -> floatArrayOf(innerRadius, innerRadius, radius, radius, radius, radius, innerRadius, innerRadius)
            SegmentPosition.ONLY -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        }

        shape.shape = RoundRectShape(outerRadii, null, null)
        shape.paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = fillColor
        }

        return shape
    }

    /**
     * Text colour follows the same unchecked/checked state sets as the background, so it switches
     * as isChecked changes.
     */
    private fun createTextColorList(normalColor: Int, checkedColor: Int): ColorStateList = ColorStateList(arrayOf(uncheckedState, checkedState), intArrayOf(normalColor, checkedColor))

    private fun styleButton(button: RadioButton, position: SegmentPosition, distribution: Distribution, useRipple: Boolean): RadioButton {
        button.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@SegmentedButton.textSize.toFloat())
            setTypeface(this@SegmentedButton.typeface)

            // Create state-specific background
            val stateDrawable = createStateDrawable(position, normalColor, checkedColor, borderColor, checkedColor)
            val rippleDrawable = createRippleDrawable(stateDrawable, rippleColor, checkedRippleColor)

            setTextColor(createTextColorList(textColor, checkedTextColor))
            // The ripple wraps the state list, so the checked/unchecked background still shows
            // beneath the ripple effect.
            background = if (useRipple) rippleDrawable else stateDrawable

            // Clearing the button drawable hides the radio circle; the background is the only
            // checked indicator.
            setButtonDrawable(null) // Remove radio button circle
            gravity = Gravity.CENTER
            // Weight 1 shares spare space between segments; EVENLY asks for MATCH_PARENT and WRAP
            // for the text width, with itemHeight as the fixed height.
            layoutParams = RadioGroup.LayoutParams(
                when (distribution) {
                    Distribution.EVENLY -> RadioGroup.LayoutParams.MATCH_PARENT
                    Distribution.WRAP -> RadioGroup.LayoutParams.WRAP_CONTENT
                },
                itemHeight,
                1f
            )
        }
        return button
    }

    /**
     * Restores the normal typeface on the child at the given index; a null index or a
     * non-RadioButton child leaves everything unchanged.
     */
    private fun resetCheckedTypeface(checkedIndex: Int?) {
        if (checkedIndex != null) {
            (getChildAt(checkedIndex) as? RadioButton)?.typeface = typeface
        }
    }

    /**
     * Moves the checked state and typeface from the current segment to the child at pendingIndex,
     * without firing callbacks or the binding listener.
     */
    private fun applySelection() {
        val index = pendingIndex ?: return
        resetCheckedTypeface(checkedIndex)
        checkedIndex = index
        checkedButton = getChildAt(index) as? RadioButton
        checkedButton?.isChecked = true
        checkedButton?.typeface = checkedTypeface
    }
/**
 * Marks the child checked and then sends it through onClick, so typeface, callbacks and the
 * binding listener run as for a tap. The plain cast requires the child at index to be a
 * RadioButton.
 */
fun setCheckedSegmentIndex(index: Int) {
    (getChildAt(index) as RadioButton).apply {
        this.isChecked = true
        this@SegmentedButton.onClick(this)
    }
}
/**
 * The same drawable serves as content and mask, which keeps the ripple inside the segment's
 * rounded shape.
 */
private fun createRippleDrawable(shapeDrawable: Drawable, rippleColor: Int, checkedRippleColor: Int): RippleDrawable = RippleDrawable(
    ColorStateList(arrayOf(uncheckedState, checkedState), intArrayOf(rippleColor, checkedRippleColor)), shapeDrawable, shapeDrawable)

    /**
     * Only RadioButton children are styled and get this group as click listener. Index 0 is FIRST
     * and the last index LAST, unless there is a single child, which is ONLY.
     */
    private fun setupButtons() {
        for (i in 0..childCount) {
            (getChildAt(i) as? RadioButton)?.run {
                setOnClickListener(this@SegmentedButton)
                val position = when {
                    childCount == 1 -> SegmentPosition.ONLY
                    i + 1 == 1 -> SegmentPosition.FIRST
                    i + 1 == childCount -> SegmentPosition.LAST
                    else -> SegmentPosition.CENTER
                }
                styleButton(this, position, distribution, true)
            }
        }
    }

    /**
     * Runs the block with this view as receiver, then calls applySelection.
     */
    fun configure(block: SegmentedButton.() -> Unit) = this.block().also { applySelection() }

    override fun onClick(view: View?) {
        if (readonly) return

        val button = view as? RadioButton ?: return
        val position = indexOfChild(button)

        // A first selection (no index yet) or a different segment counts as a change; tapping the
        // selected segment only fires the reselect callback.
        if (checkedIndex == null || checkedIndex != position) {
            button.typeface = checkedTypeface
            if (animated) button.setBold(true)
            // The old segment gets its normal typeface and the deselect callback before the new
            // index is stored.
            checkedButton?.run {
                typeface = this@SegmentedButton.typeface
                onSegmentDeselected?.invoke(this)
                if (animated) setBold(false)
            }
            checkedButton = button
            checkedIndex = position
            onSegmentSelected?.invoke(button)
            // TODO: find better way to implement me!!!!
            pendingChangeListener?.onChange()
        } else {
            onSegmentReselected?.invoke(button)
        }
    }

    /**
     * Styling runs here, once XML children exist; children added later are not styled by this
     * path.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupButtons()
    }

    companion object {

        /**
         * Skips values equal to the current index, so the binding's own update does not send a
         * change back, and skips null and INVALID_POSITION (-1).
         */
        @BindingAdapter("selectedIndex")
        @JvmStatic
        fun setSelectedIndex(view: SegmentedButton, index: Int?) {
            if (index != view.checkedIndex && index != AdapterView.INVALID_POSITION) {
                index?.let {
                    view.setCheckedSegmentIndex(it)
                }
            }
        }

        @InverseBindingAdapter(attribute = "selectedIndex")
        @JvmStatic
        fun getSelectedIndex(view: SegmentedButton): Int {
            // Reports INVALID_POSITION (-1) while nothing is selected.
            return view.checkedIndex ?: AdapterView.INVALID_POSITION
        }

        @BindingAdapter("app:selectedIndexAttrChanged")
        @JvmStatic
        fun setChangeListener(
            view: SegmentedButton,
            changeListener: InverseBindingListener?
        ) {
            // TODO: find better way to implement me!!!!
            view.pendingChangeListener = changeListener
        }

        @BindingAdapter("readonly")
        @JvmStatic
        fun setReadonly(view: SegmentedButton, readonly: Boolean?) {
            // A null binding value leaves readonly as it is.
            if (readonly != null && readonly != view.readonly) {
                view.readonly = readonly
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
