/*
 * Carries the title, binary id, button text, version and link for an ad alert dialog.
 */
package com.garratro.billet.clientv2.masaar

data class DataDialogAdAlert (
    val title: String,
    val binaryId: Long,
    val buttonText: String,
    val version: String,
    val link: String
) {
}
