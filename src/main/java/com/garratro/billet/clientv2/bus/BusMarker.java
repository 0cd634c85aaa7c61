/*
 * Declares an empty final class with no fields or methods.
 */
package com.garratro.billet.clientv2.bus;

public final class BusMarker {
}
