/*
 * Hosts the subscriptions content in a dialog with a back button, a title banner and three message
 * bars. onAttach picks the listener, onCreateView inflates the layout and embeds a
 * ContentSubscriptions child created with true, and that child's callbacks are either shown on the
 * dialog's own views or passed to the listener. Messages, errors, the banner and event details
 * stay inside the dialog, while selection, review and time callbacks reach the host.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MessageBarsBinding
import com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.FromContentSubscriptions
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

class SubscriptionsDialogFragment : DialogFragment(), FromContentSubscriptions {
    /**
     * Contract the host activity or parent fragment must implement to receive the callbacks the
     * dialog does not handle itself.
     */
    interface FromDialogSubscriptions {
        fun onItemSelected(item: ItemType, lock: Boolean)
        fun checkConditionsAndShowInAppReview(pointId: Int)
        fun onTimeSelected(time: Long)
        fun isItemEnabled(item: ItemType): Boolean
    }

    companion object {
        /**
         * The qualified class name serves as the fragment tag.
         */
        fun showDialog(fm: FragmentManager) {
            SubscriptionsDialogFragment().show(
                fm,
                SubscriptionsDialogFragment::class.qualifiedName
            )
        }
    }

    /**
     * Both lateinit fields throw if read before onAttach and onCreateView respectively, so no
     * callback may arrive earlier.
     */
    private lateinit var mListener: FromDialogSubscriptions
    private lateinit var binding: MessageBarsBinding


    override fun showError(stringId: Int) {
        binding.infoBar.setText(stringId)
    }

    override fun showError(error: String) {
        binding.infoBar.setText(error)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Either the host context or the parent fragment must implement the listener.
        mListener = when {
            // The context is checked first, so an implementing host activity wins over an
            // implementing parent fragment; with neither, attaching fails with a RuntimeException.
            context is FromDialogSubscriptions -> {
                context
            }
            parentFragment is FromDialogSubscriptions -> {
                parentFragment as FromDialogSubscriptions
            }
            else -> {
                throw RuntimeException(
                    SubscriptionsDialogFragment::class.simpleName +
                            " can be attached only to " +
                            FromDialogSubscriptions::class.simpleName +
                            " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog's title bar and applies the Material dialog theme overlay.
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_MaterialComponents_Dialog)
    }

    fun onItemSelected(item: ItemType, lock: Boolean) {
        mListener.onItemSelected(item, lock)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageBarsBinding.inflate(inflater)
        // The child fragment manager ties the content fragment to this dialog, and replace leaves
        // only that one fragment in the frame.
        val transaction =
            childFragmentManager.beginTransaction()
        transaction.replace(
            binding.contentFrame.id,
            ContentSubscriptions.newInstance(true)
        )
        transaction.commit()
        binding.backButton.setColor(AppSettings.getInstance().textColor)
        binding.backButton.setOnClickListener { view: View -> onCloseClick(view) }
        return binding.root
    }

    override fun checkConditionsAndShowInAppReview(pointId: Int) {
        mListener.checkConditionsAndShowInAppReview(pointId)
    }

    fun onTimeSelected(time: Long) {
        mListener.onTimeSelected(time)
    }

    /**
     * Item visibility is answered by the host's isItemEnabled.
     */
    override fun isItemVisible(item: ItemType): Boolean {
        return mListener.isItemEnabled(item)
    }

    override fun showFullBanner(text: String?) {
        binding.title.text = text
        // Null or blank text hides the title as INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (text != null && text.isNotBlank()) {
            BilletUtils.setVisibilityAnimated(binding.title, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(binding.title, View.INVISIBLE)
        }
    }

    override fun showMessage(stringId: Int) {
        binding.warningBar.setText(stringId)
    }

    override fun showWarning(stringId: Int) {
        binding.errorBar.setText(stringId)
    }

    /**
     * The dialog shows no menu items, so there is nothing to enable or disable.
     */
    override fun setItemEnabled(item: ItemType, enabled: Boolean) {
    }

    override fun showEvent(eventId: Long) {
        // Opened on the child fragment manager, so the details dialog belongs to this dialog.
        DialogEventDetails.show(childFragmentManager, eventId, true)
    }
}
