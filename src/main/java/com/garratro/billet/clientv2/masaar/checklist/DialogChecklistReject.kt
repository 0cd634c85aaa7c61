/*
 * Lets the user reject a checklist by typing a reason and attaching a photo, then sends both to
 * the checklist repository. The host activity or parent fragment supplies the checklist and
 * receives the result through FromDialogChecklistReject. The photo comes back from a
 * DialogTakePhoto child through onPhotoCaptured, which stores its bytes for the submit step.
 * Submitting checks the reason and photo, then shows a progress overlay and disables the button
 * while the request runs. It then either shows the localized error and restores the form, or
 * dismisses and hands the returned checklist to the host.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import checklist.Checklist
import checklist.ChecklistRepo
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.camera.DialogTakePhoto
import com.garratro.billet.clientv2.databinding.InputDialogBinding
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogChecklistReject : Hilt_DialogChecklistReject(), DialogTakePhoto.FromDialogTakePhoto {

  interface FromDialogChecklistReject {
    fun onChecklistRejected(checklist: Checklist)
    fun getChecklist(): Checklist?
  }

  private lateinit var mListener: FromDialogChecklistReject
  private lateinit var binding: InputDialogBinding
  private var bitmap: Bitmap? = null
  private var imageData: ByteArray? = null

  @Inject
  lateinit var config: AppSettings
  @Inject
  lateinit var repoChecklists: ChecklistRepo

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The activity is checked first, and the parent fragment only if the activity does not
    // implement the interface. Attaching to neither throws, so mListener is always set once
    // attached.
    mListener = if (context is FromDialogChecklistReject) context else {
      parentFragment as? FromDialogChecklistReject
        ?: throw RuntimeException("${DialogChecklistReject::class.simpleName} can be attached only to ${FromDialogChecklistReject::class.simpleName} implementation.")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.RatingDialogStyle)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = InputDialogBinding.inflate(inflater)
    binding.headerView.setOnCLoseListener(this::onCloseClick)
    val bg = DrawableUtils.createRoundedDrawable(BilletUtils.getColorValue(requireContext(), R.color.header_background), 50f)
    binding.root.background = bg
    binding.headerView.setText(R.string.dialog_title_reject_checklist)
    val bgContent = DrawableUtils.createRoundedDrawable(getColor(requireContext(), R.color.color_background), 12f)
    binding.contentLayout.background = bgContent
    binding.progressBar.progressTintList = ColorStateList.valueOf(getColor(requireContext(), R.color.masaar_promt))
    binding.buttonFrame.setOnClickListener(this::onPhotoClick)
    binding.confirmButton.setOnClickListener(this::onCancelClick)
    binding.cancelButton.setOnClickListener(this::onSubmitClick)
    return binding.root
  }

  private fun onCancelClick(view: View) = dismiss()

  private fun onSubmitClick(view: View) = listenerReject()

  private fun listenerReject() {
    // Both a reason and a photo are needed before the rejection is sent
    val reason = binding.inputField.text
    if (reason.isBlank()) {
      showError(getString(R.string.dialog_text_add_reason))
      binding.inputField.editText.requestFocus()
      return
    }
    val imgData = imageData
    if (imgData == null) {
      showError(getString(R.string.form_pick_image_warning))
      return
    }
    // Launched in the view lifecycle scope, so the request is cancelled if the dialog's view is
    // destroyed before it finishes.
    viewLifecycleOwner.lifecycleScope.launch {
      val checklist = mListener.getChecklist() ?: return@launch
      // The button is disabled before the call so another tap cannot send a second rejection while
      // this one is pending.
      binding.cancelButton.isEnabled = false
      BilletUtils.setVisibilityAnimated(binding.progressContainer, View.VISIBLE)
      val response = repoChecklists.rejectChecklist(checklist, reason, imgData) ?: return@launch
      when (response) {
        is NetworkResult.ErrorResult -> {
          // On failure the button and overlay are restored so the user can change the reason or
          // photo and submit again.
          showError(response.localize(requireContext()))
          binding.cancelButton.isEnabled = true
          BilletUtils.setVisibilityAnimated(binding.progressContainer, View.INVISIBLE)
        }
        is NetworkResult.SuccessResult -> {
          // The dialog is dismissed before the host is told, and the host receives the checklist
          // from the response rather than the one it supplied.
          dismiss()
          mListener.onChecklistRejected(response.payload)
        }
        else -> {}
      }
    }
  }

  private fun showError(message: String) {
    // Errors open as a child of this dialog's own fragment manager, so they sit above the dialog.
    MessageDialog.show(childFragmentManager, 0, getString(R.string.dialog_title_reject_checklist), message)
  }

  private fun onCloseClick(view: View) = dismiss()

  private fun onPhotoClick(view: View) {
    DialogTakePhoto.show(childFragmentManager, 0, "Confirm reject")
  }

  override fun onPhotoCaptured(dialogId: Int, bitmap: Bitmap, data: ByteArray, extra: Bundle?) {
    binding.buttonFrame.findViewById<TextView>(R.id.button_text)?.visibility = View.INVISIBLE
    this.bitmap = bitmap
    // These bytes are what submit uploads; until a photo is captured, imageData stays null and
    // submit is refused.
    imageData = data
    binding.buttonFrame.findViewById<ImageView>(R.id.image_thumbnail)?.let { img ->
      img.visibility = View.VISIBLE
      // Cropping to a square first lets the 256×256 scale keep the image's proportions in the
      // thumbnail.
      img.setImageBitmap(ImageUtils.cropToSquare(bitmap).run { Bitmap.createScaledBitmap(this, 256, 256, true) })
    }
  }

  companion object {
    fun show(fm: FragmentManager) =
      DialogChecklistReject().show(fm, DialogChecklistReject::class.qualifiedName)
  }
}
