/*
 * Final class with no members, so nothing here can be called or extended.
 */
package com.garratro.billet.commonlib.utils;

public final class CommonHelper {
}
