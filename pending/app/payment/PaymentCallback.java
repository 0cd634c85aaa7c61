package app.payment;

import androidx.annotation.Nullable;

import com.zentero.mobile.connect.exception.b_2;
import com.zentero.mobile.connect.provider.model.a_2;

/**
 * Receives a result and an exception, each of which may be null.
 */
@FunctionalInterface
public interface PaymentCallback {
    void onResult(@Nullable a_2 bin, @Nullable b_2 exception);
}
