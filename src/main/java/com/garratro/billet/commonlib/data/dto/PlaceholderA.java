/*
 * Empty final class that declares no members and has no behavior.
 */
package com.garratro.billet.commonlib.data.dto;

public final class PlaceholderA {

}
