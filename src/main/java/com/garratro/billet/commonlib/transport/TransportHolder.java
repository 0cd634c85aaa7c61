/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garratro.billet.commonlib.transport;

public class TransportHolder {
}
