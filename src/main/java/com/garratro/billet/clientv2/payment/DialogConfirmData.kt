/*
 * Carries a confirmation message together with its fare and tag ids.
 */
package com.garratro.billet.clientv2.payment

data class DialogConfirmData(val msg: String, val fareId: Long, val tagId: Long)
