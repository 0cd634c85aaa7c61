/*
 * Groups an order number, a URL with an optional method, success and fail URLs, and mutable
 * payment parameters.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

data class ResultCheck3Ds(
    val orderNumber: String,
    val url: String,
    val urlMethod: String?,
    val urlSuccess: String,
    val urlFail: String,
    val paymentParams: MutableMap<String, String>
)
