package com.garratro.billet.commonlib.model

import android.content.Context

/** The theme-colour setting, as Kotlin callers read it from a context. */
val Context.isFeatureEnabled: Boolean
    get() = SecureSettings.isFeatureEnabled(this)
