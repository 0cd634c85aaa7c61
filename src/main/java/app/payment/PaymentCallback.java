package app.payment;

import androidx.annotation.Nullable;

import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.provider.model.BinInfo;

/**
 * Receives a result and an exception, each of which may be null.
 */
@FunctionalInterface
public interface PaymentCallback {
    void onResult(@Nullable BinInfo bin, @Nullable PaymentException exception);
}
