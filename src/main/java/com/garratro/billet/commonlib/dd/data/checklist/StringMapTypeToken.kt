/*
 * Supplies a reusable Gson type token for string-to-nullable-string maps.
 */
package com.garratro.billet.commonlib.dd.data.checklist

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String?>>()
