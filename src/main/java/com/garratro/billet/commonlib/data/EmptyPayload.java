/*
 * Fieldless final type for a payload that carries no data.
 */
package com.garratro.billet.commonlib.data;

public final class EmptyPayload {
}
