/*
 * Element-less marker annotation; lacking @Retention, it defaults to class-file retention.
 */
package com.google.android.gms.common.util;

import annotations.PublicApi;

@PublicApi
public @interface z_2 {
}
