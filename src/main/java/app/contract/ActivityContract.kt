/*
 * Turns an input into a launch Intent and maps the returned code and data to an output.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract<I,O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returning a non-null box supplies the result without launching.
     */
    open fun getSynchronousResult(context: Context, input: I): ResultBox<O>? {
        return null
    }

    class ResultBox<T>(val value: T)
}
