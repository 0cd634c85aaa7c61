/*
 * Empty final class that declares no constants or other members.
 */
package com.garratro.billet.clientv2.tiles;

public final class TilesConstantsHolder {
}
