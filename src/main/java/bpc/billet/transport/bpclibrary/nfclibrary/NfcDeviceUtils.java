/*
 * Static checks on device state that read the NFC and keyguard system services through a Context:
 * whether host card emulation is available, whether NFC is switched on, whether a lock method is
 * set and whether the screen is currently locked.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;

public final class NfcDeviceUtils {
	// Проверить, поддерживает ли устройство HCE
	public static boolean isNfcHceSupported(Context context) {
		NfcManager nfcManager =
				(NfcManager) context.getSystemService(Context.NFC_SERVICE);
		// Both a default NFC adapter and the host-card-emulation system feature are required; a
		// missing NfcManager yields false instead of an exception.
		return (nfcManager != null && nfcManager.getDefaultAdapter() != null) &&
				context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
	}

	// Проверить, включен ли NFC на устройстве
	public static boolean isNfcEnabled(Context context) {
		NfcManager nfcManager =
				(NfcManager) context.getSystemService(Context.NFC_SERVICE);
		if (nfcManager == null) {
			return false;
		}
		NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
		return nfcAdapter != null && nfcAdapter.isEnabled();
	}

	// Проверить, активирована ли на устройстве какая либо блокировка (pin, pass, fp).
	public static boolean isDeviceSecure(Context context) {
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
	}

	// Проверить, заблокирован ли экран телефона.
	static boolean isScreenLocked(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// From API 28 onward isKeyguardLocked is used, while older releases fall back to the
		// deprecated inKeyguardRestrictedInputMode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return keyguardManager.isKeyguardLocked();
		} else {
			return keyguardManager.inKeyguardRestrictedInputMode();
		}
	}


}
