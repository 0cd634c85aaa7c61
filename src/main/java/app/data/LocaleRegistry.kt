/*
 * Lists the app's LocaleOption entries and finds one by a possibly null code.
 */
package app.data


interface LocaleRegistry {
    val default: LocaleOption

    val supported: List<LocaleOption>

    val all: List<LocaleOption>

    fun findByCode(code: String?): LocaleOption?
}
