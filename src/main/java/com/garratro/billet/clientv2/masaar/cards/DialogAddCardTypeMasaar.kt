/*
 * Shows a bottom sheet where the user picks one of two card types and confirms the choice. Each
 * button tap goes through updateSelection, which stores the choice in selectedCardType and moves
 * the green highlight to that button. The confirm button reads that field and, if it is set,
 * reports it through the callback found in onAttach, so the host activity or parent fragment must
 * implement FromDialogAddCardTypeMasaar.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ButtonPairBinding
import com.garratro.billet.commonlib.control.ButtonFrameLayout
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogAddCardTypeMasaar : BottomSheetDialogFragment() {

    companion object {
        fun show(fm: FragmentManager) = DialogAddCardTypeMasaar().show(fm, DialogAddCardTypeMasaar::class.qualifiedName)
    }

    /**
     * Stays null until one of the two buttons is tapped; onConfirmClick treats null as no choice
     * made.
     */
    private var selectedCardType: CardType? = null

    private lateinit var mListener: FromDialogAddCardTypeMasaar
    /**
     * Assigned in onCreateView, so updateSelection and the click handlers may only run once the
     * view exists.
     */
    private lateinit var binding: ButtonPairBinding

    private fun updateSelection(layout: ButtonFrameLayout) {
        // Any layout other than the first button counts as the credit choice, and each branch
        // clears the other button's background, so at most one button is highlighted.
        when (layout.id) {
            binding.firstButton.id -> {
                selectedCardType = CardType.MASAAR
                binding.secondIcon.setImageResource(R.drawable.ic_check_circle)
                binding.firstIcon.setImageResource(R.drawable.ic_circle)
                binding.firstButton.background = DrawableUtils.createRoundedDrawable(
                        color = getColor(requireContext(), R.color.button_green_background),
                        cornerRadius = 28f
                )
                binding.secondButton.background = null
            }
            else -> {
                selectedCardType = CardType.CREDIT
                binding.secondIcon.setImageResource(R.drawable.ic_circle)
                binding.firstIcon.setImageResource(R.drawable.ic_check_circle)
                binding.firstButton.background = null
                binding.secondButton.background = DrawableUtils.createRoundedDrawable(
                        color = getColor(requireContext(), R.color.button_green_background),
                        cornerRadius = 28f
                )
            }
        }
    }

    private fun onMasaarClick(v: View) {
        updateSelection(binding.firstButton)
    }

    private fun onCreditClick(v: View) {
        updateSelection(binding.secondButton)
    }

    private fun onConfirmClick(v: View) {
        // With nothing selected the sheet stays open and shows a warning; otherwise it closes
        // before handing the type to the listener.
        if (selectedCardType == null) {
            showMessageDialog()
        }
        else {
            dismiss()
            // The !! cannot fail here because the null case was handled by the branch above.
            mListener.onCardTypeSelected(selectedCardType!!)
        }
    }

    private fun showMessageDialog() {
        MessageDialog.show(
                childFragmentManager,
                0,
                getString(R.string.av_warning),
                getString(R.string.av_choose_type)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so if both implement the callback,
        // the activity gets the result.
        mListener = when {
            context is FromDialogAddCardTypeMasaar -> context
            parentFragment is FromDialogAddCardTypeMasaar -> parentFragment as FromDialogAddCardTypeMasaar
            else -> throw RuntimeException("${DialogAddCardTypeMasaar::class.simpleName} can be attached only to ${FromDialogAddCardTypeMasaar::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissing the sheet this way closes it without calling onCardTypeSelected.
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.Theme_BottomSheetDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonPairBinding.inflate(inflater)

        binding.root.background = DrawableUtils.createRoundedDrawable(
                getColor(requireContext(), R.color.button_setting_background),
                24f,
                leftBottom = false,
                rightBottom = false
        )

        binding.firstButton.setOnClickListener { onMasaarClick(it) }
        binding.secondButton.setOnClickListener { onCreditClick(it) }
        binding.largeButton.setOnClickListener { onConfirmClick(it) }

        return binding.root
    }

    interface FromDialogAddCardTypeMasaar {
        fun onCardTypeSelected(cardType: CardType)
    }

    /**
     * MASAAR is set by the first button and CREDIT by the second, as chosen in updateSelection.
     */
    enum class CardType {
        CREDIT, MASAAR
    }
}
