/*
 * Asks Google Play Integrity for a token bound to a fresh nonce, then decrypts and unpacks it into
 * an IntegrityResult. It scores that result as 0, 1 or 2 and reports it to a Consumer as true,
 * false or null. The suspending variant does the same through a continuation. The counters
 * attemptCount and throttleMultiplier are shared by every retry of one check and reset when a new
 * check starts. Callers reach the single shared object through instance, so overlapping checks
 * would share those counters.
 */
package com.garratro.billet.commonlib.utils

import android.text.TextUtils
import android.util.Base64
import androidx.annotation.IntRange
import androidx.core.util.Consumer
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.IntegrityResult
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Date
import java.util.UUID
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwx.JsonWebStructure
import org.jose4j.lang.JoseException
import org.json.JSONException

class IntegrityChecker private constructor() {
    /**
     * Created once in init from the app context; every token request in requestToken goes through
     * it.
     */
    private val integrityManager: IntegrityManager

    /**
     * Number of retries already scheduled for the current check; it both scales the retry delay
     * and caps how many retries happen.
     */
    private var attemptCount = 0
    /**
     * Grows by one on each "-8:" failure and multiplies the retry delay; reset puts it back to 1.
     */
    private var throttleMultiplier = 1

    init {
        reset()
        integrityManager = IntegrityManagerFactory.create(BilletApp.getContext())
    }

    @Throws(
        JoseException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        JSONException::class
    )
    /**
     * Sets the AES key on the outer compact JWE, reads its payload as a compact JWS, and
     * Base64-decodes that payload to UTF-8 JSON. Gson then maps the JSON onto IntegrityResult, and
     * computeVerdict gives the returned score. Checked exceptions are not caught here:
     * requestToken's success listener turns them into a null result.
     */
    private fun decodeToken(str: String): Int {
        val PRIVATE_KEY = ""
        val keyBytes: ByteArray = Base64.decode(PRIVATE_KEY, Base64.DEFAULT)
        val key = SecretKeySpec(
            keyBytes, 0, keyBytes.size, "AES"
        )
        val jwe: JsonWebEncryption? =
            JsonWebStructure.fromCompactSerialization(str) as JsonWebEncryption?
        jwe!!.key = key
        val jws: JsonWebSignature? =
            JsonWebStructure.fromCompactSerialization(jwe.payload) as JsonWebSignature?
        val tokenJson = String(Base64.decode(jws!!.payload, Base64.DEFAULT), StandardCharsets.UTF_8)
        log("TOKEN:\n$tokenJson")
        val integrityResult: IntegrityResult = Gson().fromJson(
            tokenJson,
            IntegrityResult::class.java
        )
        log(
            "Integrity token decoded, result: app " + integrityResult.appRecognitionVerdict + ", device " + integrityResult.deviceRecognitionVerdicts.joinToString() + "; account " + integrityResult.licensingVerdict + "."
        )

        val result: Int = computeVerdict(integrityResult)
        log("Overall device integrity: $result")
        return result
    }

    /**
     * Scores each of the three verdicts as 0 (good), 1 (weaker) or 2 (failing) and returns the
     * worst of them. For example, PLAY_RECOGNIZED gives 0, a device list with only
     * MEETS_BASIC_INTEGRITY gives 1, and LICENSED gives 0, so the overall score is max(0, 1, 0) =
     * 1.
     */
    private fun computeVerdict(res: IntegrityResult): Int {
        var appVerdict = 2
        var deviceVerdict = 2
        var licensingVerdict = 2

        // Any other app verdict, including null, scores 2.
        if (!"PLAY_RECOGNIZED".equals(res.appRecognitionVerdict)) {
            appVerdict = 2
        } else {
            appVerdict = 0
        }

        // The device or strong labels are checked first, so a list that also contains the basic
        // label still scores 0.
        if (res.deviceRecognitionVerdicts.contains("MEETS_DEVICE_INTEGRITY")
            || res.deviceRecognitionVerdicts.contains("MEETS_STRONG_INTEGRITY")
        ) {
            deviceVerdict = 0
        } else if (res.deviceRecognitionVerdicts.contains("MEETS_BASIC_INTEGRITY")
            || res.deviceRecognitionVerdicts.contains("MEETS_VIRTUAL_INTEGRITY")
        ) {
            deviceVerdict = 1
        } else {
            deviceVerdict = 2
        }

        // UNLICENSED scores only 1, so on its own it still passes when requestToken is called with
        // retry 1.
        if ("UNLICENSED".equals(res.licensingVerdict)) {
            licensingVerdict = 1
        } else if ("LICENSED".equals(res.licensingVerdict)) {
            licensingVerdict = 0
        } else {
            licensingVerdict = 2 // случай, когда данных недостаточно, обрабатываем как UNEVALUATED
        }

        var max = max(licensingVerdict, max(appVerdict, deviceVerdict))
        return max
    }

    /**
     * Every message goes both to the trace log and to an audit event, including the full token
     * JSON logged in decodeToken.
     */
    private fun log(message: String) {
        BilletUtils.logTrace(message)
        AuditEvent.log("log", message)
    }

    /**
     * The counters are reset before any request so that a new check starts with the full number of
     * retries and the base delay.
     */
    private fun startCheck(@IntRange(from = 1, to = 2) retry: Int, listener: Consumer<Boolean?>) {
        reset()

        if (!TextUtils.isEmpty("")) {
            requestToken(listener, retry)
        } else {
            // On this branch no token is requested, and the listener receives null on the main
            // thread.
            BilletUtils.runOnMainThread { listener.accept(null) }
        }
    }

