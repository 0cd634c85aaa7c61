/*
 * Builds a contacts dialog from app settings and forwards each tap to a listener. onAttach must
 * find a FromDialogContactsAjman listener, and onCreateView inflates the binding; onViewCreated
 * then uses both to set up each entry. A call button, a chat link and four info links are read
 * from AppSettings and stay visible only when their value is present and not blank. Four social
 * panels are visible only when SocialType.parseAccounts() lists their type. The back button
 * dismisses the dialog, and every other tap goes to mListener.
 */
package com.garratro.billet.clientv2.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.UserPreferences
import com.garratro.billet.clientv2.control.navigation.SocialType
import com.garratro.billet.clientv2.databinding.ContentLayoutBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogContactsAjman : DialogContactsAjmanHiltFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentLayoutBinding

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Set once in onAttach; every click handler below calls into it.
     */
    private lateinit var mListener: FromDialogContactsAjman

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The object from getParentFragment() takes priority; the host context is checked only when that object
        // does not implement the interface.
        if (getParentFragment() is FromDialogContactsAjman) {
            mListener = getParentFragment() as FromDialogContactsAjman
        } else {
            if (context is FromDialogContactsAjman) {
                mListener = context
            } else {
                // Fails at attach time, so a host without the interface never reaches a click that
                // would use an unset mListener.
                throw RuntimeException(
                    DialogContactsAjman::class.simpleName +
                            " can be attached only to " +
                            FromDialogContactsAjman::class.simpleName +
                            " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title; the theme is passed as a raw resource number.
        setStyle(STYLE_NO_TITLE, 2132017532)
    }

    /**
     * Initializes dialog interface
     */
    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentLayoutBinding.inflate(inflater, container, false)
        // The back button only dismisses and does not notify the listener.
        binding.backButton.setOnClickListener(::onCloseClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appSettings = AppSettings.getInstance()

        val supportPhone = appSettings.getParam("supportCallNumber", null)

        // Example: a value of "  " or a missing value hides firstFrame, while a non-blank number
        // styles it and binds the call action.
        supportPhone?.let { phone ->
            if (phone.isNotBlank()) {
                // The visible frame gets a 1 dp shadow, a 28 dp corner radius and the background
                // colour.
                binding.firstFrame.setShadowSizeDp(1)
                binding.firstFrame.setBackgroundColor(getColor(requireContext(), 2131100299))
                binding.firstFrame.setCornerRadiusDp(28)
                // The phone value captured here is the one passed to onPhoneLinkClick on each tap.
                binding.firstFrame.setOnClickListener { v -> onSupportCallClick(phone, v) }
            } else {
                binding.firstFrame.setVisibility(View.GONE)
            }
        } ?: run {
            binding.firstFrame.setVisibility(View.GONE)
        }

        // Link settings pass settings.language as the fallback argument, unlike the phone
        // number above.
        val supportChatLink = AppSettings.getInstance().getParam("supportChatLink", settings.language)

        // Follows the same show-or-hide rule as the phone number, but for secondFrame.
        supportChatLink?.let { chatLink ->
            if (!chatLink.isBlank()) {
                binding.secondFrame.setShadowSizeDp(1)
                binding.secondFrame.setBackgroundColor(getColor(requireContext(), 2131100299))
                binding.secondFrame.setCornerRadiusDp(28)
                binding.secondFrame.setOnClickListener { v -> onSupportChatClick(chatLink, v) }
            } else {
                binding.secondFrame.setVisibility(View.GONE)
            }
        } ?: run {
            binding.secondFrame.setVisibility(View.GONE)
        }

        val aboutUsLink =
            AppSettings.getInstance().getParam("aboutUsLink", settings.language)

        // The null check inside the lambda repeats a check already made, because bindLinkButton
        // attaches the action only for a non-blank link.
        bindLinkButton(aboutUsLink, binding.firstPanel) { aboutUsLink?.let { mListener.openUrlInBrowser(it) } }

        val privacyPolicyLink =
            AppSettings.getInstance().getParam("privatePolicyLink", settings.language)

        bindLinkButton(privacyPolicyLink, binding.fourthPanel) { privacyPolicyLink?.let { mListener.openUrlInBrowser(it) } }

        val customerVoiceLink = AppSettings.getInstance()
            .getParam("customerVoiceLink", settings.language)

        bindLinkButton(customerVoiceLink, binding.fifthPanel) { customerVoiceLink?.let { mListener.openUrlInBrowser(it) } }

        val needMoreHelpLink =
            AppSettings.getInstance().getParam("needMoreHelpLink", settings.language)

        bindLinkButton(needMoreHelpLink, binding.contentContainer) { needMoreHelpLink?.let { mListener.openUrlInBrowser(it) } }

        // Each social panel below follows one pattern: if the parsed list contains its type, the
        // panel gets a ripple background and a click handler, and otherwise it is set to GONE.
        val socialAccounts = SocialType.parseAccounts()

        if (socialAccounts.contains(SocialType.Twitter)) {
            binding.sixthPanel.background =
                DrawableUtils.createRippleDrawable(requireContext())
            // The handler sends the type's account value to the listener, not anything from the
            // view.
            binding.sixthPanel.setOnClickListener { v -> onTwitterClick(v);}
        } else {
            binding.sixthPanel.visibility = View.GONE
        }


        if (socialAccounts.contains(SocialType.Facebook)) {
            binding.secondPanel.background =
                DrawableUtils.createRippleDrawable(requireContext())
            binding.secondPanel.setOnClickListener { v -> onFacebookClick(v) }
        } else {
            binding.secondPanel.visibility = View.GONE
        }


        if (socialAccounts.contains(SocialType.Instagram)) {
            binding.thirdPanel.background =
                DrawableUtils.createRippleDrawable(requireContext())
            binding.thirdPanel.setOnClickListener { v -> onInstagramClick(v) }
        } else {
            binding.thirdPanel.visibility = View.GONE
        }


        if (socialAccounts.contains(SocialType.Youtube)) {
            binding.seventhPanel.background =
                DrawableUtils.createRippleDrawable(requireContext())
            binding.seventhPanel.setOnClickListener { v -> onYoutubeClick(v) }
        } else {
            binding.seventhPanel.visibility = View.GONE
        }
    }

    /**
     * Closes the dialog
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }


    /**
     * Receives the phone, link and social account actions of the dialog
     */
    interface FromDialogContactsAjman {
        /**
         * Each social method receives the account value of its SocialType.
         */
        fun onFacebookClick(uri: String)
        fun onInstagramClick(uri: String)
        fun onYoutubeClick(uri: String)
        fun onTwitterClick(uri: String)
        fun onPhoneLinkClick(phoneNumber: String)
        /**
         * No call in this file passes mediaPackage, so it is always the default null here.
         */
        fun openUrlInBrowser(url: String, mediaPackage: String? = null)
    }



    /**
     * The view argument is unused; it exists so the method fits the click-listener lambda.
     */
    private fun onSupportCallClick(phoneNumber: String, view: View) {
        mListener.onPhoneLinkClick(phoneNumber)
    }

    /**
     * Opens the chat link with the default mediaPackage.
     */
    private fun onSupportChatClick(link: String, view: View) {
        mListener.openUrlInBrowser(link)
    }

    private fun onTwitterClick(view: View) {
        mListener.onTwitterClick(SocialType.Twitter.account)
    }


    private fun onFacebookClick(view: View) {
        mListener.onFacebookClick(SocialType.Facebook.account)
    }


    private fun onInstagramClick(view: View) {
        mListener.onInstagramClick(SocialType.Instagram.account)
    }



    private fun onYoutubeClick(view: View) {
        mListener.onYoutubeClick(SocialType.Youtube.account)
    }

    /**
     * A null, empty or blank link sets the view to GONE, so it takes no layout space. Any other
     * link gets a ripple background and runs the action on click.
     */
    private fun bindLinkButton(
        link: String?,
        button: View,
        action: () -> Unit
    ) {
        if (!link.isNullOrBlank()) {
            button.background = DrawableUtils
                .createRippleDrawable(requireContext())
            button.setOnClickListener { v -> runOnClick(action, v) }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Adapts a no-argument action to a click listener; the clicked view is ignored.
     */
    private fun runOnClick(action: () -> Unit, view: View) {
        action.invoke()
    }

    companion object {

        /**
         * Creates a new instance on each call and uses the class's simple name as the fragment
         * tag.
         */
        fun show(fm: FragmentManager) {
            DialogContactsAjman().show(fm, DialogContactsAjman::class.simpleName)
        }
    }
}
