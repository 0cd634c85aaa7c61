/*
 * Declares an empty final class that has no fields or methods.
 */
package com.garratro.billet.clientv2.events;

public final class EmptyUtilityA {
}
