/*
 * Final, empty class: it declares no members and cannot be subclassed.
 */
package com.garratro.billet.commonlib.transport.retrofit;

public final class RetrofitHelper {
}
