/*
 * Shows a placeholder screen with a title from its arguments and a back button that asks the host
 * to navigate back. newInstance packs the title into a Bundle, onAttach finds the
 * ListenerFragmentMain host, and onCreateView binds the title and colors the back button with the
 * text color from the AppSettings singleton.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.BackHeaderBinding
import com.garratro.billet.commonlib.model.settings.AppSettings

class FragmentUnderConstructionSa : Fragment()  {

    private lateinit var listener: ListenerFragmentMain
    private lateinit var binding: BackHeaderBinding

    private var title: String = ""

    private fun onButtonClicked(view: View) {
        // Passes true to navigateBack, and the host decides what that flag does.
        listener.navigateBack(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first, and the parent fragment is used only when the activity
        // does not implement ListenerFragmentMain; a host with neither throws.
        if (context is ListenerFragmentMain) {
            listener = context
        } else {
            if (parentFragment !is ListenerFragmentMain) {
                throw RuntimeException("${FragmentUnderConstructionSa::class.qualifiedName} can be attached only to ${ListenerFragmentMain::class.qualifiedName} implementation.")
            } else {
                listener = parentFragment as ListenerFragmentMain
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing title, or a null arguments Bundle, becomes an empty string.
        title = arguments?.getString(ARG_TITLE_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackHeaderBinding.inflate(inflater, container, false)

        with(binding) {
            textTitle.text = title

            backButton.setOnClickListener(::onButtonClicked)
            // The color comes from the AppSettings singleton when the view is built, not from
            // injected settings as in the two dialogs.
            backButton.setColor(AppSettings.getInstance().getTextColor())
        }

        return binding.root
    }

    companion object {
        private const val ARG_TITLE_KEY = "ARG_TITLE"

        fun newInstance(title: String): FragmentUnderConstructionSa {
            val fragment = FragmentUnderConstructionSa()
            val args = Bundle().apply { putString(ARG_TITLE_KEY, title) }
            fragment.arguments = args
            return fragment
        }
    }
}
