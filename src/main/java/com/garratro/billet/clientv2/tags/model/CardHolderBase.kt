/*
 * Base class for RecyclerView card holders. bindTag records the NfcTag and then calls the
 * subclass's bind, and subclasses must also implement setHighlighted. The compact flag is fixed at
 * construction for subclasses to read. postDebounced throttles actions for each instance.
 * loadFallbackTypeface caches one font in the companion for all holders.
 */
package com.garratro.billet.clientv2.tags.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.utils.runOnMainThread
import java.util.Date

abstract class CardHolderBase(
    binding: ViewBinding,
    protected val compact: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    var tag: NfcTag? = null
        /**
         * Only bindTag writes this, and it is null before the first bind.
         */
        private set
    var view: View = binding.root

    protected val variantOne = 1
    protected val variantThree = 3
    protected val variantFour = 4
    protected val variantFive = 5
    protected val variantSix = 6
    protected val variantSeven = 7
    protected val variantEight = 8
    protected val variantTen = 10

    companion object {
        /**
         * Shared by every holder; it stays null until loadFallbackTypeface first runs.
         */
        protected var sharedTypeface: Typeface? = null
    }

    protected abstract fun bind(subscription: PurchasedSubscription?, account: Account?)

    abstract fun setHighlighted(highlighted: Boolean)

    private var lastClickTime: Long = 0

    // Ignores actions repeated within 1500 ms of the last accepted one
    protected fun postDebounced(action: Runnable) {
        val now = Date().time
        // With the last accepted call at 10000 ms, calls before 11500 are dropped and do not move
        // the window. The starting value of 0 lets the first call through.
        if (lastClickTime + 1500 > now) return
        lastClickTime = now
        runOnMainThread(action)
    }

    protected fun loadFallbackTypeface(context: Context): Typeface? {
        if (sharedTypeface == null) {
            // Only the first call reads the asset. Later calls reuse the cached typeface
            // regardless of context.
            sharedTypeface = Typeface.createFromAsset(context.assets, "fonts/pan.otf")
        }
        return sharedTypeface
    }

    fun bindTag(tag: NfcTag, subscription: PurchasedSubscription?, account: Account?) {
        // The tag is assigned before bind so that the subclass reads the new tag.
        this.tag = tag
        bind(subscription, account)
    }

    interface CardHolderCallback {
        fun getLabel(): String
        fun getSubtitle(): String
        fun getBackground(): Bitmap?

        fun onEntryClicked(entry: EventEntry)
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
        fun onRefresh(id: Long)
    }
}
