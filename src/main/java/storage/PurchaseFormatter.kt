package storage

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription

/** Looks up the purchased subscriptions kept in ObjectBox by their own id. */
object PurchaseFormatter {
    @JvmStatic
    fun findSubscription(id: Long): PurchasedSubscription? =
        BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java).get(id)
}
