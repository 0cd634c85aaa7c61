package app.logging

/** App log sink: [log] writes to the debug log, [record] to the stored audit log. */
interface Logger {
    fun log(message: String)

    fun record(message: String)
}
