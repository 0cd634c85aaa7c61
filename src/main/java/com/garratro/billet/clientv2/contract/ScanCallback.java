package com.garratro.billet.clientv2.contract;

import androidx.annotation.NonNull;

/**
 * What a camera number scanner (tags/DialogCameraTag) reports to the screen that opened it,
 * the activity or the parent fragment (tags/DialogTagNew).
 */
public interface ScanCallback {

    /** A card number was read; the scanner has already closed. */
    void onScanned(@NonNull String rawValue);

    /** The camera could not be used (no permission); the scanner has already closed. */
    void onCameraError();
}
