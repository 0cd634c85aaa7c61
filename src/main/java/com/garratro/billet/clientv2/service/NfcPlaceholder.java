/*
 * Declares an empty public class with no fields or methods.
 */
package com.garratro.billet.clientv2.service;

public class NfcPlaceholder {
}
