/*
 * Holds the Bearer-authenticated Retrofit and exposes it read-only through retrofitValue.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer

import retrofit2.Retrofit

data class RetrofitBearer(
    private val retrofit: Retrofit
) {
    val retrofitValue get() = retrofit
}
