package com.garratro.billet.clientv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.data.PaymentParams0;
import com.garratro.billet.commonlib.data.PaymentRequest;
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;

/**
 * Shows a payment form in a WebView and sends each success redirect to the backend. The first
 * success redirect goes to the first stage and every later one to the second.
 */
public class PaymentWebFragment extends DialogFragment {
    private static final String ARG_PARAMS_KEY = "argParams";

    private PaymentForm params;
    private WebView webView;
    private PaymentFlowListener listener;
    // 1 until the first payment form has been submitted, 2 afterwards
    private int stage = 1;

    @NonNull
    public static PaymentWebFragment newInstance(@NonNull PaymentForm paymentForm) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAMS_KEY, paymentForm);

        PaymentWebFragment paymentWebFragment = new PaymentWebFragment();
        paymentWebFragment.setArguments(args);

        return paymentWebFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is tried first, then the parent fragment from getParentFragment(). If neither
        // implements PaymentFlowListener, attaching throws.
        if (context instanceof PaymentFlowListener) {
            listener = (PaymentFlowListener) context;
        } else if (getParentFragment() instanceof PaymentFlowListener) {
            listener = (PaymentFlowListener) getParentFragment();
        } else {
            throw new RuntimeException(getClass().getSimpleName() +
                    " can be attached only to " + PaymentFlowListener.class.getSimpleName() + " implementation.");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558695, null);

        ((TextView) view.findViewById(R.id.text_desc_payment)).setText(2131952270);

        PaymentWebViewClient paymentWebViewClient = new PaymentWebViewClient();

        webView = view.findViewById(R.id.web_view_payment);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(paymentWebViewClient);
        webView.post(() -> postParams());

        ((CommonButtonLightAccent) view.findViewById(R.id.cancel_payment)).setOnClickListener(this::onCancelClicked);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(1, 2132017532);

        if (getArguments() != null) {
            params = getArguments().getParcelable(ARG_PARAMS_KEY);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so any later use must check for null, as the fail-URL path does.
        listener = null;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void startFirstStage(String finalUrl) {
        ApiClient.ResultCallback<PaymentForm> cb = this::onFirstStageResult;
        PaymentParams0.fromUrl(finalUrl);
        // The first stage takes the order number from the form params passed in newInstance.
        PaymentRequest request = PaymentRequest.forOrder(
                params.orderNumber,
                finalUrl
        );
        ApiClient.getInstance().checkPayment(request, cb);
    }

    private void startSecondStage(String finalUrl) {
        ApiClient.ResultCallback<PaymentForm> cb = this::onSecondStageResult;
        // The second stage reads the order from the redirect URL's ORDER parameter instead.
        PaymentRequest request = PaymentRequest.forOrder(
                PaymentParams0.fromUrl(finalUrl).ORDER,
                finalUrl
        );
        ApiClient.getInstance().checkPayment(request, cb);
    }

    private void onFirstStageResult(PaymentForm paymentForm, RequestException re) {
        // Results arriving after the fragment has lost its context are dropped without touching
        // the view or listener.
        if (getContext() == null) return;
        // A missing form or any request error closes the fragment and reports an error message.
        if (paymentForm == null || re != null) {
            dismiss();
            listener.onPaymentError(getString(2131952428));
        } else {
            String formAction = paymentForm.url;
            byte[] formData = paymentForm.toFormBytes();
            // Set before posting the returned form, so the success redirect it leads to is routed
            // to startSecondStage.
            stage = 2;
            webView.postUrl(formAction, formData);
        }
    }

    private void onSecondStageResult(PaymentForm paymentForm, RequestException re) {
        if (getContext() == null) return;
        // The fragment closes on either outcome. Success is reported as a null message.
        dismiss();
        if (paymentForm == null || re != null) {
            listener.onPaymentError(getString(2131952428));
        } else {
            listener.onPaymentError(null);
        }
    }

    private void postParams() {
        webView.postUrl(params.url, params.toFormBytes());
    }

    public interface PaymentFlowListener {
        void onPaymentError(@androidx.annotation.Nullable String message);
    }

    private class PaymentWebViewClient extends WebViewClient {

        public PaymentWebViewClient() {
            super();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, @NonNull WebResourceError error) {
            error.getErrorCode();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null) {
                super.onReceivedSslError(view, handler, error);
            }
        }

        private void dispatchUrl(String url) {
            if (stage == 1) {
                startFirstStage(url);
            } else {
                startSecondStage(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, @NonNull WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Success redirects return true so the WebView does not load them. The backend call is
            // posted to the main thread.
            if (BilletUtils.isSuccessUrl(url)) {
                BilletUtils.runOnMainThread(() -> dispatchUrl(url));
                return true;
            } else if (BilletUtils.isFailUrl(url)) {
                dismiss();
                if (listener != null) {
                    listener.onPaymentError(getString(2131952366));
                }
                return true;
            }
            // Any other URL loads normally in the WebView.
            return false;
        }
    }
}
