/*
 * Fieldless final type for a body that carries no data.
 */
package com.garratro.billet.commonlib.data;

public final class EmptyBody {
}
