package app.firebase2

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import k3.b_2

/**
 * The receiver is ignored, and the default instance is always returned.
 */
fun b_2.getFirebaseMessaging(): FirebaseMessaging  = FirebaseMessaging.getInstance()


@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.", ReplaceWith(""))
fun buildMessage(to: String, init: RemoteMessage.Builder.() -> Unit): RemoteMessage {
    val builder = RemoteMessage.Builder(to)
    // init runs on the builder before build, so its last setting of any field wins.
    builder.init()
    return builder.build()
}
