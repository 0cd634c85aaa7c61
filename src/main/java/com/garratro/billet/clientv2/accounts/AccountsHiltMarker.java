/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.garratro.billet.clientv2.accounts;

public final class AccountsHiltMarker {}