    private fun reset() {
        throttleMultiplier = 1
        attemptCount = 0
    }

    /**
     * A retry value outside 1..2 skips the check and reports true on the main thread. Otherwise
     * the listener later receives true (pass), false (fail) or null (no verdict).
     */
    fun checkIntegrity(retry: Int, listener: Consumer<Boolean?>) {
        if (retry < 1 || retry > 2) {
            BilletUtils.runOnMainThread { listener.accept(true) }
        } else {
            startCheck(retry, listener)
        }
    }

    /**
     * Returns true at once for an out-of-range retry; otherwise it suspends until the listener is
     * called and returns the value it was given.
     */
    suspend fun checkIntegrityAwait(retry: Int): Boolean? {
        if (retry < 1 || retry > 2) {
            return true
        }
        return suspendCoroutine { continuation ->
            startCheck(retry, IntegrityResultListener(continuation))
        }
    }

    private class IntegrityResultListener(
        private val continuation: Continuation<Boolean?>
    ) : Consumer<Boolean?> {

        /**
         * A Continuation throws if it is resumed twice, so each check must deliver one result.
         * Each branch in requestToken calls the listener at most once, and a retried request
         * reports only on its last attempt.
         */
        override fun accept(result: Boolean?) {
            continuation.resume(result)
        }
    }

    private fun requestToken(listener: Consumer<Boolean?>, @IntRange(from = 1, to = 2) retry: Int) {
        log("Requesting integrity token, retry = " + attemptCount + "...")
        // The nonce is a random UUID followed by the current time in milliseconds, sent
        // Base64-encoded with NO_WRAP, so each request, retries included, carries a different
        // nonce.
        val UUID_STRING = UUID.randomUUID().toString()
        val nonce: String = UUID_STRING + Date().time

        // The token request object holds the nonce
        val request: IntegrityTokenRequest? = IntegrityTokenRequest.builder()
            .setNonce(Base64.encodeToString(nonce.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
            .build()
        val integrityTokenResponse: Task<IntegrityTokenResponse?> =
            integrityManager.requestIntegrityToken(request)

        integrityTokenResponse.addOnSuccessListener(OnSuccessListener { response: IntegrityTokenResponse? ->
            log("Token received, decoding...")
            try {
                val tokenString: String = response!!.token()
                val verdict: Int = decodeToken(tokenString)
                // A score of 1 passes only when retry is 1, and a score of 2 always fails. For
                // example, a score of 1 with retry 2 gives false.
                if (verdict == 0) {
                    listener.accept(true)
                } else if (verdict == 1) {
                    listener.accept(retry == 1)
                } else {
                    listener.accept(false)
                }
            } catch (e: JoseException) {
                BilletUtils.logError(e)
                log("Error decoding integrity token: " + e.message)
                listener.accept(null)
            } catch (e: NoSuchAlgorithmException) {
                BilletUtils.logError(e)
                log("Error decoding integrity token: " + e.message)
                listener.accept(null)
            } catch (e: InvalidKeySpecException) {
                BilletUtils.logError(e)
                log("Error decoding integrity token: " + e.message)
                listener.accept(null)
            } catch (e: JSONException) {
                BilletUtils.logError(e)
                log("Error decoding integrity token: " + e.message)
                listener.accept(null)
            }
        })


        integrityTokenResponse.addOnFailureListener(OnFailureListener { exception: Exception? ->
            log("Error getting integrity token: " + exception!!.message)
            // Only messages containing "-17:" or "-8:" are retried; any other failure ends the
            // check with null.
            var transientError = false
            if (exception.message != null && exception.message!!.contains("-17:")) {
                transientError = true
            }

            if (exception.message != null && exception.message!!.contains("-8:")) {
                transientError = true
                throttleMultiplier++
                log("----- Throttling error, increased throttleMultiplier to $throttleMultiplier")
            }

            if (transientError) {
                // With MAX_ATTEMPTS 4, the limit is hit once attemptCount reaches 3. That means
                // the first request plus three retries, and the fourth failure reports null.
                if (attemptCount >= (MAX_ATTEMPTS - 1)) {
                    log("----- ATTEMPTS LIMIT OF $MAX_ATTEMPTS REACHED, finishing checks")
                    listener.accept(null)
                } else {
                    attemptCount++
                    log("----- TRANSIENT ERROR, retry count: $attemptCount")

                    // The delay grows with both counters. A first "-17:" failure waits 2000 × 1 ×
                    // 1 = 2000 ms. If the second failure is "-8:", the multiplier becomes 2 and
                    // attemptCount 2, so the wait is 2000 × 2 × 2 = 8000 ms.
                    BilletUtils.postDelayed(RETRY_DELAY_MS * throttleMultiplier * attemptCount) {
                        // The retry keeps the same listener and retry level, so the caller still
                        // receives one final result.
                        requestToken(listener, retry)
                    }
                }
            } else {
                log("----- Permanent error, finishing checks")
                listener.accept(null)
            }
        })
    }

    companion object {
        private var cachedInstance: IntegrityChecker? = null

        /**
         * Created on first access and then reused, so every caller shares one IntegrityManager and
         * one set of retry counters.
         */
        val instance: IntegrityChecker
            get() {
                if (cachedInstance == null) {
                    cachedInstance = IntegrityChecker()
                }
                return cachedInstance!!
            }

        private const val MAX_ATTEMPTS = 4
        private const val RETRY_DELAY_MS = 2000L
    }

}
