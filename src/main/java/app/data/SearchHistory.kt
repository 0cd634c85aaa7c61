/*
 * Holds items, a query, a title and a subtitle as read-write values, alongside read-only isEnabled
 * and isVisible flags.
 */
package app.data

import com.garratro.billet.commonlib.utils.Triplet2

interface SearchHistory {
    var items: List<Triplet2>

    var query: String

    val isEnabled: Boolean

    var title: String

    var subtitle: String

    val isVisible: Boolean
}
