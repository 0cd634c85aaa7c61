/*
 * Hosts the app's main screen flow. It picks the main fragment variant, runs an inactivity lock
 * and drives an external card checkout activity, then confirms the payment with the server. It
 * also asks for an in-app store review after enough counted events. Payment progress lives in
 * transactionState: the checkout result callback or a redirect scheme in onNewIntent moves it to
 * PENDING or COMPLETED, and onResume consumes it and resets it to NEW. The inactivity lock shares
 * lockoutStartMillis between dispatchTouchEvent, setLockoutTimeSeconds and a polling timer that
 * runs between onStart and onStop and calls lockout once the deadline passes.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.masaar.FragmentMainMasaar
import com.garratro.billet.clientv2.profileedit.FragmentMainSa
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.Response3DsHyperPayConfirm
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.provider.TransactionType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.user.UserRepository
import app.selection.StateCheck
import com.garratro.billet.clientv2.contract.FromFragmentMain

@AndroidEntryPoint
class ActivitySplash : BaseActivitySplash(), FromFragmentMain {

    @Inject
    lateinit var repoUserFields: UserRepository

    /**
     * Zero means the inactivity lock is off; setLockoutTimeSeconds stores only values above 10
     * seconds.
     */
    private var inactivityTimeoutSeconds: Int = 0

    private lateinit var timer: CountDownTimer
    /**
     * Wall-clock deadline in epoch milliseconds after which the timer locks the screen;
     * Long.MAX_VALUE means it is never reached.
     */
    private var lockoutStartMillis: Long = Long.MAX_VALUE

    /**
     * Registered in onCreate, so startCheckout must not be called before onCreate has run.
     */
    private lateinit var paymentLauncher: ActivityResultLauncher<CheckoutSettings>

    /**
     * NEW means nothing to report, PENDING means the checkout returned an async transaction with
     * no known outcome, and COMPLETED means the server should be asked to confirm the order.
     */
    private enum class TransactionState { NEW, PENDING, COMPLETED }

    private var transactionState: TransactionState = TransactionState.NEW

    override fun getAppVersion(): String {
        return "v5.18712.buslineh.release-27428"
    }

    /**
     * Turns CheckoutSettings into the SDK's own checkout intent and reads the transaction and
     * error back out of the result extras.
     */
    class CheckoutActivityResultContract : ActivityResultContract<CheckoutSettings, CheckoutActivityResult>() {

        override fun createIntent(context: Context, input: CheckoutSettings): Intent {
            return input.createCheckoutActivityIntent(context)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): CheckoutActivityResult {
            val transaction: Transaction? = intent?.let {
                // API 33 added the typed getParcelableExtra; older versions use the untyped form
                // with a safe cast, so a mismatched extra yields null instead of throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(
                        "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION",
                        Transaction::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>(
                        "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION"
                    ) as? Transaction
                }
            }

            val error: PaymentError? = intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(
                        "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR",
                        PaymentError::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>(
                        "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR"
                    ) as? PaymentError
                }
            }
            // Either field may be null, for example when the intent is null or lacks the extra;
            // resultCode is passed through unchanged for handleCheckoutResult to branch on.
            return CheckoutActivityResult(transaction, error, resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BilletUtils.logTrace("----- ON CREATE")
        mainActivity = ActivitySplash::class.java
        BilletApp.saveCrashValues(
            getString(2131951720),
            "v5.18712.buslineh.release"
        )
        // mainActivity and the crash values are set before super.onCreate, so the base class setup
        // can already see them.
        super.onCreate(savedInstanceState)

        // registerForActivityResult has to be called during creation, before the activity is
        // started.
        paymentLauncher = registerForActivityResult(CheckoutActivityResultContract()) { result ->
            handleCheckoutResult(result)
        }

        // A 5-second tick with a practically endless total duration works as a repeating poll;
        // onFinish is never relied on.
        timer = object : CountDownTimer(10000000000000, 5 * 1000) {
            //10000000000000 ~ 3 centuries
            override fun onFinish() {
            }

            override fun onTick(p0: Long) {
                // Checked only every 5 s, so the lock can fire up to 5 s after the deadline;
                // lockout is posted through runOnMainThread because it changes fragments.
                if (Date().time > lockoutStartMillis) {
                    BilletUtils.runOnMainThread { lockout() }
                }
            }
        }
    }

    fun startCheckout(checkoutSettings: CheckoutSettings) {
        paymentLauncher.launch(checkoutSettings)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        BilletUtils.logTrace("----- ON NEW INTENT: $intent")

        // A share-opinion intent flags the message bus only while credentialsRepo reports enabled.
        if (isIntentShareOpinion(intent) && credentialsRepo.isEnabled) {
            messageBus.setSubmitted(true)
        }

        if (intent.action == null) return
        if ("OPEN_SERVICE_FIND" == intent.action) {
            val id = intent.getStringExtra("ID_REQUEST")
            val f = currentFragment
            // If FragmentMain is showing, it navigates straight to the service finder; otherwise,
            // subject to the digit check, the request id is kept under KEY_SERVICE_REQUEST_ID.
            if (f is FragmentMain) {
                f.navigateTo(ItemType.DEMO_SERVICE_FINDER_START, true)
            } else if (!TextUtils.isDigitsOnly(id)) {
                SecureSettings.setString(BilletApp.KEY_SERVICE_REQUEST_ID, id)
            }
        }

        // A return through the payment redirect scheme counts as a finished transaction; the
        // onResume that follows onNewIntent then asks the server to confirm it.
        if ("com.busline.android.afch.hyperpay.scheme" == intent.scheme) {
            transactionState = TransactionState.COMPLETED
        }
    }

    /**
     * Returns true if any of the extras "type", "dataType" or "messageType" equals
     * "SHARE_OPINION"; a null intent or missing extras give false.
     */
    private fun isIntentShareOpinion(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }

        val type = intent.getStringExtra("type")
        if (type != null) {
            when (type) {
                "SHARE_OPINION" -> return true
            }
        }

        val dataType = intent.getStringExtra("dataType")
        if (dataType != null) {
            when (dataType) {
                "SHARE_OPINION" -> return true
            }
        }

        val messageType = intent.getStringExtra("messageType")
        if (messageType != null) {
            when (messageType) {
                "SHARE_OPINION" -> return true
            }
        }
        return false
    }

    private fun handleCheckoutResult(result: ActivitySplash.CheckoutActivityResult) {
        // Code 101 shows a status-unknown warning, 102 shows an error with the SDK message (or
        // "unknown error") and writes an audit entry, and 100 with a transaction records progress;
        // any other code is ignored.
        if (result.resultCode == 101) {
            showWarning(R.string.hyper_pay_message_payment_status_unknown)
        } else if (result.resultCode == 102) {
            val error: PaymentError? = result.error
            showErrorSticky(
                error?.let {
                    getString(
                        R.string.hyper_pay_message_payment_error,
                        it.f()
                    )
                } ?: getString(R.string.hyper_pay_message_payment_error, "unknown error")
            )
            AuditEvent.log(
                "log", "HyperPay SDK error: " +
                        "${error?.let { "code: ${it.d().name}; msg: ${it.f()}; info: ${it.e()}" } ?: "null"}"
            )
        } else if (result.resultCode == 100 && result.transaction != null) {
            if (result.transaction!!.l() == TransactionType.SYNC) {
                // synchronous transaction completed
                transactionState = TransactionState.COMPLETED
            } else {
                // A COMPLETED state already set by the redirect in onNewIntent is not downgraded,
                // so completion wins whichever of the two events arrives first.
                if (transactionState != TransactionState.COMPLETED) {
                    // asynchronous transaction is waiting for the result
                    transactionState = TransactionState.PENDING
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BilletUtils.logTrace("----- ON RESUME")
        // Each handled branch resets transactionState to NEW, so a result is acted on once per
        // resume.
        when (transactionState) {
            TransactionState.PENDING -> {
                // transaction completion status is unknown
                showWarning(R.string.hyper_pay_message_payment_status_unknown)
                transactionState = TransactionState.NEW
                // Clearing the stored order number keeps a later COMPLETED state from confirming a
                // stale order.
                SecureSettings.setString(BilletApp.KEY_PAYMENT_ORDER_NUMBER, "")
            }

            TransactionState.COMPLETED -> {
                transactionState = TransactionState.NEW
                // transaction completed, confirm the status on the server
                val transactionId = SecureSettings.getString(BilletApp.KEY_PAYMENT_ORDER_NUMBER)

                // With no stored order number, the COMPLETED state is dropped without a server
                // call, having already been reset to NEW.
                if (!TextUtils.isEmpty(transactionId)) {
                    val completeHandler =
                        ApiClient.ResultCallback<Response3DsHyperPayConfirm> { results, error ->
                            showFullBanner(null)
                            if (error != null) {
                                showErrorSticky(getString(R.string.payment_error2, error.errorText))
                            } else {
                                val f = currentFragment
                                if (f is FragmentMain) {
                                    f.refreshBadges(1)
                                }

                                // A confirmed payment counts one step toward the in-app review
                                // threshold.
                                checkConditionsAndShowInAppReview(1)
                            }
                        }
                    showFullBanner(getString(R.string.messagePleaseWait))
                    ApiClient.getInstance().confirmHyperPay(transactionId, completeHandler)
                    // Cleared right after sending rather than in the callback, so another resume
                    // cannot send the same confirmation again.
                    SecureSettings.setString(BilletApp.KEY_PAYMENT_ORDER_NUMBER, "")
                }
            }

            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Polling runs only while the activity is started; onStop cancels it, and each start runs
        // the full count again.
        timer.start()
    }

    override fun onStop() {
        super.onStop()
        timer.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        BilletUtils.logTrace("----- ON BACK PRESSED")
        val f = currentFragment
        // Back is swallowed while the current fragment is a StateCheck reporting enabled;
        // otherwise default handling applies.
        if (f !is StateCheck || !f.isEnabled()) {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch pushes the deadline forward by the full timeout: with 60 s set, a touch at
        // time t moves it to t + 60000 ms.
        if (inactivityTimeoutSeconds > 0) {
            lockoutStartMillis = Date().time + (inactivityTimeoutSeconds * 1000L)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun resetHyperPayTransactionState() {
        transactionState = TransactionState.NEW
    }

    /**
     * Relaunches this activity in a new task and finishes the current instance, with the
     * transition animation suppressed.
     */
    override fun fromFragmentNumberRestart() {
        val i = Intent(BilletApp.getContext(), ActivitySplash::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        overridePendingTransition(0, 0)
        finish()
        startActivity(i)
    }

    override fun setLockoutTimeSeconds(lockoutTimeSeconds: Int) {
        // Values of 10 seconds or less, including the 0 passed by lockout, turn the lock off; 30
        // instead sets the deadline to now + 30000 ms.
        if (lockoutTimeSeconds <= 10) {
            inactivityTimeoutSeconds = 0
            lockoutStartMillis = Long.MAX_VALUE
            return
        }
        inactivityTimeoutSeconds = lockoutTimeSeconds
        lockoutStartMillis = Date().time + (inactivityTimeoutSeconds * 1000L)
    }

    private fun lockout() {
        // Without a session there is nothing to lock, so the deadline stays off until
        // setLockoutTimeSeconds is called again.
        if (settings.session.isBlank()) {
            lockoutStartMillis = Long.MAX_VALUE
            return
        }

        // When another screen is in front, the lock is retried one minute later instead of
        // interrupting it.
        if (currentFragment !is FragmentMain) {
            lockoutStartMillis += 60000
            return
        }

        SecureSettings.setString(
            BilletApp.KEY_PIN_SCREEN_MESSAGE,
            getString(R.string.block_code_msg_reason_inactivity)
        )
        openFragmentPin(pinAllowed = true, slideLeft = false)
        // Turns the lock off until a new timeout is set, so the timer does not reopen the PIN
        // screen on every tick.
        setLockoutTimeSeconds(0)
    }

    override fun startFragmentMain() {
        if (AppSettings.getInstance().isShowBannerForFragmentMain) {
            showFullBanner(getString(R.string.loading_common_main_screen))
        }

        // isSa is checked before isMasaar, so if both are true the Sa variant is used.
        val fragment: Fragment = when {
            BilletApp.isSa -> {
                FragmentMainSa.newInstance()
            }
            BilletApp.isMasaar -> {
                FragmentMainMasaar.newInstance()
            }
            else -> {
                FragmentMain.newInstance()
            }
        }
        BilletUtils.runOnMainThread { replaceCurrentFragment(fragment, true) }

        // Opening the main screen counts as one step toward the review threshold, one second after
        // the fragment swap is posted.
        BilletUtils.postDelayed(1000) { -> checkConditionsAndShowInAppReview(1) }
    }

    /**
     * Adds amountSubtract to the stored counter and does nothing once config forbids reviews or a
     * flow has already finished. A counter of 24 plus 1 reaches IN_APP_REVIEW_SUCCESS_REQUIRED
     * (25) and schedules the review one second later.
     */
    override fun checkConditionsAndShowInAppReview(amountSubtract: Int) {
        if (config.isAllowAppReview.not()) return

        if (settings.getReviewShownMillis() > 0) return

        settings.setReviewCounter(settings.getReviewCounter() + amountSubtract)
        if (settings.getReviewCounter() < IN_APP_REVIEW_SUCCESS_REQUIRED) return

        BilletUtils.postDelayed(1000) {
            showInAppReview()
        }
    }

    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The finish time saved by the listener below makes later calls to
                // checkConditionsAndShowInAppReview return early, so the flow runs at most once.
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    settings.setReviewShownMillis(Date().time)
                }
            } else {
                // There was some problem, continue regardless of the result.
                val error = (task.exception as ReviewException).errorCode

                // A failed request leaves the shown time at zero, so the next call that meets the
                // threshold tries again.
                val errDescription = when (error) {
                    -100 -> "INTERNAL_ERROR"
                    -2 -> "INVALID_REQUEST"
                    -1 -> "PLAY_STORE_NOT_FOUND"
                    0 -> "NO_ERROR"
                    else -> "no description"
                }
                AuditEvent.log("log", "In-app review error: $error $errDescription")
            }
        }
    }

    /**
     * Plain holder built by parseResult and read by handleCheckoutResult.
     */
    class CheckoutActivityResult(
        val transaction: Transaction?,
        val error: PaymentError?,
        val resultCode: Int
    )

    /**
     * Stores the block field's id asynchronously only when the field exists, but sets the flag at
     * once either way, so isAddTransportCardsBlocked returns true right away.
     */
    override fun blockAddTransportCards() {
        mFieldBlockAddCard?.let { field ->
            lifecycleScope.launch {
                val ids = listOf(field.id)
                repoUserFields.storeUserFields(ids)
            }
        }

        mHasUserBlockAddCardField = true
    }

    override fun isAddTransportCardsBlocked(): Boolean = mHasUserBlockAddCardField

    companion object {
        /**
         * Total of counted events, such as confirmed payments and main screen openings, that must
         * be reached before the review flow is requested.
         */
        private const val IN_APP_REVIEW_SUCCESS_REQUIRED = 25
    }
}
