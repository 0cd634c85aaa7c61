package com.google.android.gms.common.util;

import annotations.PublicApi;

/**
 * Has no members, and the private constructor blocks instantiation.
 */
@PublicApi
public class t_2 {
    private t_2() {
    }
}
