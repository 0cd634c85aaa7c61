/*
 * Declares an empty final class with no fields or methods.
 */
package com.garratro.billet.commonlib.utils;

public final class ReservedHolder {
}
