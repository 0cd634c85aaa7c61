package viewmodel

/**
 * What a detail row bound through a data binding shows (the item_holder_checklist layout): a
 * header line and up to four value lines. Null lines stay empty.
 */
interface DetailItem {
    val headerText: String?
    val firstValue: String?
    val secondValue: String?
    val thirdValue: String?
    val fourthValue: String?
}
