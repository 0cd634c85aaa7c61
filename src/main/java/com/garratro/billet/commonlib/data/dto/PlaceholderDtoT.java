/*
 * Empty final class: declares no fields, methods or constructors.
 */
package com.garratro.billet.commonlib.data.dto;

public final class PlaceholderDtoT {
}
