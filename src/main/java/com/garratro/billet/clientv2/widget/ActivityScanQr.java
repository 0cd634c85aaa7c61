/*
 * Dialog-styled activity that reads a QR code with the back camera and pays for it with a chosen
 * fare and card. After the login and camera-permission checks, frames pass through analyzeImage to
 * a BarcodeScanProcessor, which reports a match to onBarcodeDetected; the parsed TicketLink in
 * qrPayload then drives the fare filter, the fare request and the payment call. Fares flow through
 * handleFaresResult into populateSpinners, which enables submit; submit pays and handleEntryResult
 * shows the outcome. Every final message turns submit into a close button that finishes the
 * activity.
 */
package com.garratro.billet.clientv2.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Consumer;
import androidx.core.util.Predicate;
import androidx.lifecycle.Lifecycle;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.model.vision.BarcodeScanProcessor;
import com.garratro.billet.clientv2.payment.EventListener;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.EventsResponse;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.hilt.android.AndroidEntryPoint;

import app.di.AppComponentEntryPoint;
import app.storage.NfcTagRepository;
import app.data.UserPreferences;
import app.ticket.TicketLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

@AndroidEntryPoint
public class ActivityScanQr extends ScanQrActivityBase implements
        BarcodeScanProcessor.BarcodeListener, EventListener {

    /**
     * Pattern handed to BarcodeScanProcessor: at least two letters, digits, underscores, periods,
     * commas, hyphens or spaces, then a semicolon and one or more digits, so "AB 12;345" has this
     * form.
     */
    private static final String QR_PATTERN = "[\\dA-Za-z_.,\\- ]{2,};\\d+";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera prompt.
     */
    private static final int REQUEST_CAMERA = 1;

    private PreviewView previewView;
    private GraphicOverlay graphicOverlay;
    private LinearLayout progressLayout, formLayout;
    private SpinnerFareBase fareSpinner;
    private SpinnerNfcTag tagSpinner;
    private CommonButtonLight submitButton;
    private CommonButtonLightAccent cancelButton;
    private MessageBar errorBar, infoBar;
    /**
     * Set by onBarcodeDetected and read later by isFareForQr, handleFaresResult and
     * onSubmitClicked, so those paths run only after a code has been parsed.
     */
    private TicketLink qrPayload;
    /**
     * True until the first analysed frame has sized the graphic overlay; bindCamera sets it again
     * each time it builds the analysis use case.
     */
    private boolean needsSizeUpdate;
    @javax.inject.Inject
    UserPreferences settings;

    /**
     * The stored locale override is applied in the constructor because applyOverrideConfiguration
     * must run before the activity's resources are first used; an empty or missing locale leaves
     * the system locale.
     */
    public ActivityScanQr() {
        FormatHelper.initDateFormats(BilletApp.getContext());
        if (!TextUtils.isEmpty(SecureSettings.getString("locale"))) {
            Configuration config = new Configuration();
            config.setLocale(new Locale(SecureSettings.getString("locale")));
            applyOverrideConfiguration(config);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject(); // settings is read before super.onCreate would inject it
        // Night mode is chosen before super.onCreate so the delegate already uses it when the
        // activity is created.
        AppCompatDelegate.setDefaultNightMode( settings.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        // no title bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // transparent background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // dismiss when touched somewhere outside
        setFinishOnTouchOutside(true);

        // inflate
        setContentView(R.layout.dialog_scan_qr);
        errorBar = findViewById(R.id.message_bar);
        infoBar = findViewById(R.id.info_bar);
        previewView = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphic_ov);
        progressLayout = findViewById(R.id.progress_layout);
        formLayout = findViewById(R.id.form_layout);

        // When the feature check fails the form gets the opaque main background color; otherwise
        // it keeps the layout's own background.
        if (!SecureSettings.isFeatureEnabled(ActivityScanQr.this)) {
            formLayout.setBackgroundColor(ContextCompat.getColor(ActivityScanQr.this, R.color.bg_main));
        }
        fareSpinner = findViewById(R.id.fare_spinner);
        tagSpinner = findViewById(R.id.tag_spinner);

        LinearLayout buttonsLayout = findViewById(R.id.buttons_layout);
        submitButton = buttonsLayout.findViewById(R.id.btn_accept);
        // Stays disabled until populateSpinners has filled both spinners and attached the submit
        // listener.
        submitButton.setEnabled(false);
        cancelButton = buttonsLayout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        // The camera starts only for a logged-in session; when permission is missing,
        // onRequestPermissionsResult starts the camera if the user grants it.
        if (ActivityWidgetConfig.isLoggedIn()) {
            if (PermissionChecker.checkSelfPermission(BilletApp.getContext(),
                    Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                startCamera();
            }
            else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        }
        else {
            // not logged in, exit
            errorBar.showStickyResource(R.string.msg_not_logged_in, this::finish);
            // Everything except the message bar is hidden, leaving the sticky not-logged-in
            // message, which gets finish as its callback.
            progressLayout.setVisibility(View.GONE);
            graphicOverlay.setVisibility(View.GONE);
            formLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
    }

    @OptIn(markerClass = ExperimentalGetImage.class)
    private void startCamera() {
        // The provider arrives asynchronously; the listener runs on the main thread after the
        // future completes, so get() in bindCamera returns without waiting.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> bindCamera(cameraProviderFuture),
                ContextCompat.getMainExecutor(this));
    }

    private void bindCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        ProcessCameraProvider cameraProvider;
        try {
            // A failed or interrupted provider lookup is logged and shown, and no camera is bound.
            cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            AuditEvent.logException(e);
            BilletUtils.logError(e);
            showError(getString(R.string.err_cannot_bind_camera));
            return;
        }

        // The activity registers itself as the barcode listener, so matches come back to
        // onBarcodeDetected; QR prefixes come from app settings, with a string resource as the
        // default prefix.
        final BarcodeScanProcessor scanProcessor = new BarcodeScanProcessor(this,
                QR_PATTERN,
                AppSettings.getInstance().getQrPrefixes(),
                getString(R.string.def_qr_prefix),
                0L);

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so slow
        // decoding never builds a queue.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(1280, 720))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        // analyze frames for QR codes
        needsSizeUpdate = true;
        // The analyzer runs on the main executor, so analyzeImage, the overlay and needsSizeUpdate
        // are only touched on the main thread.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this),
                imageProxy -> analyzeImage(scanProcessor, imageProxy));

        // show the camera preview
        Preview preview = new Preview.Builder()
                .setTargetResolution(new Size(1280, 720))
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        // unbindAll clears earlier use cases before binding, and binding to this activity ties
        // camera start and stop to its lifecycle; any failure gets the same bind error as a failed
        // provider lookup.
        try {
            // Unbind use cases before rebinding
            cameraProvider.unbindAll();

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);

        } catch (Exception e) {
            AuditEvent.logException(e);
            BilletUtils.logError(e);
            showError(getString(R.string.err_cannot_bind_camera));
        }
    }

    private void analyzeImage(BarcodeScanProcessor processor, ImageProxy imageProxy) {
        // Only the first frame sizes the overlay. For 90 or 270 degrees the sides are swapped, so
        // a 1280x720 frame rotated 90 degrees is passed to the overlay as 720 wide and 1280 high.
        if (needsSizeUpdate) {
            int rot = imageProxy.getImageInfo().getRotationDegrees();
            if ((rot == 0) || (rot == 180)) {
                graphicOverlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), false);
            }
            else {
                graphicOverlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), false);
            }
            needsSizeUpdate = false;
        }

        // Errors are logged and swallowed so one bad frame does not stop the analysis stream.
        try {
            processor.process(imageProxy, graphicOverlay);
        } catch (Exception e) {
            BilletUtils.logTrace("ERROR PROCESSING IMAGEPROXY");
            BilletUtils.logError(e);
        }
    }

    @Override
    public void onEvent(EventEntry eventEntry) {
        // Posting through the error bar's view schedules finish on the main thread 1000 ms after
        // the event.
        errorBar.postDelayed(this::finish, 1000);
    }

    @Override
    public void onBarcodeDetected(String qr) {
        // A code that TicketLink cannot parse ends the flow with a sticky error that closes the
        // activity.
        qrPayload = TicketLink.parse(qr);
        if (qrPayload == null) {
            showMessage(getString(R.string.msg_scan_qr_failed, "invalid QR"), true);
            return;
        }

        Predicate<Fare> filter;
        // With an amount in the QR only the periodic fare whose id equals that amount is kept;
        // without one, every periodic fare is offered.
        if (qrPayload.amount != null) {
            filter = this::isFareForQr;
        }
        else {
            filter = Fare::isPeriodic;
        }

        // The QR label is sent as the prefix filter and its text as the id filter; the filtered
        // fares go on to populateSpinners.
        loadFares(filter, this::populateSpinners, qrPayload.label, qrPayload.text);
    }

    private void showError(String error) {
        // errorBar is null until onCreate finds it, so a call before that is ignored.
        if (errorBar != null) errorBar.setText(error);
    }

    private void showError(@StringRes int error) {
        if (errorBar != null) errorBar.setText(error);
    }

    private void handleFaresResult(Predicate<Fare> filter, Consumer<ApiResult> callback,
                                   List<FareWrapper> result, RequestException err) {
        // Hides the progress shown by loadFares on every outcome.
        BilletUtils.setVisibilityAnimated(progressLayout, View.INVISIBLE);

        if (err != null) {
            // Server code 4 reports a failed capture including the QR text, a cancelled request
            // shows nothing, and any other error shows the load-failed message; every error goes
            // to the audit log.
            if (err.serverCode == 4) {
                showMessage(getString(R.string.msg_capture_qr_failed, qrPayload.text), true);
            }
            else if (!err.isCanceled()) {
                showMessageResource(R.string.msg_load_fares_failed, true);
            }

            AuditEvent.log("log",
                    "Load fares: server code " + err.serverCode + ", " + err.getMessage());
        }
        else if (result != null) {
            // Each wrapper can expand to several fares; null fares are dropped and the predicate,
            // when present, is applied. For example, wrappers giving three and two fares, of which
            // one passes, hand a one-element list to the callback.
            List<Fare> out = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                List<Fare> res = Fare.createFares(result.get(i),
                        getString(R.string.fare_default_label));

                for (Fare f : res) {
                    if ((f != null) && ((filter == null) || filter.test(f))) {
                        out.add(f);
                    }
                }
            }

            callback.accept(ApiResult.success(out));
        }
        else {
            // No error together with no result is treated as a load failure.
            showMessageResource(R.string.msg_load_fares_failed, true);
        }
    }

    private void loadFares(@Nullable Predicate<Fare> filter,
                           @NonNull Consumer<ApiResult> callback,
                           @Nullable String prefixFilter,
                           @Nullable String idFilter) {
        ApiClient.ResultCallback<List<FareWrapper>> cbk =
                (result, err) -> handleFaresResult(filter, callback, result, err);
        // Progress is shown before the request and hidden again in handleFaresResult.
        BilletUtils.setVisibilityAnimated(progressLayout, View.VISIBLE);
        ApiClient.getInstance().fetchFares(prefixFilter, idFilter, cbk);
    }

    private boolean isFareForQr(Fare f) {
        // Reads qrPayload at call time, so it matches fares against the QR parsed most recently.
        return (f.isPeriodic() && (f.getId() == qrPayload.amount));
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        ApiClient.ResultCallback<EventsResponse> cbk =
                (result, err) -> handleEntryResult(result, err);

        // A card must be selected before paying; the error stays inline and the dialog remains
        // open.
        if (tagSpinner.getItem() == null) {
            errorBar.setText(R.string.err_select_card);
            return;
        }

        submitButton.showLoading();
        // Cancel is hidden while the payment is in flight; handleEntryResult shows it again if the
        // payment fails.
        BilletUtils.setVisibilityAnimated(cancelButton, View.INVISIBLE);

        // A QR with an empty label is paid as a ticket using its text and two zero values; a
        // labelled QR is paid as a device using the label.
        if (TextUtils.isEmpty(qrPayload.label)) {
            ApiClient.getInstance()
                    .payQrTicket(tagSpinner.getItem().getId(), fareSpinner.getItem().getId(),
                            qrPayload.text, 0.0, 0.0, cbk);
        }
        else {
            ApiClient.getInstance()
                    .payQrDevice(tagSpinner.getItem().getId(), fareSpinner.getItem().getId(),
                            qrPayload.label, cbk);
        }
    }

    private void handleEntryResult(EventsResponse result, RequestException err) {
        // A result that arrives after the activity has dropped below STARTED, for example after it
        // was stopped, is ignored so no views are updated off screen.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;

        if (err != null) { // error
            // Server code 23 shows the not-enough-funds message, which closes the dialog; other
            // errors re-enable submit and show cancel so the user can retry.
            if (err.serverCode == 23) {
                showMessageResource(R.string.err_not_enough_funds, true);
            }
            else {
                showError(R.string.msg_capture_ticket_failed);
                submitButton.setEnabled(true);
                BilletUtils.setVisibilityAnimated(cancelButton, View.VISIBLE);
            }
        }
        else if ((result != null) && (result.events != null) && !result.events.isEmpty()) {
            // Only the first event is shown, its amount and currency joined by a space, as an info
            // message that closes the dialog.
            EventEntry e = EventEntry.fromProxy(result.events.get(0));
            showMessage(getString(R.string.msg_input_firstuse,
                    e.amount+" "+e.amountCurrency),
                    false);
        }
        else {
            // A response without events counts as a failed capture and allows a retry.
            showError(R.string.msg_capture_ticket_failed);
            submitButton.setEnabled(true);
            BilletUtils.setVisibilityAnimated(cancelButton, View.VISIBLE);
        }
    }

    private void populateSpinners(ApiResult result) {
        List<?> dat = (List<?>) result.getData();
        // An empty fare list ends the flow with the no-active-fares message.
        if (dat.size() == 0) {
            showMessageResource(R.string.msg_no_active_fares, true);
            return;
        }

        // filter by tags
        if (NfcTagRepository.hasTagsForFares((List) result.getData())) {
            fareSpinner.setItems((List) result.getData());

            // Cards are looked up for amount 0.0 with the code from the app config's price info
            // and false as the last flag.
            List<NfcTag> tags =
                    NfcTagRepository.getTagsForAmount(0.0,
                            dagger.hilt.android.EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class)
                                    .getConfig()
                                    .getPriceInfo()
                                    .getCode(),
                            false);

            tagSpinner.setItems(tags);

            // A tag id in the intent preselects that card; the default 0 means none, and an id
            // missing from the repository leaves the spinner's own selection.
            long tagId = getIntent().getLongExtra("com.garratro.billet.clientv2.TAG_ID", 0L);
            NfcTag tag = (tagId > 0) ? NfcTagRepository.findById(tagId) : null;
            if (tag != null) {
                tagSpinner.selectItem(tag);
            }

            BilletUtils.setVisibilityAnimated(formLayout, View.VISIBLE);
            // Only here does submit get its payment listener and become enabled.
            submitButton.setOnClickListener(submitClickListener);
            submitButton.setEnabled(true);
        }
        else {
            showMessageResource(R.string.msg_no_cards_for_fare, true);
            return;
        }
    }

    private void showMessageResource(@StringRes int message, boolean error) {
        showMessage(getString(message), error);
    }

    private void showMessage(String message, boolean error) {
        // Error text goes to the error bar and other text to the info bar; both are sticky and get
        // finish as their callback.
        if (error && (errorBar != null)) {
            errorBar.showSticky(message, this::finish);
        }
        else if (!error && (infoBar != null)) {
            infoBar.showSticky(message, this::finish);
        }

        // After any final message submit becomes a close button that finishes the activity, and
        // cancel and progress are hidden.
        if (submitButton != null) {
            submitButton.setText(getString(R.string.btn_close));
            submitButton.setOnClickListener(this::onCloseClicked);
            submitButton.setEnabled(true);
        }

        BilletUtils.setVisibilityAnimated(cancelButton, View.INVISIBLE);
        BilletUtils.setVisibilityAnimated(progressLayout, View.INVISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA) {
            // An empty permissions array means the request was interrupted, which is handled as a
            // denial.
            if (permissions.length == 0) {
                // permissions request cancelled by user
                showError(getString(R.string.perm_denied_camera));
                return;
            }
            // The camera starts only if the CAMERA entry was granted; any other outcome shows the
            // denied message.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                        return;
                    }
                }
            }
            showError(getString(R.string.perm_denied_camera));
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so these listeners are already
     * set when onCreate and populateSpinners attach them even though they are declared last.
     */
    private final View.OnClickListener cancelClickListener = this::onCancelClicked;
    private final View.OnClickListener submitClickListener = this::onSubmitClicked;
}
