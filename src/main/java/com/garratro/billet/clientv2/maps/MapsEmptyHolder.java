/*
 * Declares a final class with no fields or methods.
 */
package com.garratro.billet.clientv2.maps;

public final class MapsEmptyHolder {
}
