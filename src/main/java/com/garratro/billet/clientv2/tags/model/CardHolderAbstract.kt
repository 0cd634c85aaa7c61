/*
 * Base class for RecyclerView card holders that draw a card for a bound NfcTag. bindTag stores the
 * tag and then calls the subclass's bind. Subclasses use the shared helpers. postDebounced
 * throttles actions for each holder. getBackgroundBitmapColored lays a settings-driven color over
 * branded asset artwork. createLayoutParams sizes a card to its parent at a fixed ratio.
 * getFallbackTypeface loads one font that every holder shares through the companion object.
 */
package com.garratro.billet.clientv2.tags.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.runOnMainThread
import com.garratro.billet.commonlib.utils.withAlpha
import java.util.Date

abstract class CardHolderAbstract(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    //----------------------------------------------------------------
    var tag: NfcTag? = null
        private set
    var view: View = binding.root

    /**
     * getDimension returns pixels as a float, and toInt drops the fraction. These three values
     * feed createLayoutParams.
     */
    private val cardMargin = binding.root.context.resources.getDimension(R.dimen.card_margin).toInt()
    private val cardWidth = binding.root.context.resources.getDimension(R.dimen.card_width).toInt()
    private val cardHeight = binding.root.context.resources.getDimension(R.dimen.card_height).toInt()

    protected val variantOne = 1
    protected val variantThree = 3
    protected val variantFour = 4
    protected val variantFive = 5
    protected val variantSix = 6
    protected val variantSeven = 7
    protected val variantEight = 8

    //----------------------------------------------------------------
    companion object {
        //----------------------------------------------------------------
        @JvmStatic
        protected val cornerRadius = 12
        /**
         * Because it lives in the companion, all holders share one typeface. It stays null until
         * getFallbackTypeface first runs.
         */
        protected var fallbackTypeface: Typeface? = null

        @JvmStatic
        protected val alphaHigh = 0.99f
        @JvmStatic
        protected val alphaLow = 0.97f

    }

    //----------------------------------------------------------------
    //----------------------------------------------------------------
    protected abstract fun bind(subscription: PurchasedSubscription?, account: Account?)

    //----------------------------------------------------------------
    private var lastClickTime: Long = 0

    // Ignores actions repeated within 1500 ms of the last accepted one
    protected fun postDebounced(action: Runnable) {
        val now = Date().time
        // Example: after a call is accepted at 10000 ms, a call at 11200 returns because 11500 >
        // 11200, while a call at 11500 passes. Rejected calls leave lastClickTime unchanged, and
        // the starting value of 0 lets the first call through. bindTag does not reset it, so a
        // recycled holder keeps its window.
        if (lastClickTime + 1500 > now) return
        lastClickTime = now
        runOnMainThread(action)
    }

    //----------------------------------------------------------------
    // Shared helper methods

    private fun loadBackground(context: Context, cardType: String?): android.graphics.Bitmap? {
        // Any cardType other than the two matched strings, null included, gets the transport
        // artwork.
        val fileName =
            if (cardType == "bank_card") "bg_card_bank.png"
            else if (cardType == "virtual_card") "bg_card_virtual.png"
            else "bg_card_transport.png"
        // Configured branding folder, fallback to "default" if not set or not found
        val profile = AppSettings.getInstance().authCredentials?.second?.takeIf { it.isNotBlank() }
        // A null or blank profile goes straight to the default folder. If the profile path yields
        // null, the default path is tried as well.
        return profile?.let { ImageUtils.loadAssetBitmap(context, "branding/$it/$fileName") }
            ?: ImageUtils.loadAssetBitmap(context, "branding/default/$fileName")
    }

    /**
     * Creates a pre-composited card bitmap. Overlay color is read from settings
     * (bgColor_<card type>).
     */
    protected fun getBackgroundBitmapColored(
        context: Context,
        cardType: String?,
        alpha: Int = 220
    ): android.graphics.Bitmap {
        // Overlay color from settings per card type, fallback to settings text color
        val overlayColor: Int = try {
            // For a null cardType, the template builds the key bgColor_null. A string that
            // parseColor rejects throws, and the catch then falls back to textColor, the same as a
            // missing key.
            val colorStr = AppSettings.getInstance()
                .getParam("bgColor_$cardType", null)
            if (colorStr != null)
                android.graphics.Color.parseColor(colorStr)
            else
                AppSettings.getInstance().textColor
        } catch (e: Exception) {
            AppSettings.getInstance().textColor
        }

        val bg = try {
            val src = loadBackground(context, cardType)
            if (src != null) {
                // A Canvas needs a mutable bitmap, so drawing happens on a mutable ARGB_8888 copy
                // rather than on src.
                val bmp = src.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
                val c = android.graphics.Canvas(bmp)
                val p = android.graphics.Paint().apply {
                    color = overlayColor.withAlpha(alpha)
                    style = android.graphics.Paint.Style.FILL
                }
                // drawPaint covers the entire bitmap, so the artwork shows through only as far as
                // the alpha given to withAlpha (220 by default) allows.
                c.drawPaint(p)
                bmp
            } else null
        } catch (e: Exception) {
            // Any exception while loading, copying or drawing leads to the plain fallback below
            // instead of propagating.
            null
        }

        // The result is never null. Without artwork, a 400 x 250 bitmap is filled with the overlay
        // color at its own alpha, and the alpha argument is not used.
        return bg ?: run {
            val w = 400
            val h = 250
            android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).also { bmp ->
                val c = android.graphics.Canvas(bmp)
                val p = android.graphics.Paint().apply {
                    color = overlayColor
                    style = android.graphics.Paint.Style.FILL
                }
                c.drawPaint(p)
            }
        }
    }

    protected fun createLayoutParams(parentWidth: Int): LinearLayout.LayoutParams {
        // Width fills the parent minus a margin on each side. Height keeps the
        // cardHeight:cardWidth ratio, multiplying before the integer division. Example:
        // parentWidth 1000, margin 16, cardWidth 340 and cardHeight 214 give a width of 968 and a
        // height of 214 * 968 / 340 = 609.
        val barcodeWidth = parentWidth - cardMargin * 2
        // Use default height ratio for all cards
        val barcodeHeight = cardHeight * barcodeWidth / cardWidth

        val params = LinearLayout.LayoutParams(barcodeWidth, barcodeHeight)
        params.setMargins(cardMargin, cardMargin, cardMargin, cardMargin)

        return params
    }

    //----------------------------------------------------------------
    // Load pan font on demand if not already loaded
    protected fun getFallbackTypeface(context: Context): Typeface? {
        // The first call loads from assets. Later calls return the cached typeface whatever
        // context they pass.
        if (fallbackTypeface == null) {
            fallbackTypeface = Typeface.createFromAsset(context.assets, "fonts/pan.otf")
        }
        return fallbackTypeface
    }

    //----------------------------------------------------------------
    fun bindTag(tag: NfcTag, subscription: PurchasedSubscription?, account: Account?) {
        // The tag is set before bind so that the subclass's bind sees the new tag.
        this.tag = tag
        bind(subscription, account)
    }

    //----------------------------------------------------------------
    interface CardHolderListener {
        fun getLabel(): String
        fun getSubtitle(): String
        fun getBackground(): Bitmap?

        fun onHolderBound(holder: CardHolderAbstract)

        fun onEntryClicked(entry: EventEntry)

        //----------------------------------------------------------------
        fun onUpdate(id: Long)
        fun onTick(id: Long)
        fun onFrame(id: Long)

        fun onWindow(id: Long)
        fun onLimit(id: Long)
        fun onZone(id: Long)
        fun onExpire(id: Long)
        fun onDelayChanged(id: Long)

        fun onStart(id: Long)
        fun onEnd(id: Long)
    }

    //----------------------------------------------------------------
}
