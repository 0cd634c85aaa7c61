/*
 * Shows a dialog with up to three contact rows (phone, email and a general option) plus a cancel
 * button. show() packs four nullable strings into the fragment's arguments and shows it, and
 * onCreateView reads them lazily to fill in the rows. onAttach must find a ContactListener before
 * any row is clicked, because each row's click is forwarded to it. A row whose text is null or
 * empty is hidden and gets no click handler.
 */
package com.garratro.billet.clientv2.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogHeaderFooterBinding

class ContactDialogFragment : AppCompatDialogFragment() {
    /**
     * Read on first access, which happens in onCreateView after show() has set the arguments; a
     * missing key or missing arguments yields null.
     */
    private val linkPhone by lazy { arguments?.getString(LINK_PHONE_KEY) }
    private val textPhone by lazy { arguments?.getString(TEXT_PHONE_KEY) }
    private val textEmail by lazy { arguments?.getString(TEXT_EMAIL_KEY) }
    private val textAny by lazy { arguments?.getString(TEXT_ANY_KEY) }

    private lateinit var binding: DialogHeaderFooterBinding
    private lateinit var listener: ContactListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The attaching context is checked first, then the host activity; if neither implements
        // ContactListener, attaching throws.
        when {
            context is ContactListener -> this.listener = context
            activity is ContactListener -> this.listener = activity as ContactListener
            else -> throw RuntimeException(
                "${ContactDialogFragment::class.java.simpleName} can be attached only to ${ContactListener::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the dialog window hosts the root view directly.
        binding = DialogHeaderFooterBinding.inflate(inflater)

        // The phone row needs both a link to dial and a text to show
        when {
            // Example: linkPhone "555" with textPhone "" hides the row, because the dial link and
            // its label are both needed.
            linkPhone.isNullOrEmpty() || textPhone.isNullOrEmpty() -> binding.layoutThree.visibility =
                View.GONE
            else -> {
                binding.tract.text = textPhone
                // The handler is set only in this branch, so handleLinkClick runs only when
                // linkPhone is non-empty.
                binding.layoutThree.setOnClickListener { view: View -> handleLinkClick(view) }
            }
        }

        when {
            textEmail.isNullOrEmpty() -> binding.layoutTwo.visibility = View.GONE
            else -> {
                binding.title.text = textEmail
                binding.layoutTwo.setOnClickListener { view: View -> handleEmailClick(view) }
            }
        }

        when {
            textAny.isNullOrEmpty() -> binding.layoutOne.visibility = View.GONE
            else -> {
                binding.subtitleMessage.text = textAny
                binding.layoutOne.setOnClickListener { view: View -> handleAnyClick(view) }
            }
        }

        binding.cancelButton.setOnClickListener { view: View -> handleCloseClick(view) }
        return binding.root
    }

    /**
     * The !! cannot fail here, because the phone row is clickable only when linkPhone was
     * non-empty.
     */
    private fun handleLinkClick(view: View) = listener.onPhoneLinkClick(linkPhone!!)

    private fun handleEmailClick(view: View) = listener.onEmailClick()

    private fun handleAnyClick(view: View) = listener.onAnyClick()

    private fun handleCloseClick(view: View) = dismiss()

    /**
     * Implemented by the context or activity the dialog attaches to; each method matches one row.
     */
    interface ContactListener {
        fun onPhoneLinkClick(phone: String)
        fun onEmailClick()
        fun onAnyClick()
    }

    companion object Factory {
        private const val LINK_PHONE_KEY = "ARG_LINK_PHONE"
        private const val TEXT_PHONE_KEY = "ARG_TEXT_PHONE"
        private const val TEXT_EMAIL_KEY = "ARG_TEXT_EMAIL"
        private const val TEXT_ANY_KEY = "ARG_TEXT_ANY"

        @JvmStatic
        fun show(
            fm: FragmentManager,
            linkPhone: String?,
            textPhone: String?,
            textEmail: String?,
            textAny: String?
        ) {
            val ft = ContactDialogFragment()
            val bundle = Bundle()
            bundle.putString(LINK_PHONE_KEY, linkPhone)
            bundle.putString(TEXT_PHONE_KEY, textPhone)
            bundle.putString(TEXT_EMAIL_KEY, textEmail)
            bundle.putString(TEXT_ANY_KEY, textAny)
            // The values go into the arguments, not fields, so the fragment framework can restore
            // them when it recreates the dialog.
            ft.arguments = bundle
            // The simple class name is used as the fragment tag.
            ft.show(fm, ContactDialogFragment::class.simpleName)
        }
    }
}
