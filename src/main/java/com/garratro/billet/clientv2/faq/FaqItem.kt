/*
 * FaqDto.toFaqItem yields one only when the id parses as a Long and both texts are non-blank.
 */
package com.garratro.billet.clientv2.faq

data class FaqItem(
    val id: Long,
    val q: String,
    val a: String,
)
