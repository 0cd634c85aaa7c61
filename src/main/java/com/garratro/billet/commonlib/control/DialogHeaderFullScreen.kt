/*
 * Builds a full-screen dialog header as a FrameLayout holding two children: a one-line white title
 * across the full width and a 40dp white close icon pinned to the right edge over it. The title
 * gets 48dp of padding on both sides (the 40dp button plus 8dp). Centered text therefore stays
 * centered and ends in an ellipsis before it reaches the button. The close icon stays invisible
 * until a listener is passed to setOnCLoseListener. The constructors that take an AttributeSet
 * also read the title from the DialogHeaderFullScreen styleable, and all three repeat the same
 * build steps.
 */
package com.garratro.billet.commonlib.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.R

@SuppressLint("RtlHardcoded")
class DialogHeaderFullScreen : FrameLayout {
    /**
     * Created in property initializers, which run after the super constructor and before any
     * constructor body, so both views already exist when the bodies configure and add them.
     */
    private val titleView = TextView(context)
    private val closeButton = ImageButtonColor(context)

    constructor(context: Context) : super(context) {
        // Forced left-to-right so that Gravity.RIGHT keeps the close button at the right edge even
        // under a right-to-left locale.
        layoutDirection = LAYOUT_DIRECTION_LTR
        val imageButtonWidth = BilletUtils.dpToPxInt(getContext(), 40)
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 8)
        val paddingTopBottom = BilletUtils.dpToPxInt(getContext(), 4)
        // Background choice: gray in the layout editor; otherwise the theme's
        // dialogHeaderBackground attribute when SecureSettings reports its feature enabled for
        // this context; otherwise the text color from AppSettings, with the white title drawn on
        // top.
        val backgroundColor = if (isInEditMode) {
            Color.GRAY
        } else {
            if (SecureSettings.isFeatureEnabled(getContext())) {
                // Background color taken from the current theme attribute
                val value = TypedValue()
                getContext().theme.resolveAttribute(R.attr.dialogHeaderBackground, value, true)
                // With resolveRefs set to true, a reference in the theme attribute is followed to
                // its final value before data is read.
                value.data
            } else
                AppSettings.getInstance().textColor
        }
        setBackgroundColor(backgroundColor)

        titleView.apply {
            // setLines(1) fixes both the minimum and the maximum at one line. setMaxLines later
            // raises only the maximum, so the header never shrinks below one line.
            setLines(1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL

            val paddingTitleHorizontal = imageButtonWidth + paddingSides
            setPadding(
                paddingTitleHorizontal,
                paddingTopBottom,
                paddingTitleHorizontal,
                paddingTopBottom
            )
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            ellipsize = TextUtils.TruncateAt.END

            if (isInEditMode)
                // Gives the layout editor preview a visible title.
                text = DialogHeaderFullScreen::class.simpleName
        }
        addView(titleView)

        closeButton.apply {
            setColor(Color.WHITE)
            setPadding(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom)
            layoutParams = LayoutParams(imageButtonWidth, imageButtonWidth).apply {
                gravity = Gravity.RIGHT
            }
            setImageResource(R.drawable.ic_close)
            // Hidden until setOnCLoseListener receives a non-null listener. The title padding is
            // the same either way, so showing or hiding the button never shifts the text.
            visibility = View.INVISIBLE
        }
        addView(closeButton)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutDirection = LAYOUT_DIRECTION_LTR

        val imageButtonWidth = BilletUtils.dpToPxInt(getContext(), 40)
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 8)
        val paddingTopBottom = BilletUtils.dpToPxInt(getContext(), 4)
        val backgroundColor = if (isInEditMode) {
            Color.GRAY
        } else {
            if (SecureSettings.isFeatureEnabled(getContext())) {
                // Background color taken from the current theme attribute
                val value = TypedValue()
                getContext().theme.resolveAttribute(R.attr.dialogHeaderBackground, value, true)
                value.data
            } else
                AppSettings.getInstance().textColor
        }
        setBackgroundColor(backgroundColor)

        titleView.apply {
            setLines(1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL

            val paddingTitleHorizontal = imageButtonWidth + paddingSides
            setPadding(
                paddingTitleHorizontal,
                paddingTopBottom,
                paddingTitleHorizontal,
                paddingTopBottom
            )
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            setEllipsize(TextUtils.TruncateAt.END)

            if (isInEditMode)
                text = DialogHeaderFullScreen::class.simpleName
        }
        addView(titleView)

        closeButton.apply {
            setColor(Color.WHITE)
            setPadding(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom)
            layoutParams = LayoutParams(imageButtonWidth, imageButtonWidth).apply {
                gravity = Gravity.RIGHT
            }
            setImageResource(R.drawable.ic_close)
            visibility = View.INVISIBLE
        }
        addView(closeButton)

        // Runs after titleView is set up, so a title from XML replaces the class-name text shown
        // in the layout editor.
        attrs?.let { applyAttributes(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutDirection = LAYOUT_DIRECTION_LTR

        val imageButtonWidth = BilletUtils.dpToPxInt(getContext(), 40)
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 8)
        val paddingTopBottom = BilletUtils.dpToPxInt(getContext(), 4)
        val backgroundColor = if (isInEditMode) {
            Color.GRAY
        } else {
            if (SecureSettings.isFeatureEnabled(getContext())) {
                // Background color taken from the current theme attribute
                val value = TypedValue()
                getContext().theme.resolveAttribute(R.attr.dialogHeaderBackground, value, true)
                value.data
            } else
                AppSettings.getInstance().textColor
        }
        setBackgroundColor(backgroundColor)

        titleView.apply {
            setLines(1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL

            val paddingTitleHorizontal = imageButtonWidth + paddingSides
            setPadding(
                paddingTitleHorizontal,
                paddingTopBottom,
                paddingTitleHorizontal,
                paddingTopBottom
            )
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            setEllipsize(TextUtils.TruncateAt.END)

            if (isInEditMode)
                text = DialogHeaderFullScreen::class.simpleName
        }
        addView(titleView)

        closeButton.apply {
            setColor(Color.WHITE)
            setPadding(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom)
            layoutParams = LayoutParams(imageButtonWidth, imageButtonWidth).apply {
                gravity = Gravity.RIGHT
            }
            setImageResource(R.drawable.ic_close)
            visibility = INVISIBLE
        }
        addView(closeButton)

        attrs?.let { applyAttributes(it) }
    }

    /**
     * Reads the text attribute first as a string. If that is null or empty, it falls back to the
     * attribute's resource id; with neither present, the title is left unchanged. The TypedArray
     * is recycled at the end, as the framework requires.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DialogHeaderFullScreen)
        val titleText = typedArray.getString(R.styleable.DialogHeaderFullScreen_text)
        if (titleText.isNullOrEmpty()) {
            val titleRes = typedArray.getResourceId(R.styleable.DialogHeaderFullScreen_text, 0)
            if (titleRes != 0) {
                setText(titleRes)
            }
        } else {
            setText(titleText)
        }
        typedArray.recycle()
    }

    fun setText(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setText(text: String?) {
        titleView.text = text
    }

    /**
     * TextView never returns null text, so this yields an empty string before any title is set.
     */
    fun getText(): String {
        return titleView.text.toString()
    }

    fun setMaxLines(maxLines: Int) {
        titleView.maxLines = maxLines
    }

    /**
     * Passing null clears the listener and hides the button again; any non-null listener makes it
     * visible.
     */
    fun setOnCLoseListener(closeListener:OnClickListener?) {
        closeButton.setOnClickListener(closeListener)
        closeButton.visibility = if (closeListener == null) INVISIBLE else VISIBLE
    }
}
