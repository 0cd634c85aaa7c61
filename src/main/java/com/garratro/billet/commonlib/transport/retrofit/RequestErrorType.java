/*
 * Kinds of request failure that RequestException records and tests for.
 */
package com.garratro.billet.commonlib.transport.retrofit;

/* package */ enum RequestErrorType {
    NETWORK,
    UNEXPECTED_RESPONSE,
    ACCOUNT_LOCKED,
    BAD_PASSWORD,
    SESSION_EXPIRED,
    CANCELED,
    REDIRECT,
}
