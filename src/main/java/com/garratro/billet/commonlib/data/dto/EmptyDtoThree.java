/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.garratro.billet.commonlib.data.dto;

public final class EmptyDtoThree {
}
