/*
 * A final class with no fields or methods of its own.
 */
package com.garratro.billet.commonlib.hint;

public final class HintUtils {
}
