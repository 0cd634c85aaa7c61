/*
 * An empty final class: it declares no fields or methods and cannot be extended.
 */
package com.garratro.billet.clientv2;

public final class NoOpHolder {}
