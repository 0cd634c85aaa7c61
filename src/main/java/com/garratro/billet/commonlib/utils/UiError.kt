/*
 * Holds an error for display whose title and message come either as literal text or as a string
 * resource id, resolved through an Android Context; literal text takes priority over an id.
 */
package com.garratro.billet.commonlib.utils

import android.content.Context
import com.garratro.billet.commonlib.R
/**
 * Ошибка.
 */
data class UiError(
    /** Заголовок ошибки - id. */
    private val titleId: Int? = null,
    /** Заголовок ошибки - текст. */
    private val titleText: String? = null,
    /** Сообщение об ошибке - id.  */
    private val messageId: Int? = null,
    /** Сообщение об ошибке - текст. */
    private val messageText: String? = null,
    /** Аргумент-id сообщения об ошибке. */
    private val messageIdArg: String? = null
) {
    /**
     * Resolves messageText first, then messageId (formatted with messageIdArg when present), else
     * the default error string, so the result is never null.
     */
    fun getMessage(context: Context): String =
        messageText ?: (messageId?.let {
            if (messageIdArg == null) {
                context.getString(it)
            } else {
                context.getString(it, messageIdArg)
            }
        } ?: context.getString(R.string.defaultErrorMessage))

    /**
     * Returns null when neither titleText nor titleId is set.
     */
    fun getTitle(context: Context): String? =
        titleText ?: titleId?.let {
            context.getString(it)
        }

    /**
     * Getters return the raw fields without resolving them.
     */
    fun getMessageIdValue() = messageId

    fun getMessageIdArgValue() = messageIdArg

    fun getMessageTextValue() = messageText

    fun getTitleIdValue() = titleId

    fun getTitleTextValue() = titleText
}
