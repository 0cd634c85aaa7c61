/*
 * Converts nullable string-to-string maps to and from Gson JSON text for Room columns, passing
 * null through unchanged in both directions and creating the Gson instance only on first use.
 */
package com.garratro.billet.commonlib.dd.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class StringMapConverter {

    private val gsonLazy = lazy(GsonProvider)
    private val gson by gsonLazy

    /**
     * Captures the full Map<String, String> type at runtime, so Gson keeps the key and value
     * types.
     */
    private val mapType = MapTypeToken().type

    @TypeConverter
    fun fromJson(json: String?): Map<String, String>? =
        json?.let {
            gson.fromJson(json, mapType)
        }

    @TypeConverter
    fun toJson(map: Map<String, String>?): String? = map?.let {
        gson.toJson(map, mapType)
    }

    private object GsonProvider : Function0<Gson> {
        override fun invoke(): Gson = Gson()
    }

    class MapTypeToken : TypeToken<Map<String, String>>()

}
