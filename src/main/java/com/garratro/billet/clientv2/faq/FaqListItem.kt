/*
 * Wraps a FaqItem with a mutable collapsed flag, held per row in FaqAdapter's list.
 */
package com.garratro.billet.clientv2.faq

data class FaqListItem(
    val faq: FaqItem,
    var collapsed: Boolean,
)
