/*
 * Hosts a ContentMapTrack child in a dialog-styled screen with a back toolbar, and once tracking
 * starts it shows the appeal whose id came in as an argument. onAttach resolves the host listener,
 * onCreate reads the id, and onCreateView installs the child fragment and the toolbar. The
 * ContentMapTrack callbacks drive the rest: onTrackingStarted looks the appeal up, showError
 * writes into the message bar, and onCloseClicked dismisses and reports to the host. Each view
 * teardown reports onTrackDetached to the host.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import appeal.AppealRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BackToolbarBinding
import com.garratro.billet.clientv2.maps.ContentMapTrack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogMapTrack : HiltFragmentBase(), ContentMapTrack.FromContentMapTrack {

    private lateinit var binding: BackToolbarBinding
    private lateinit var listener: FromDialogMapTrack

    @Inject
    lateinit var cache: AppealRepository

    @Inject
    lateinit var config: AppSettings

    /**
     * A value of 0 means no appeal was chosen, and show stores 0 when poiId is null.
     */
    private var poiId = 0L

    /**
     * The toolbar back button only dismisses; unlike the no-argument onCloseClicked below, it does
     * not call onTrackDismissed.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FromDialogMapTrack) {
            listener = context
        } else {
            if (parentFragment !is FromDialogMapTrack) {
                throw RuntimeException("${DialogMapTrack::class.qualifiedName} can be attached only to ${FromDialogMapTrack::class.qualifiedName} implementation.")
            } else {
                listener = parentFragment as FromDialogMapTrack
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)

        poiId = arguments?.getLong(ARG_ID_POI_KEY) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BackToolbarBinding.inflate(inflater)

        // A fresh ContentMapTrack replaces whatever is in the container each time the view is
        // created.
        childFragmentManager.beginTransaction().apply {
            replace(binding.frameContainer.id, ContentMapTrack.newInstance())
            commit()
        }

        binding.backButton.setColor(config.primaryColor)
        binding.backButton.setOnClickListener(::onCloseClicked)
        return binding.root
    }

    override fun onTrackingStarted(content: ContentMapTrack) {
        // With poiId 0, find matches nothing unless an appeal has id 0, and a null list likewise
        // shows nothing.
        val poi = cache.getAppeals(config.longSetting, false)

        poi?.find { it.id == poiId }?.let {
            content.showPoi(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires on every view teardown, independently of whether onTrackDismissed was called.
        listener.onTrackDetached()
    }

    override fun onCloseClicked() {
        dismiss()
        listener.onTrackDismissed()
    }

    override fun showError(error: String) {
        binding.messageBar.setText(error)
    }

    interface FromDialogMapTrack {
        fun onTrackDismissed()
        fun onTrackDetached() {}
    }

    companion object {
        private const val ARG_ID_POI_KEY = "ARG_ID_POI"

        fun show(fm: FragmentManager, poiId: Long? = null) {
            val dialog = DialogMapTrack()
            val args = Bundle().apply { putLong(ARG_ID_POI_KEY, poiId ?: 0L) }
            dialog.arguments = args
            dialog.show(fm, DialogMapTrack::class.simpleName)
        }
    }
}
