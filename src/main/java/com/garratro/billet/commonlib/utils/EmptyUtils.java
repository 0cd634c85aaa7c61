/*
 * Declares an empty final class that cannot be subclassed.
 */
package com.garratro.billet.commonlib.utils;

public final class EmptyUtils {

}
