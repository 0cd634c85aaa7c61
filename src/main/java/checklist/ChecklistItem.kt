package checklist

/**
 * One checklist or quiz question. The three flags come from the field type: "photo" sets
 * [isYesNo] and [isPhoto], "number" sets [isNumber].
 */
data class ChecklistItem(
    val id: Long,
    /** Short name; used as the form-part name of the answer and as the label in quiz messages. */
    val key: String,
    val description: String,
    val isYesNo: Boolean,
    val isNumber: Boolean,
    val isPhoto: Boolean,
) {
    /** Free-text (or numeric) answer; sent as the value of the [key] part. */
    var answer: String = ""

    /** Answer of a yes/no question. */
    var isYes: Boolean = false

    /** Items marked answered are left out of the quiz message. */
    var isAnswered: Boolean = false

    /** JPEG bytes of the photo taken for this item, if any. */
    var photo: ByteArray? = null

    /** Base file name (without extension) of the uploaded photo. */
    val fileName: String
        get() = "item_$id"
}
