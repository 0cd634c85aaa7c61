/*
 * Holds server-supplied key/value settings as ObjectBox entities and offers static lookups over
 * the whole table. Each lookup matches the key case-insensitively and takes the value of the first
 * row found, either raw or parsed as a Long. replaceAll swaps the stored set for a new list within
 * a single transaction, so the clear and the insert commit together. The local id is excluded from
 * Gson and assigned by ObjectBox.
 */
package com.garratro.billet.commonlib.data.dto

import com.garratro.billet.commonlib.BilletApp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder

@Entity
class ExternalParameter(
    @Expose(serialize = false, deserialize = false)
    @Id
    var localId: Long = 0,

    @Expose
    @SerializedName("id")
    val serverId: String? = null,

    @Expose
    @SerializedName("key")
    val key: String? = null,

    @Expose
    @SerializedName("value")
    val value: String? = null,

    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("localizationMap")
    val localizationMap: Map<String, String>? = null
) {

    companion object {
        /**
         * This returns null when no key matches, when the value is null, or when the value does
         * not parse as a Long; for example, "30" gives 30 and "30s" gives null.
         */
        fun findLongByKey(key: String): Long? {
            return BilletApp.getBoxStore().boxFor(ExternalParameter::class.java)
                .query()
                .equal(ExternalParameterEntityInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()?.value?.let {
                    try {
                        it.toLong()
                    } catch (e: Exception) {
                        null
                    }
                }
        }

        /**
         * This uses the same case-insensitive match as findLongByKey but returns the text as
         * stored, without parsing it.
         */
        fun findValueByKey(key: String): String? {
            return BilletApp.getBoxStore().boxFor(ExternalParameter::class.java)
                .query()
                .equal(ExternalParameterEntityInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()?.value
        }

        fun hasParameters(): Boolean {
            // This is true once any parameter row exists, whatever its key or value.
            return BilletApp.getBoxStore().boxFor(ExternalParameter::class.java).count() > 0
        }

        fun replaceAll(externalParameters: List<ExternalParameter>?) {
            // A null list leaves the stored rows untouched, while an empty list clears the table.
            externalParameters?.let {
                BilletApp.getBoxStore().runInTx(object : Runnable {
                    override fun run() {
                        replaceAllRecords(externalParameters)
                    }
                })
            }
        }

        /**
         * This is called only inside replaceAll's transaction, so a failure in put also rolls back
         * the removeAll instead of leaving the table empty.
         */
        private fun replaceAllRecords(externalParameters: List<ExternalParameter>) {
            BilletApp.getBoxStore().boxFor(ExternalParameter::class.java).removeAll()
            BilletApp.getBoxStore().boxFor(ExternalParameter::class.java).put(externalParameters)
        }
    }
}
