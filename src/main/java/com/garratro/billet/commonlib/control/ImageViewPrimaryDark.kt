/*
 * Image view that tints its image with the text color from AppSettings, except in the layout
 * editor, and can be sized square in dp.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

class ImageViewPrimaryDark @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    init {
       if (!isInEditMode)
           setColorFilter(AppSettings.getInstance().textColor)
    }

    fun setSizeDp(sizeDp:Float) {
        val sizePx = BilletUtils.dpToPxInt(context, sizeDp)
        // Width and height both get the same converted pixel size.
        layoutParams = layoutParams.apply {
            width = sizePx
            height = sizePx
        }
    }
}
