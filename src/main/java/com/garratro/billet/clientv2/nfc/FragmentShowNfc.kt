/*
 * Shows the user's total account balance and a payment token for one chosen NFC card, then hands
 * that token to a child ContentShowNfc for emulation. reloadData runs a chain in one coroutine:
 * accounts, then tags, then a filter for payable tags with enough balance, then a pick of one tag;
 * startQrReload then fetches that tag's token. Because the child fragment may not be attached yet,
 * showQrFragment keeps the token in pendingText, and onContentAttached replays it once the child
 * reports itself. Most outcomes end in one of the show* methods, which set visibility and enable
 * state for the four buttons, the subtitle and the content layout. The child, the card-chooser
 * dialog and NFC results all call back into reloadData.
 */
package com.garratro.billet.clientv2.nfc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult.ErrorResult
import appeal.NetworkResult.SuccessResult
import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ShadowButtonsBinding2
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColor
import accounts.AccountsRepository
import app.data.AppSettings
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import qrkeys.QrKeysRepository
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentShowNfc : HiltFragmentShowNfc(), ContentShowNfc.FromContentShowNfc,
    DialogChooseCard.FromDialogChooseCard {

    companion object {
        fun newInstance(): FragmentShowNfc = FragmentShowNfc()
    }

    @Inject
    lateinit var repoQr: QrKeysRepository

    @Inject
    lateinit var repoAccounts: AccountsRepository

    @Inject
    lateinit var repoTags: NfcTagStore

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: ShadowButtonsBinding2
    /**
     * Payable tags that passed the balance filter on the last full reload; their ids feed the
     * card-chooser dialog, and the list is cleared and refilled each time.
     */
    private val tags: MutableList<NfcTag> = mutableListOf()

    /**
     * Latest token waiting for display; it stays set after use, so every later onContentAttached
     * replays the most recent token.
     */
    private var pendingText: String? = null
    /**
     * Set only from onContentAttached, so it stays null until the child fragment has attached.
     */
    private var contentFragment: ContentShowNfc? = null

    private lateinit var listener: ListenerFragmentMain

    /**
     * Prefers the host activity as the listener, falls back to the parent fragment, and throws if
     * neither implements ListenerFragmentMain.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when (context) {
            is ListenerFragmentMain -> {
                context
            }

            else -> {
                when (parentFragment) {
                    is ListenerFragmentMain -> {
                        parentFragment as ListenerFragmentMain
                    }

                    else -> {
                        throw RuntimeException(
                            "${FragmentShowNfc::class.simpleName} can be attached only to " +
                                    "${ListenerFragmentMain::class.simpleName} implementation."
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShadowButtonsBinding2.inflate(inflater)

        HeaderView(binding.includedView, getString(R.string.MN_CARD), listener)

        binding.contentLayout.setBackground(
            DrawableUtils.createRoundedDrawable(
                getColor(requireContext(), R.color.colorWhite),
                12f
            )
        )

        // Passes refresh = true, so only accounts and the balance footer are reloaded; tags and
        // token are left as they are.
        binding.accentButton.setOnClickListener {
            reloadData(true)
        }

        // The selection comes back through onCardChosen.
        binding.firstButton.setOnClickListener {
            DialogChooseCard.createDialog(
                childFragmentManager,
                0,
                tags.map { it.id }.toLongArray(),
                getString(R.string.FC_SELECT_FROM_LIST)
            )
        }

        binding.secondButton.setOnClickListener {
            listener.openItem(ItemType.CARDS_ALL, false)
        }

        // This button is visible only in the error state, where it retries the full chain.
        binding.thirdButton.setOnClickListener {
            reloadData(false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reloadData(false)
    }

    /**
     * Reloads whether or not the NFC operation succeeded; the confirmation message is shown only
     * on success.
     */
    override fun onNfcResult(success: Boolean) {
        if (success) {
            listener.showMessage(R.string.FC_CARD_HAS_BEEN_ADDED)
        }
        reloadData(false)
    }

    // QR code fetched
    private fun showQrFragment(text: String) {
        // Stored before branching so that a child attached later still receives this token.
        pendingText = text
        // With no child yet, the container is replaced and the token is shown later via
        // onContentAttached; with a child, emulation starts at once.
        if (contentFragment == null) {
            childFragmentManager.beginTransaction().apply {
                replace(binding.containerLayout.id, ContentShowNfc.newInstance())
                commit()
            }
        } else {
            contentFragment!!.startEmulation(text)
            showQrContent()
        }
    }

    // Loads the accounts; unless only the accounts are refreshed, then the tags and the QR code of the chosen tag
    private fun reloadData(refresh: Boolean) {
        // Disables all four buttons while the chain runs, so clicks cannot start another reload.
        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result ends the coroutine with no further view change.
            val accountsResult = repoAccounts.getAccounts() ?: return@launch
            when (accountsResult) {
                is ErrorResult -> {
                    showErrorText(accountsResult.localize(requireContext()))
                    return@launch
                }

                is SuccessResult -> {
                    // Replaced before getTotalBalance is read, so the footer shows the fresh
                    // total.
                    AccountRepository.replaceAll(accountsResult.payload)

                    binding.accentText.text = config.getPriceInfo().code
                    binding.actionText.text = FormatHelper.formatCurrency(
                        config.getPriceInfo(),
                        AccountRepository.getTotalBalance()
                    )
                    BilletUtils.setVisibilityAnimated(binding.footerLayout, View.VISIBLE)

                    // The balance-only refresh stops here; hideLoading re-enables the buttons
                    // without touching their visibility.
                    if (refresh) {
                        hideLoading()
                        return@launch
                    }
                }
            }

            val tagsResult = repoTags.getAllTags() ?: return@launch
            when (tagsResult) {
                is ErrorResult -> {
                    showErrorText(tagsResult.localize(requireContext()))
                    return@launch
                }

                is SuccessResult -> {
                    // Stores the fetched tags in NfcTagRepository, which getPayableTags reads
                    // next.
                    NfcTagRepository.replaceAllAsync(tagsResult.payload)
                }
            }

            // Null and empty lead to different screens: null shows the no-keys message, and an
            // empty list shows the hint pointing to My Cards.
            val payableTags = NfcTagRepository.getPayableTags(false) ?: run {
                showEmptyMessage()
                return@launch
            }

            if (payableTags.isEmpty()) {
                showNoTagsHint()
            } else {
                tags.clear()
                // Keeps a tag only when getInsufficientBalanceMessage returns null for it; for
                // example, three payable tags with two flagged leave one here.
                tags.addAll(payableTags.filter {
                    TopupUtils.getInsufficientBalanceMessage(
                        config,
                        requireContext(),
                        it.id
                    ) == null
                })
                // Every payable tag was filtered out, so the screen explains that the balance is
                // insufficient instead of showing a token.
                if (tags.isEmpty()) {
                    showLoadedWithHint()
                } else {
                    // Uses the remembered tag if it survived filtering, otherwise the first one.
                    // For example, lastTagId 7 with tags [3, 5] picks 3 and saves 3, so the next
                    // reload keeps the same card.
                    val last = tags.firstOrNull { it.id == settings.lastTagId } ?: tags[0]
                    settings.lastTagId = last.id
                    startQrReload(last)
                }
            }
        }
    }

    /**
     * Runs as its own coroutine after reloadData's coroutine has finished its part; the token
     * format comes from AppSettings.
     */
    private fun startQrReload(tag: NfcTag) = viewLifecycleOwner.lifecycleScope.launch {
        val r = repoQr.getNfcPaymentToken(tag.id, config.nfcTokenFormat) ?: return@launch
        when (r) {
            is ErrorResult -> showErrorText(r.localize(requireContext()))
            is SuccessResult -> showQrFragment(r.payload.token)
        }
    }

    /**
     * Also puts the child back to idle so an old token is not shown during loading.
     */
    private fun showLoading() {
        binding.subtitleText.visibility = View.INVISIBLE
        binding.subtitleText.text = null
        binding.contentLayout.visibility = View.VISIBLE
        contentFragment?.showIdleState()
        binding.accentButton.setEnabled(false)
        binding.thirdButton.setEnabled(false)
        binding.secondButton.setEnabled(false)
        binding.firstButton.setEnabled(false)
    }

    private fun hideLoading() {
        binding.contentLayout.visibility = View.INVISIBLE
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
    }

    /**
     * Token state: the retry button is hidden, and the chooser and all-cards buttons are shown.
     */
    private fun showQrContent() {
        binding.thirdButton.visibility = View.GONE
        binding.firstButton.visibility = View.VISIBLE
        binding.secondButton.visibility = View.VISIBLE
        binding.subtitleText.text = null
        binding.subtitleText.visibility = View.INVISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
    }

    /**
     * Receives a localized message; the chooser is hidden because there may be no valid tag list.
     */
    private fun showErrorText(string: String?) {
        binding.thirdButton.visibility = View.VISIBLE
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        binding.subtitleText.text = string
        binding.subtitleText.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        contentFragment?.showIdleState()
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
    }

    /**
     * Reached when getPayableTags returns null; only the all-cards button stays visible.
     */
    private fun showEmptyMessage() {
        binding.thirdButton.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.setText(R.string.FC_MSG_NO_KEYS)
        binding.contentLayout.visibility = View.GONE
        contentFragment?.showIdleState()
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
    }

    /**
     * Payable tags exist but none has enough balance; the chooser stays visible alongside the
     * hint.
     */
    private fun showLoadedWithHint() {
        binding.thirdButton.visibility = View.GONE
        binding.firstButton.visibility = View.VISIBLE
        binding.secondButton.visibility = View.VISIBLE
        binding.subtitleText.text = getString(
            R.string.FC_MSG_HAVE_KEYS_INSUFFICIENT,
            getString(R.string.MN_MY_CARDS)
        )
        binding.subtitleText.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        contentFragment?.showIdleState()
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
    }

    /**
     * No payable tags at all, so the chooser is hidden and only all-cards remains.
     */
    private fun showNoTagsHint() {
        binding.thirdButton.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        binding.subtitleText.text = getString(
            R.string.FC_MSG_NO_KEYS_HINT,
            getString(R.string.MN_MY_CARDS)
        )
        binding.subtitleText.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        contentFragment?.showIdleState()
        binding.accentButton.setEnabled(true)
        binding.thirdButton.setEnabled(true)
        binding.firstButton.setEnabled(true)
        binding.secondButton.setEnabled(true)
    }

    /**
     * Stops NfcLibrary work whenever the fragment leaves the foreground, using the application
     * context.
     */
    override fun onPause() {
        super.onPause()
        NfcLibrary.setAllowWork(false, BilletApp.getContext())
    }

    /**
     * Callback from the child taking a resource id; it goes to the listener rather than to the
     * subtitle, unlike the private String overload.
     */
    override fun showErrorText(messageResource: Int) {
        listener.showError(messageResource)
    }

    /**
     * The child registers itself here; a token fetched before it attached is now delivered.
     */
    override fun onContentAttached(content: ContentShowNfc) {
        contentFragment = content
        pendingText?.let {
            showQrFragment(it)
        }
    }

    /**
     * Hides the content layout (as invisible, not gone) while a sticky action warning is shown.
     */
    override fun showSnackbar(messageResource: Int, action: Runnable) {
        listener.showWarningActionSticky(messageResource, action)
        binding.contentLayout.visibility = View.INVISIBLE
    }

    /**
     * Position and extras are unused; saving the id first makes the reload's pick at the lastTagId
     * lookup select this card.
     */
    override fun onCardChosen(position: Int, tag: NfcTag, extras: Bundle?) {
        settings.lastTagId = tag.id
        reloadData(false)
    }
}
