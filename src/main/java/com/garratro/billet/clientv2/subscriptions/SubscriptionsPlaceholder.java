/*
 * Empty final class with no fields, methods or behavior.
 */
package com.garratro.billet.clientv2.subscriptions;

public final class SubscriptionsPlaceholder {}
