/*
 * Empty final class with no fields or methods.
 */
package com.garratro.billet.commonlib.data.dto;

public final class PlaceholderDtoZ {
}
