/*
 * Declares an empty final class; it has no declared fields or methods.
 */
package com.garratro.billet.clientv2.control;

public final class ClientControlMarkerB {
}
