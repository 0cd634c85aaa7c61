/*
 * Value holder for three strings with field-by-field equality.
 */
package com.garratro.billet.commonlib.utils

class Triplet2(val first: String, val second: String, val third: String) {

    override fun equals(other: Any?): Boolean =
        other is Triplet2 && other.first == first && other.second == second && other.third == third

    /**
     * Order-insensitive: {a,b,c} and {c,b,a} hash alike, and two equal fields cancel out.
     */
    override fun hashCode(): Int = first.hashCode() xor second.hashCode() xor third.hashCode()

    override fun toString(): String = "Triplet {$first, $second, $third}"
}
