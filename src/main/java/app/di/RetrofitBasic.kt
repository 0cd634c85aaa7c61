/*
 * Wraps a Retrofit instance in its own type, giving Dagger a distinct binding key.
 */
package app.di

import retrofit2.Retrofit

data class RetrofitBasic(val retrofit: Retrofit)
