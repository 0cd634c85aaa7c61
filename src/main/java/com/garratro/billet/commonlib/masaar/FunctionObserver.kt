package com.garratro.billet.commonlib.masaar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Int) -> Unit
) : Observer<Int>, FunctionAdapter {

    override fun onChanged(value: Int) = function(value)

    /**
     * Exposes the wrapped function so that equals can compare two wrappers.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Wrappers around the same function are equal, so a fresh wrapper can remove the observer.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the wrapped function, matching equals, so equal wrappers also hash equally.
     */
    override fun hashCode(): Int = function.hashCode()
}
