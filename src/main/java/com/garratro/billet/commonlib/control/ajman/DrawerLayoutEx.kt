/*
 * Measures a DrawerLayout's children without the superclass logic. It requires exact width and
 * height, takes that size as its own, and then sizes each visible child as either full-size
 * content or a drawer. Children with no gravity fill the layout minus their margins. Children
 * whose resolved gravity has a horizontal edge are measured against the parent spec with
 * minDrawerWidth held back, and any other gravity throws. minDrawerWidth is read from XML
 * attributes once, at construction.
 */
package com.garratro.billet.commonlib.control.ajman

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.R

/**
 * DrawerLayout that measures its drawers without checking how many of them are attached to each edge.
 */
class DrawerLayoutEx : DrawerLayout {

    /**
     * Pixels kept free beside an edge-gravity child; stays 0 when the view is built with the
     * one-argument constructor, which reads no attributes.
     */
    private var minDrawerWidth = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(attrs)
    }

    private fun isStartDrawer(child: View): Boolean {
        // Compares the raw gravity, not the resolved one, so only an unset gravity matches.
        return ((child.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY)
    }

    private fun hasEdgeGravity(child: View): Boolean {
        val lp = child.layoutParams as LayoutParams
        val gravity = Gravity.getAbsoluteGravity(
            lp.gravity,
            child.layoutDirection
        )
        // Infix 'and' binds tighter than '!=', so this tests the masked bits; START and END
        // resolve to LEFT or RIGHT, whose bits fall inside the mask, while e.g. TOP alone gives 0.
        return gravity and (Gravity.START or Gravity.END) != 0
    }

    private fun getDrawerGravity(child: View): Int {
        return Gravity.getAbsoluteGravity((child.layoutParams as LayoutParams).gravity, child.layoutDirection)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DrawerLayoutEx, 0, 0)
        // Falls back to 64 dp converted by dpToPxInt when the attribute is absent or attrs is
        // null.
        this.minDrawerWidth = arr.getDimensionPixelSize(
            R.styleable.DrawerLayoutEx_minDrawerWidth,
            dpToPxInt(64)
        )
        arr.recycle()
    }

    @SuppressLint("RtlHardcoded")
    private fun gravityToString(gravity: Int): String {
        return if (gravity and Gravity.START == Gravity.START) "START" else if (gravity and Gravity.END == Gravity.END) "END" else if (gravity and Gravity.LEFT == Gravity.LEFT) "LEFT" else if (gravity and Gravity.RIGHT == Gravity.RIGHT) "RIGHT" else Integer.toHexString(
            gravity
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Wrap-content or unspecified sizes are rejected before anything is measured.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            throw IllegalArgumentException("DrawerLayout must be measured with MeasureSpec.EXACTLY.")
        }

        // The superclass onMeasure is never called, so each child's size comes only from the loop
        // below.
        setMeasuredDimension(widthSize, heightSize)

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are neither measured nor checked, so an invalid gravity on them does
            // not throw.
            if (child.visibility == GONE) {
                continue
            }

            val lp = child.layoutParams as LayoutParams

            if (isStartDrawer(child)) {
                // Example: a 1080x1920 layout with 16 px start and end margins gives this child
                // exactly 1048 px of width.
                child.measure(
                    MeasureSpec.makeMeasureSpec(
                        widthSize - lp.marginStart - lp.marginEnd,
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(
                        heightSize - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY
                    )
                )
            } else if (hasEdgeGravity(child)) {
                val childDrawerGravity = getDrawerGravity(child)
                // minDrawerWidth plus the margins count as used space: with 64 px and no margins,
                // MATCH_PARENT gets exactly 1016 of 1080 px, WRAP_CONTENT at most 1016, and a
                // fixed layout_width stays exact at its own value.
                child.measure(
                    getChildMeasureSpec(
                        widthMeasureSpec,
                        minDrawerWidth + lp.marginStart + lp.marginEnd,
                        lp.width
                    ),
                    getChildMeasureSpec(
                        heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin,
                        lp.height
                    )
                )
            } else {
                // Reached by any visible child whose gravity is set but has no horizontal edge
                // bits, such as a vertical gravity alone.
                throw IllegalStateException(
                    (
                        "Child " + child + " at index " + i +
                            " does not have a valid layout_gravity - must be Gravity.START," +
                            " Gravity.END or Gravity.NO_GRAVITY"
                        )
                )
            }
        }
    }
}
