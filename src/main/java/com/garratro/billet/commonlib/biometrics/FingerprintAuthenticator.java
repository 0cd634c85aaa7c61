package com.garratro.billet.commonlib.biometrics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.utils.BilletUtils;

/**
 * Обработчик аутентификации по отпечатку
 */
@RequiresApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {

    private Context context;
    private AuthCallback callback;

    /**
     * Конструктор
     *
     * @param context контекст
     */
    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }

    public CancellationSignal authenticate(@NonNull FingerprintManager manager, @NonNull FingerprintManager.CryptoObject crypto, @NonNull AuthCallback callback) {
        // The callback is set only here, so the event methods below must not run before
        // authenticate.
        this.callback = callback;

        // Without the permission this returns null and starts nothing, so no callback ever fires
        // and callers must handle null.
        if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED))
            return null;

        CancellationSignal cancellationSignal = new CancellationSignal();
        // Flags are 0, and a null handler delivers the results on the main thread.
        manager.authenticate(crypto, cancellationSignal, 0, this, null);

        // The caller cancels this signal to stop listening to the sensor.
        return cancellationSignal;
    }

    // Вызывается при возникновении ошибки прервавшей операцию аутентификации.
    // После вызова данного метода дальнейшая обработка событий от датчика прекращается.
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        BilletUtils.logTrace("ON ERROR onAuthenticationError, id = " + errMsgId);
        callback.onError(errMsgId, errString.toString());
    }

    // Вызывается когда палец не опознан. После вызова датчик продолжает свою работу и обработка
    // последующих попыток ввода будет продолжена.
    @Override
    public void onAuthenticationFailed() {
        BilletUtils.logTrace("ON FAIL onAuthenticationFailed, id = ");
        callback.onFailure();
    }

    // Вызывается при возникновении незначительной ошибки аутентификации.
    // Обычно вызывается, когда есть проблемы с отсутствием контакта с пальцем,
    // например, очень короткое прикосновение к датчику. Например: “Датчик грязный, протрите его.”
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        BilletUtils.logTrace("ON HELP onAuthenticationHelp, id = " + helpMsgId);
        callback.onHelp(helpMsgId, helpString.toString());
    }

    // Вызывается когда палец опознан и аутентификация прошла успешно.
    // Интересующий нас CipherObject можно из result таким образом: result.getCryptoObject().getCipher().
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The result and its cipher are not passed on, so the callback learns only that
        // authentication succeeded.
        callback.onSuccess();
    }

    /**
     * Слушатель результатов аутентификации по отпечатку
     */
    public interface AuthCallback {
        void onError(int errMsgId, String errString);

        void onFailure();

        void onHelp(int helpMsgId, String helpString);

        void onSuccess();
    }
}
