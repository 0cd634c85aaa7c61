package app.firebase

import com.google.firebase.FirebaseApp
import app.firebase.FirebaseInstallations
import firebase.FirebaseEntry

/**
 * Provides a wrapper method around [FirebaseInstallations.getInstance]
 */
public val FirebaseEntry.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

/**
 * Provides a wrapper method around [FirebaseInstallations.getInstance] for the given [app]
 */
public fun FirebaseEntry.getInstallations(app: FirebaseApp): FirebaseInstallations = FirebaseInstallations.getInstance(app)
