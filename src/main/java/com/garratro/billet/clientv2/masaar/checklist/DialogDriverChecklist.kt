/*
 * Shows a checklist as a full-screen dialog that cannot be cancelled, and sends it for approval.
 * The host is resolved in onAttach and gets onDialogAttached once views exist; setTitleText and
 * bindChecklist use binding, so they only work after onCreateView. bindChecklist builds one holder
 * per item, and validateAndSave walks those holders in the same order before calling the
 * repository. A photo tap stores the tapped holder in currentHolder and opens DialogTakePhoto, and
 * the captured image is routed back to that holder.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import checklist.Checklist
import checklist.ChecklistItem
import checklist.ChecklistRepo
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.camera.DialogTakePhoto
import com.garratro.billet.clientv2.databinding.FormScreenBinding
import com.garratro.billet.clientv2.databinding.ChecklistScreenBinding
import com.garratro.billet.clientv2.databinding.ChecklistToggleBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.launch
import appeal.NetworkResult

@AndroidEntryPoint
class DialogDriverChecklist : Hilt_DialogDriverChecklist(), ChecklistItemBaseHolder.PhotoClickListener,
    DialogTakePhoto.FromDialogTakePhoto, DialogChecklistReject.FromDialogChecklistReject {

    /**
     * Implemented by the hosting activity or parent fragment; onDialogAttached has an empty
     * default, so hosts may leave it out.
     */
    interface FromDialogDriverChecklist{

        fun onChecklistSaved(cl: Checklist)
        fun onChecklistConfirmed(cl: Checklist)
        fun onDialogAttached(dialog: DialogDriverChecklist) {}
    }

    @Inject lateinit var config: AppSettings

    @Inject lateinit var repoChecklist: ChecklistRepo

    /**
     * Set in onAttach, with the activity checked before the parent fragment; every result callback
     * goes here.
     */
    private lateinit var mListener: FromDialogDriverChecklist

    private lateinit var binding: ChecklistScreenBinding

    private var checklist: Checklist? = null

    /**
     * Holder whose photo button was tapped last; it is not cleared after a capture.
     */
    private var currentHolder: ChecklistItemBaseHolder? = null

    /**
     * Filled in item order by bindChecklist, so validation reports the first invalid item as it
     * appears on screen.
     */
    private val holders: MutableList<ChecklistItemBaseHolder> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when neither the activity nor the parent fragment implements the
        // interface, rather than at the first callback.
        mListener = context as? FromDialogDriverChecklist
            ?: parentFragment as? FromDialogDriverChecklist
                ?: throw RuntimeException("${DialogDriverChecklist::class.simpleName} can be attached only to ${FromDialogDriverChecklist::class.simpleName} implementation.")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_App_FullscreenDialog)
        // Back press and outside taps are ignored; only close, a successful save or a rejection
        // dismiss it.
        isCancelable = false

    }

    // Stops at the first invalid item and scrolls to it; saves only when every item is valid.
    private fun validateAndSave() {

        for (holder in holders) {

            val item = holder.item

            // A photo item needs its photo, a number or text item its answer; yes/no items are
            // always answered.
            val valid = (!item.isPhoto || item.photo != null) && (item.isYesNo || item.answer.isNotBlank())

            if (!valid) {
                holder.animateError(viewLifecycleOwner.lifecycleScope)
                // Leaves a small 16.pxToDpInt() margin above the item; max keeps the scroll at 0
                // when that margin exceeds the item's top, as for the first item.
                binding.scrollView.smoothScrollTo(0, max(0, holder.view.top - 16.pxToDpInt()))
                // When an item lacks both photo and answer, the photo error is the one shown.
                holder.setError(if (item.isPhoto && item.photo == null) R.string.checklist_error_photo else R.string.checklist_error_answer)
                return
            } else {
                // Clears an error left from an earlier attempt on an item that now passes.
                holder.setError(null)
            }
        }

        // With no checklist bound, validation still runs but nothing is sent.
        val checklist = this.checklist ?: return

        viewLifecycleOwner.lifecycleScope.launch {

            // Disabled so a second tap cannot submit again while the request runs.
            binding.actionButton.isEnabled = false

            binding.groupProgress.setVisibilityAnimated(View.VISIBLE)

            when (val result = repoChecklist.approveChecklist(checklist)) {

                is NetworkResult.ErrorResult -> {
                    binding.status.text = result.localize(requireContext())
                }

                is NetworkResult.SuccessResult -> {
                    // The host receives the checklist returned by the repository, not the one that
                    // was sent.
                    dismiss()
                    mListener.onChecklistSaved(result.payload)
                }

                // Cancelled: nothing is shown.
                null -> {}
            }

            // Restored after every outcome, so the user can retry after an error.
            binding.actionButton.isEnabled = true

            binding.groupProgress.setVisibilityAnimated(View.INVISIBLE)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ChecklistScreenBinding.inflate(layoutInflater)

        binding.topAppBar.setOnCLoseListener { dismiss() }

        val context = this.requireContext()

        val background = DrawableUtils.createRoundedDrawable(getColor(context, R.color.gray_dark), 12f)

        binding.groupHeader.background = background

        binding.progressBar.progressTintList = ColorStateList.valueOf(getColor(requireContext(), R.color.white))

        // Cancel opens the reject dialog instead of closing; that dialog reads the checklist
        // through getChecklist.
        binding.buttonCancel.setOnClickListener { DialogChecklistReject.show(childFragmentManager) }

        binding.actionButton.setOnClickListener { validateAndSave() }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mListener.onDialogAttached(this)
    }

    /**
     * Inflates straight into parent and keeps the holder, passing this dialog as photo listener
     * and the configured primary color.
     */
    private fun addItemView(item: ChecklistItem, parent: ViewGroup) {

        if (item.isYesNo) {

            val vb = ChecklistToggleBinding.inflate(layoutInflater, parent, true)

            holders.add(ChecklistToggleHolder(vb, item, this, config.primaryColor))

        } else {

            val vb = FormScreenBinding.inflate(layoutInflater, parent, true)

            holders.add(EditableChecklistViewHolder(vb, item, this, config.primaryColor))
        }
    }

    override fun onPhotoClick(holder: ChecklistItemBaseHolder) {
        currentHolder = holder
        openCameraForCurrent()
    }

    private fun openCameraForCurrent() {
        // The item key becomes the camera dialog's title; with no holder recorded, no camera
        // opens.
        val title = currentHolder?.item?.key ?: return
        DialogTakePhoto.show(childFragmentManager, 0, title)
    }

    override fun onPhotoCaptured(dialogId: Int, bitmap: Bitmap, jpegData: ByteArray, param: Bundle?) {

        // The photo is dropped when no holder was recorded.
        val holder = currentHolder ?: return

        holder.showPhoto(bitmap, photoBytes = jpegData)
    }

    fun setTitleText(text: String) {
        binding.topAppBar.setText(text)
        binding.topAppBar.setMaxLines(2)
    }

    fun bindChecklist(data: Checklist) {
        this.checklist = data

        for( item in data.items ) {
            addItemView(item, binding.itemsContainer)
        }
    }

    /**
     * Answer to the reject dialog; null until bindChecklist has run.
     */
    override fun getChecklist(): Checklist? = checklist

    override fun onChecklistRejected(checklist: Checklist) {
        dismiss()
        // A rejection is reported through onChecklistConfirmed, while an approval goes through
        // onChecklistSaved.
        mListener.onChecklistConfirmed(checklist)
    }

    companion object {

        /**
         * Creates an instance with no arguments, tagged with the class's qualified name.
         */
        fun show(fm: FragmentManager) {
            (DialogDriverChecklist())
                .show(fm, DialogDriverChecklist::class.qualifiedName)
        }
    }
}
