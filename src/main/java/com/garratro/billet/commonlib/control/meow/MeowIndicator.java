/*
 * A final class with no members, holding no state or behaviour.
 */
package com.garratro.billet.commonlib.control.meow;

public final class MeowIndicator {
}
