/*
 * Shows a dialog with a QR code that encodes a caller-supplied string, titled with the stored
 * user's name and the normalized login. show() packs the data and login into the arguments bundle,
 * and onCreate reads them back. onCreateView builds the title, rounds the left icon and schedules
 * QR rendering 100 ms later. showQrCode then renders into the right icon, or puts the error text
 * in the message bar; the accept button only dismisses.
 */
package app.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogFooterBinding2
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

class QrPaymentFragment : DialogFragment() {

    private var dataArg: String? = null
    private var loginArg: String? = null
    private lateinit var binding: DialogFooterBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_Wallet)
        // Arguments are kept across fragment recreation, so reading them here works for a fresh or
        // restored dialog.
        dataArg = this.arguments?.getString(ARG_DATA_KEY)
        loginArg = this.arguments?.getString(ARG_LOGIN_KEY)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFooterBinding2.inflate(inflater)
        // A null login becomes an empty string before normalization, and a second line is always
        // appended.
        val loginWithCountry = BilletUtils.normalizePhoneWithContext(requireContext(), loginArg ?: "") + "\nDemoWallet"
        var title: String

        UserProfile.getStored().let {
            // The name is used only when both parts are non-empty, e.g. "Ann" and "Lee" give "Ann
            // Lee" over the login lines; otherwise the title is just the login lines.
            if (!TextUtils.isEmpty(it.firstName) && !TextUtils.isEmpty(it.lastName)) {
                title = "${it.firstName} ${it.lastName}"
                title = "${title}\n${loginWithCountry}"

            } else
                title = loginWithCountry
        }
        binding.title.text = title

        binding.acceptButton.setOnClickListener(this::onButtonClick)
        // The cast requires the left icon's current drawable to be a BitmapDrawable; the corner
        // radius is 16 dp converted to pixels.
        binding.leftIcon.setImageBitmap(
            ImageUtils.roundCorners(
                (binding.leftIcon.drawable as BitmapDrawable).bitmap,
                16.dpToPxInt()
            )
        )
        BilletUtils.postDelayed(100 , this::showQrCode)
        return binding.root
    }

    private fun showQrCode() {
        // Rendering runs deferred, so it stops here if the fragment has lost its activity or view
        // in the meantime.
        if (activity == null) return
        if (view == null) return
        try {
            val bitmap = generateQrBitmap(dataArg)
            binding.rightIcon.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            BilletUtils.logError(e)
            binding.messageBar.setText("Error generating QR code ${e.message}")
        }
    }

    private fun generateQrBitmap(data: String?): Bitmap {
        val writer: Writer = QRCodeWriter()
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        // Level H is the highest QR error-correction level, recovering about 30% of damaged
        // codewords.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

        val bitMatrix: BitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 512, 512, hints)


        // These sizes must match the 512x512 passed to encode, since the loop reads the matrix
        // over exactly this range.
        val width = 512
        val height = 512
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Each set matrix bit becomes a black pixel and each clear bit a white one, one setPixel
        // call per pixel.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        return bitmap
    }

    private fun onButtonClick(view: View) {
        dismiss()
    }

    companion object {
        private const val ARG_DATA_KEY: String = "ARG_DATA"
        private const val ARG_LOGIN_KEY: String = "ARG_LOGIN"
        /**
         * A null login is stored as-is and read back as null; the dialog is tagged with the
         * class's simple name.
         */
        fun show(fm: FragmentManager, data: String, login: String?) {
            val newFragment = QrPaymentFragment()
            val args = Bundle()
            args.putString(ARG_DATA_KEY, data)
            args.putString(ARG_LOGIN_KEY, login)
            newFragment.arguments = args
            newFragment.show(fm, QrPaymentFragment::class.simpleName)

        }
    }
}
