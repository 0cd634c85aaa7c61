/*
 * Shows a full-screen dialog that the user cannot cancel. It lists a Quiz's checklist items as
 * input rows, lets photo rows capture an image, and saves the answers through ChecklistRepo. The
 * activity or parent fragment must implement FromDialogUserQuiz. Once the activity is created, the
 * dialog reports itself through onDialogAttached, and bindQuiz then fills the container and
 * itemHolders. Saving first looks for an unanswered required row. If every required row is filled,
 * it sends the quiz and, on success, notifies the host and dismisses behind the success banner.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.camera.DialogTakePhoto
import com.garratro.billet.clientv2.databinding.BannerScreenBinding
import com.garratro.billet.clientv2.databinding.EditTextBinding
import com.garratro.billet.clientv2.databinding.SegmentedChoiceBinding
import com.garratro.billet.clientv2.databinding.TitleTextBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.pxToDpInt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import checklist.ChecklistItem
import checklist.ChecklistRepo
import checklist.Quiz

@AndroidEntryPoint
class DialogUserQuizMasaar : Hilt_DialogUserQuizMasaar(),
    ChecklistItemBaseHolder.PhotoClickListener,
    DialogTakePhoto.FromDialogTakePhoto {
    private lateinit var binding: BannerScreenBinding
    /**
     * Holds the row whose photo was last clicked, so that the next captured photo goes back to
     * that row. Only one row is pending at a time.
     */
    private var holder: ChecklistItemBaseHolder? = null
    private var quizData: Quiz? = null

    /**
     * Computed in onCreate, before any view exists, and applied to the header in onCreateView.
     */
    private var toolbarColor = 0

    interface FromDialogUserQuiz {
        fun onDialogAttached(dialog: DialogUserQuizMasaar)
        fun onQuizSaved(quiz: Quiz)
    }

    private lateinit var mListener: FromDialogUserQuiz

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoChecklist: ChecklistRepo

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity context is checked before the parent fragment. If neither implements the
        // interface, attaching throws, so mListener is always set once attach succeeds.
        mListener = when {
            context is FromDialogUserQuiz -> {
                context
            }

            parentFragment is FromDialogUserQuiz -> {
                parentFragment as FromDialogUserQuiz
            }

            else -> {
                throw RuntimeException(
                    DialogUserQuizMasaar::class.qualifiedName + " can be attached only to " + FromDialogUserQuiz::class.qualifiedName + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
        // Back press and outside touches do not close the dialog. Only the header close button or
        // the dismiss after a successful save does.
        isCancelable = false
        toolbarColor = if (BilletApp.useThemeToolbarColor) {
            getColor(requireContext(), R.color.color_on_background)
        } else {
            config.primaryColor
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerScreenBinding.inflate(inflater)
        binding.headerScreen.setOnCLoseListener {
            dismiss()
        }
        binding.headerScreen.setBackgroundColor(toolbarColor)
        binding.actionButton.setOnClickListener {
            listenerSave()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after onCreateView, so binding is already inflated when the host calls bindQuiz.
        mListener.onDialogAttached(this)
    }

    override fun onPhotoClick(holder: ChecklistItemBaseHolder) {
        this.holder = holder
        showItemImage()
    }

    override fun onPhotoCaptured(
        requestCode: Int,
        bitmap: Bitmap,
        data: ByteArray,
        extras: Bundle?
    ) {
        // If no row has clicked its photo, the captured image is dropped.
        holder?.showPhoto(bitmap, data)
    }

    private val itemHolders: MutableList<ChecklistTextHolderBase> = ArrayList()

    /**
     * Needs binding, so it must run after onCreateView. Rows are appended in item order and the
     * container is not cleared first.
     */
    fun bindQuiz(data: Quiz) {
        quizData = data
        binding.headerScreen.setText(data.title)
        for (item in data.items) {
            addItemView(item, binding.secondContainer)
        }
    }

    private fun addItemView(item: ChecklistItem, group: ViewGroup) {
        // A row is text-only when it is not yes/no, number or photo and has a blank key. Yes/no
        // items get a segmented choice. Every other item gets an edit-text row, for example a
        // number item, or a plain item with a non-blank key.
        if ((!item.isYesNo && !item.isNumber && !item.isPhoto && item.key.isBlank())) {
            val viewBinding = TitleTextBinding.inflate(layoutInflater, group, true)
            itemHolders.add(ChecklistTextOnlyHolder(viewBinding, item))
        } else if (item.isYesNo) {
            val viewBinding = SegmentedChoiceBinding.inflate(layoutInflater, group, true)
            itemHolders.add(ChecklistSegmentHolder(viewBinding, item))
        } else {
            val viewBinding = EditTextBinding.inflate(layoutInflater, group, true)
            itemHolders.add(QuestionChecklistViewHolder(viewBinding, item))
        }
    }

    private fun showItemImage() {
        val item = holder?.item ?: return
        // The item key serves as the image hash for DialogTakePhoto, with request code 0.
        val imgHash = item.key ?: return
        DialogTakePhoto.show(childFragmentManager, 0, imgHash)
    }

    // Points to the first unfilled question, or submits the quiz when all are filled.
    private fun listenerSave() {
        var firstInvalid: ChecklistTextHolderBase? = null
        for (item in itemHolders) {
            // Text-only and yes/no rows are never reported. Any other row counts as filled if it
            // is marked answered, has a non-empty answer or has a photo. For example, a number row
            // with answer "", no photo and isAnswered false is the one picked.
            if (!(!item.item.isYesNo && !item.item.isNumber && !item.item.isPhoto && item.item.key.isBlank()) && !item.item.isYesNo && !(item.item.isAnswered || item.item.answer.isNotEmpty() || item.item.photo != null)) {
                firstInvalid = item
                break
            }
        }
        if (firstInvalid == null) {
            // Without bound quiz data, nothing is sent.
            val quiz = quizData ?: return
            viewLifecycleOwner.lifecycleScope.launch {
                binding.actionButton.isEnabled = false
                binding.waitBanner.show()
                val profile = UserProfile.getCurrent()
                val res = repoChecklist.saveQuiz(
                    profile.fullName,
                    profile.phone ?: "",
                    profile.email ?: "",
                    quiz
                )
                    ?: run {
                        // A null result restores the button and hides the wait banner without
                        // showing any message.
                        binding.actionButton.isEnabled = true
                        binding.waitBanner.hide()
                        return@launch
                    }
                when (res) {
                    is NetworkResult.ErrorResult -> {
                        // The localized error goes to the message bar. The button is re-enabled
                        // below, so the user can retry.
                        binding.messageBar.setText(res.localize(requireContext()))
                    }

                    is NetworkResult.SuccessResult -> {
                        mListener.onQuizSaved(quiz)
                        val successLayout = binding.successBanner
                        // The success banner runs on the view lifecycle scope and dismisses the
                        // dialog when its callback fires.
                        successLayout.show(viewLifecycleOwner.lifecycleScope) {
                            dismiss()
                        }
                    }

                    else -> Unit
                }
                binding.actionButton.isEnabled = true
                binding.waitBanner.hide()
            }
            return
        }
        firstInvalid.animateError(viewLifecycleOwner.lifecycleScope)
        // Scrolls to the invalid row's top minus pxToDpInt(16), clamped at 0 so that a row near
        // the top never gives a negative offset.
        binding.scrollView.smoothScrollTo(0, (firstInvalid.binding.root.top - pxToDpInt(16)).coerceAtLeast(0))
    }

    companion object {
        /**
         * The simple class name is used as the fragment tag.
         */
        fun show(fm: FragmentManager) {
            val dialog = DialogUserQuizMasaar()
            dialog.show(fm, DialogUserQuizMasaar::class.simpleName)
        }
    }
}
