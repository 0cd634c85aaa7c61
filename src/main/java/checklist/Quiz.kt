package checklist

import java.util.Date

/** A quiz shown to the user between [from] and [to]; at most [numberToShow] times. */
data class Quiz(
    val id: Long,
    val numberToShow: Int,
    val title: String,
    val from: Date,
    val status: Int,
    val to: Date,
    val items: List<ChecklistItem>,
)
