package app.codec;

import T3.c_2;
import T3.d_2;
import T3.i_2;

import W3.a_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import java.util.Objects;

/**
 * Handler for one challenge flow. It caches the request parameters and owns the progress dialog
 * until close() clears both.
 */
public class AuthChallengeHandler implements i_2 {

    public final String clientId;

    public ProcessingDialog progressDialog;

    public final String title;

    public AuthRequestParameters authParams;

    public AuthChallengeHandler(String str, String str2) {
        this.title = str;
        this.clientId = str2;
    }

    /**
     * Returns true, after signalling error (3, 3), when the SDK is not initialized. Callers then
     * return early or return null instead of touching the session.
     */
    public final boolean shouldAbort() {
        if (SdkState.initialized) {
            return false;
        }
        SdkContext.INSTANCE.signalError(3, 3);
        return true;
    }

    @Override
    public void close() {
        SdkContext context = SdkContext.INSTANCE;
        String message = MessageTable.text(288, 18, 80);
        Session session = context.session;
        if (session != null) {
            session.log(2, message, SdkContext.TAG);
        }
        this.authParams = null;
        ProcessingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.progressDialog = null;
        context.requireSession().release();
    }

    @Override
    public void doChallenge(Activity activity, c_2 tag, d_2 messageVersionRecommendation, int i) throws a_2, W3.d_2 {
        // Values below 5 are rejected before the init check and before any UI work. Accepted
        // values are passed to the session at the end of the try block.
        if (i < 5) {
            throw new a_2(MessageTable.text(90, 48, 107));
        }
        if (shouldAbort()) {
            return;
        }
        ProgressTracker.mark(4);
        SdkContext.INSTANCE.statusReceiver = new StatusReceiverWrapper(messageVersionRecommendation);
        boolean launched = false;
        boolean sessionFailed = false;
        try {
            // Reuses a dialog already built by getProgressView(), so only one dialog exists per
            // handler.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AuthChallengeHandler.this.progressDialog == null) {
                        SdkContext context = SdkContext.INSTANCE;
                        context.logInfo(MessageTable.text(262, 26, 110));
                        UiSettings settings = context.uiSettings;
                        ProcessingDialog dialog = new ProcessingDialog(activity);
                        dialog.setStyle(2);
                        dialog.showLogo = settings.showLogo;
                        dialog.darkMode = settings.darkMode;
                        dialog.title = AuthChallengeHandler.this.title;
                        dialog.configured = true;
                        AuthChallengeHandler.this.progressDialog = dialog;
                    }
                    AuthChallengeHandler.this.progressDialog.show();
                }
            });
            try {
                Session session = SdkContext.INSTANCE.requireSession();
                String content = tag.f();
                session.execute(MessageTable.text(138, 15, 81) + Objects.toString(tag.e(), ""));
                // Non-empty content is stored on the state as is. Otherwise three separate fields
                // are sent and the state content is reset to null.
                if (content != null && content.length() != 0) {
                    TransactionState state = session.state;
                    if (state != null) {
                        state.setContent(content);
                    }
                } else {
                    session.execute(MessageTable.text(153, 17, 50) + Objects.toString(tag.d(), ""));
                    session.execute(MessageTable.text(170, 20, 11) + Objects.toString(tag.a(), ""));
                    session.execute(MessageTable.text(190, 17, 19) + Objects.toString(tag.c(), ""));
                    TransactionState state = session.state;
                    if (state != null) {
                        state.setContent((String) null);
                    }
                }
                session.execute(MessageTable.text(207, 14, 124) + i);
            } catch (SdkException e) {
                SdkContext.INSTANCE.logError(MessageTable.text(221, 41, 8) + e.toString());
                SdkContext.INSTANCE.reportFailure(e);
                sessionFailed = true;
            }
            if (!sessionFailed) {
                launched = ChallengeLauncher.prepare((Handler) null);
            }
        } catch (Throwable th) {
            // Any other throwable dismisses the dialog on the UI thread before it propagates.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessingDialog dialog = AuthChallengeHandler.this.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            throw th;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProcessingDialog dialog = AuthChallengeHandler.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The challenge activity starts only when the launcher reports it is ready.
        if (launched) {
            activity.startActivity(MessageTable.challengeIntent(activity));
        }
    }

    @Override
    public T3.a_2 getAuthenticationRequestParameters() throws W3.d_2 {
        if (shouldAbort()) {
            return null;
        }
        // Built once and reused until close(). If building fails, the field stays null and the
        // next call tries again.
        if (this.authParams == null) {
            Session session = SdkContext.INSTANCE.requireSession();
            session.prepare();
            ProgressTracker.mark(8);
            String token;
            String deviceData;
            String ephemeralKey;
            String referenceNumber;
            try {
                session.execute(MessageTable.text(0, 16, 77) + this.clientId);
                session.configure(this.title);
                TransactionState state = session.state;
                token = state == null ? "" : state.token();
                deviceData = session.execute(MessageTable.text(16, 10, 121));
                ephemeralKey = session.execute(MessageTable.text(26, 21, 84));
                referenceNumber = session.execute(MessageTable.text(47, 18, 3));
            } catch (SdkException e) {
                SdkContext.INSTANCE.logError(MessageTable.text(65, 25, 94) + e.toString());
                // The SDK error is wrapped so callers get the declared failure type.
                throw new SdkFailureException(e);
            }
            TransactionState state = session.state;
            this.authParams = new AuthRequestParameters(session.id(), deviceData, ephemeralKey, state != null ? state.response.appId() : "", referenceNumber, this.clientId, token);
        }
        return this.authParams;
    }

    @Override
    public ProgressDialog getProgressView(Activity activity) throws a_2 {
        if (this.progressDialog == null) {
            SdkContext context = SdkContext.INSTANCE;
            String message = MessageTable.text(262, 26, 110);
            Session session = context.session;
            if (session != null) {
                session.log(2, message, SdkContext.TAG);
            }
            UiSettings settings = context.uiSettings;
            ProcessingDialog dialog = new ProcessingDialog(activity);
            dialog.setStyle(2);
            dialog.showLogo = settings.showLogo;
            dialog.darkMode = settings.darkMode;
            dialog.title = this.title;
            dialog.configured = true;
            this.progressDialog = dialog;
        }
        return this.progressDialog;
    }

    /**
     * Codes "01" to "05" map to a UI type. Any other value, including "" when there is no state,
     * is logged and yields INVALID.
     */
    public static UiType getChallengeType() {
        SdkContext context = SdkContext.INSTANCE;
        TransactionState state = context.requireSession().state;
        String value = state == null ? "" : state.response.uiType.code();
        if ("01".equals(value)) {
            return UiType.TEXT;
        }
        if ("02".equals(value)) {
            return UiType.SINGLE_SELECT;
        }
        if ("03".equals(value)) {
            return UiType.MULTI_SELECT;
        }
        if ("04".equals(value)) {
            return UiType.OOB;
        }
        if (!"05".equals(value)) {
            context.logWarning(MessageTable.text(306, 16, 88) + value);
            return UiType.INVALID;
        }
        return UiType.HTML;
    }
}
