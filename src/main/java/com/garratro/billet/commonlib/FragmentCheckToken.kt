/*
 * Runs a sign-in token check behind a banner. About 350 ms after the view is created, it restores
 * the saved credentials, then gets a token: it either asks the server using those credentials or
 * reuses one passed in the arguments. It then syncs the user's custom fields: enabled
 * "country"/"city" entries are removed and the ids for the chosen country and city are stored.
 * setStateOk then hands control to the host AppView, either directly or after a profile and person
 * check. Failures swap the banner for one of four error layouts that share the same views, and
 * Retry reruns the whole check from refreshCheckState.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.databinding.ErrorStateBinding
import com.garratro.billet.commonlib.dsk.PersonDskDataDto
import com.garratro.billet.commonlib.masaar.STimeText
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.StringPair
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.CityRepository
import app.data.ConfigField
import app.data.SearchHistory
import app.data.ProfileStore
import app.data.SupportFieldsSource
import app.data.UserPreferences
import appeal.NetworkResult
import auth.AuthResult
import app.token.RepoToken
import app.user.UserRepository
import androidx.lifecycle.lifecycleScope
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class FragmentCheckToken : HiltBaseFragment() {
	/*
	 *	fields
	 */

	private var tokens: StringPair? = null
	/**
	 * Comes from the arguments in onCreate. On each refreshCheckState it is first written into
	 * credsRepo and then replaced with the pair read back from credsRepo, so every retry sends the
	 * same query and subtitle.
	 */
	private var credentials: StringPair? = null
	private lateinit var binding: ErrorStateBinding

	@Inject
	lateinit var repoLoginData: ProfileStore

	@Inject
	lateinit var credsRepo: SearchHistory

	@Inject
	lateinit var settings: UserPreferences

	@Inject
	lateinit var repoCountries: CityRepository

	@Inject
	lateinit var tokenRemote: RepoToken

	@Inject
	lateinit var repoUserFields: UserRepository

	@Inject
	lateinit var repoFields: SupportFieldsSource
	/**
	 * Set in onAttach from the context or the activity, so it is ready before any button or
	 * network callback can use it.
	 */
	private lateinit var mListener: AppView

	/**
	 * Shown when the token request reports remaining attempts. Retry and Logout are both offered.
	 */
	private fun showTokenErrorState() {
		binding.spacerView.visibility = View.VISIBLE
		binding.retryButton.visibility = View.VISIBLE
		binding.loginButton.visibility = View.VISIBLE
		binding.messageText.setText(R.string.tokenCheckFailed)
		BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.INVISIBLE)
		BilletUtils.setVisibilityAnimated(binding.errorContainer, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.menuButton, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.brandingImage, View.INVISIBLE)
	}

	/**
	 * Shown only when storing the country/city ids fails and AppSettings requires the city to be
	 * updated.
	 */
	private fun showTokenRetryState() {
		binding.spacerView.visibility = View.VISIBLE
		binding.retryButton.visibility = View.VISIBLE
		binding.loginButton.visibility = View.VISIBLE
		binding.messageText.setText(R.string.tokenCheckRetry)
		BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.INVISIBLE)
		BilletUtils.setVisibilityAnimated(binding.errorContainer, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.menuButton, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.brandingImage, View.INVISIBLE)
	}

	/**
	 * Shown for network errors, empty results, or unsuccessful field reads and deletions. Retry
	 * reruns the check.
	 */
	private fun showTokenWaitState() {
		binding.spacerView.visibility = View.VISIBLE
		binding.retryButton.visibility = View.VISIBLE
		binding.loginButton.visibility = View.VISIBLE
		binding.messageText.setText(R.string.tokenCheckWait)
		BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.INVISIBLE)
		BilletUtils.setVisibilityAnimated(binding.errorContainer, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.menuButton, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.brandingImage, View.INVISIBLE)
	}

	/**
	 * Error state without the spacer and the retry button.
	 */
	private fun showTokenHiddenState() {
		binding.spacerView.visibility = View.GONE
		binding.retryButton.visibility = View.GONE
		binding.loginButton.visibility = View.VISIBLE
		binding.messageText.setText(R.string.tokenCheckLoggedOut)
		BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.INVISIBLE)
		BilletUtils.setVisibilityAnimated(binding.errorContainer, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.menuButton, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.brandingImage, View.INVISIBLE)
	}

	/**
	 * Finishes the token check, opening the screen for missing items first if there are any.
	 */
	private fun setStateOk(hasBlockField: Boolean) {
		// Only one of four paths runs, chosen by the BilletApp flags in the order shown here. The
		// coroutine path reads the fields again. The non-legacy path notifies at once. The two
		// legacy paths first check the active persons, and the second also updates the profile.
		if (BilletApp.isCoroutinesEnabled) {
			viewLifecycleOwner.lifecycleScope.launch {
				val r = repoUserFields.getUserFields()
				// A null result ends the check quietly and leaves the banner on screen with no
				// buttons.
				r ?: return@launch

				when (r) {
					is NetworkResult.ErrorResult -> showTokenWaitState()
					is NetworkResult.SuccessResult -> {
						// A non-null result lists items the user still has to fill in. That screen
						// opens instead of the completion callback, and hasBlockField is not
						// passed to it.
						val items = STimeText.findMissing(settings, r.payload)
						if (items != null)
							mListener.openFragment(STimeText.newInstance(items), true, false)
						else
							mListener.fromFragmentTokenChecked(hasBlockField, null)
					}
					else -> {}
				}
			}
		} else if (!BilletApp.isLegacyTokenFlow) {
			BilletUtils.runOnMainThread { notifyTokenChecked(hasBlockField) }
		} else if (settings.marketingFlags.length != 3) {
			// Pending marketing flags are applied only when they are exactly three characters
			// long. Otherwise the profile update is skipped.
			checkProfile(hasBlockField)
		} else {
			ApiClient.getInstance().fetchUserProfile { profile, error -> onProfileLoaded(hasBlockField, profile, error) }
		}
	}

	private fun onProfileLoaded(hasBlockField: Boolean, profile: UserProfile?, error: RequestException?) {
		// Async callbacks can arrive after the fragment is detached, so a missing context ends the
		// flow here.
		if (context == null)
			return
		if (error == null && profile != null) {
			profile.setMarketingFlags(settings.marketingFlags)
			// The save runs without waiting, and checkProfile follows at once. The pending flags
			// are cleared only when the save succeeds.
			ApiClient.getInstance().editUserProfile(profile) { _, saveError -> if (saveError == null) onProfileSaved() }
		}
		// Runs even when the profile fetch failed, so a profile error never blocks completion.
		checkProfile(hasBlockField)
	}

	private fun notifyTokenChecked(hasBlockField: Boolean) {
		if (context == null)
			return
		mListener.fromFragmentTokenChecked(hasBlockField, null)
	}

	private fun openScreen(s: String) {
		mListener.openFragment(ErrorFragment.newInstance(s, useLogout = true), true, false)
	}

	private fun showPopupMenu() {
		val btn = binding.menuButton
		// The button tag holds the time of the last opening. Before the first opening the tag is
		// not a Long, so 0 is used and the menu opens. For example, after an opening at 10000 ms,
		// a tap at 11000 ms is ignored (11500 > 11000) and a tap at 11600 ms opens it.
		val lastOpenTime = if (btn.tag is Long) btn.tag as Long else 0L
		val now = Date().time
		// Ignore repeated taps within 1.5 seconds
		if (lastOpenTime + 1500 > now)
			return
		btn.tag = now
		val ctx = context
		val menu = PopupMenu(ctx, binding.menuButton)
		menu.menu.add(0, 1, 1, getString(R.string.sendFeedback))
		menu.setOnMenuItemClickListener { onPopupMenuItemClick(it) }
		menu.show()
	}

	private fun onPopupMenuItemClick(item: MenuItem): Boolean {
		when (item.itemId) {
			// Id 1 is the only item added in showPopupMenu. Every click is reported as handled.
			1 -> mListener.sendFeedback(null, null, "com.example.android.app", true, true, true, !SecureSettings.getBoolean(BilletApp.KEY_B21), true)
		}
		return true;
	}

	private fun refreshCheckState() {
		if (context == null)
			return
		val vw = view
		// The delayed start can fire after the view is gone. In that case nothing is changed.
		vw ?: return
		BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.VISIBLE)
		BilletUtils.setVisibilityAnimated(binding.errorContainer, View.INVISIBLE)
		BilletUtils.setVisibilityAnimated(binding.menuButton, View.INVISIBLE)
		// Credentials from the arguments overwrite whatever credsRepo holds. They are written only
		// before the first run, because afterwards they equal the values already stored.
		if (credentials != null) {
			credsRepo.query = credentials!!.first
			credsRepo.subtitle = credentials!!.second
		}
		credentials = StringPair.of(credsRepo.query, credsRepo.subtitle)
		if (!credsRepo.isEnabled)
			// This only changes the layout. The token check below still runs.
			showTokenHiddenState()
		// A token pair from the arguments skips the network request, and its first value becomes
		// the stored token.
		if (tokens == null)
			checkGetToken()
		else {
			credsRepo.title = tokens!!.first
			checkSaveCity()
		}
	}

	private fun checkSaveCity(): Job {
		return viewLifecycleOwner.lifecycleScope.launch {
			val storeFields = ArrayList<ConfigField>()
			val checkRes = repoUserFields.getUserFields()
			if (checkRes !is NetworkResult.SuccessResult) {
				showTokenWaitState()
				return@launch
			}
			val fields = checkRes.payload

			// Check whether the custom field "BlockAddCard" is set
			val profileKey = "BlockAddCard"
			// True if any enabled field has the code "BlockAddCard". The flag travels unchanged to
			// fromFragmentTokenChecked.
			val hasBlockField = fields.firstOrNull { it.isEnabled && it.code == profileKey } != null

			// Check existence custom field "country"/"city"
			val fieldKeysToDelete = "country,city".split(",")
			// For example, enabled fields with the codes city, phone and BlockAddCard give
			// fieldsToDelete = [city] and hasBlockField = true.
			val fieldsToDelete = fields.filter { it.isEnabled && fieldKeysToDelete.contains(it.code) }

			AuditEvent.log("net", "Fields to delete: ${fieldsToDelete.size}")
			AuditEvent.log("net", "Fields to store: ${storeFields.size}")

			// Delete system fields, if necessary
			if (fieldsToDelete.isNotEmpty()) {
				val delRes = repoUserFields.removeUserFields(fieldsToDelete)
				// A null delete result ends the check without changing the layout.
				delRes ?: return@launch
				if (delRes !is NetworkResult.SuccessResult) {
					showTokenWaitState()
					return@launch
				}
			}
			val ids = ArrayList<Long>()

			// Save cities fields, if necessary
			var coutriesCities = repoCountries.getCountry(settings.countryCode)
			// Only the first match of each lookup is used, so ids holds zero, one or two entries:
			// the country first, then the city.
			coutriesCities?.firstOrNull()?.let { ids.add(it.id) }
			coutriesCities = repoCountries.getCity(settings.cityName)
			coutriesCities?.firstOrNull()?.let { ids.add(it.id) }

			// With no country or city to store, the check is treated as complete.
			if (ids.isEmpty()) {
				setStateOk(hasBlockField = hasBlockField)
				return@launch
			}

			val saveRes = repoUserFields.storeUserFields(ids)
			saveRes ?: return@launch

			// A failed save is accepted unless AppSettings requires the city update. A null result
			// earlier ends the check silently.
			if (saveRes is NetworkResult.SuccessResult || !AppSettings.getInstance().isRequireUpdateCity()) {
				return@launch setStateOk(hasBlockField = hasBlockField)
			}

			showTokenRetryState()
		}
	}

	private fun checkProfile(hasBlockField: Boolean) {
		ApiClient.getInstance()
				.fetchActivePersons { page, error -> onTokenListLoaded(hasBlockField, page, error) }
	}

	private fun onTokenListLoaded(hasBlockField: Boolean, page: ContentPage<PersonDskDataDto>?, error: RequestException?) {
		if (context == null)
			return

		// False when the page is null, for example after an error. The flag is still written, so
		// an earlier true value is overwritten.
		val hasDsk = page?.content?.any { it.active == true } ?: false
		SecureSettings.setBoolean(BilletApp.KEY_HAS_DSK, hasDsk)

		// The listener call is moved to the main thread because this callback may arrive on
		// another thread.
		BilletUtils.runOnMainThread { notifyTokenCheckedLater(hasBlockField) }
	}

	private fun notifyTokenCheckedLater(hasBlockField: Boolean) {
		if (context == null)
			return
		mListener.fromFragmentTokenChecked(hasBlockField, null)
	}

	private fun checkGetToken(): Job {
		return viewLifecycleOwner.lifecycleScope.launch {
			// The restored query and subtitle are sent as the credentials. A null result stops the
			// check with the banner still showing.
			val r = tokenRemote.getToken(credsRepo.query, credsRepo.subtitle)
			r ?: return@launch
			when (r) {
				is AuthResult.RemainingAttempts -> BilletUtils.runOnMainThread { showTokenErrorState() }
				is AuthResult.NoConnection,
				is AuthResult.ErrorResult,
				is AuthResult.EmptyResult -> BilletUtils.runOnMainThread { showTokenWaitState() }
				is AuthResult.LockedResult -> openScreen(r.message)
				is AuthResult.TokenSuccess -> {
					// Store the received token before continuing
					credsRepo.title = r.token
					// Starts a separate job on the same view lifecycle scope, which is cancelled
					// when the view is destroyed.
					checkSaveCity()
				}
				else -> return@launch
			}
		}
	}

	/*
	 *	lifecycle
	 */

	override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, bundle: Bundle?): View {
		binding = ErrorStateBinding.inflate(inflater)
		binding.loginButton.setOnClickListener { onLogoutClick(it) }
		binding.retryButton.setOnClickListener { onContinueClick(it) }
		// The check starts automatically each time the view is created, 350 ms later, unless the
		// fragment or view is gone by then.
		BilletUtils.postDelayed(350L) { onDelayedContinue() }
		binding.menuButton.setOnClickListener { v -> onMoreClick(v) }
		return binding.root
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		if (BilletApp.isBrandingEnabled)
			BilletUtils.setVisibilityAnimated(binding.brandingImage, View.VISIBLE)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The context is preferred, then the activity. If neither implements AppView, attaching
		// throws.
		mListener = if (context is AppView)
			context
		else {
			val act = activity
			if (act is AppView)
				act
			else
				throw RuntimeException(FragmentCheckToken::class.java.simpleName
						+ " can be attached only to " + AppView::class.java.simpleName + " implementation.")
		}
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		val arguments = arguments
		if (arguments != null) {
			// From API 33 the typed getParcelable is used. Older versions use a safe cast, so a
			// value of any other type becomes null.
			tokens = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				arguments.getParcelable(TOKENS_ARG_KEY, StringPair::class.java)
			else
				arguments.getParcelable<Parcelable>(TOKENS_ARG_KEY) as? StringPair
			credentials = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				arguments.getParcelable(CREDENTIALS_ARG_KEY, StringPair::class.java)
			else
				arguments.getParcelable<Parcelable>(CREDENTIALS_ARG_KEY) as? StringPair
		}
	}

	/*
	 *	event handlers
	 */

	private fun onDelayedContinue() {
		refreshCheckState()
	}

	private fun onContinueClick(vw: View) {
		refreshCheckState()
	}

	private fun onMoreClick(vw: View) {
		showPopupMenu()
	}

	private fun onLogoutClick(vw: View) {
		mListener.fromFragmentLogoutUser(true)
	}

	private fun onProfileSaved() {
		// Runs only after a successful save. The empty string fails the three-character check, so
		// later legacy runs skip the profile update.
		settings.marketingFlags = ""
	}

	/*
	 *	nested classes
	 */

	companion object {
		/*
		 *	static
		 */

		private const val TOKENS_ARG_KEY = "ARG_TOKENS"
		private const val CREDENTIALS_ARG_KEY = "ARG_CREDENTIALS"

		/**
		 * Either pair may be null. A null tokens pair makes the fragment request a new token.
		 */
		fun newInstance(credentials: StringPair?, tokens: StringPair?): FragmentCheckToken {
			val f = FragmentCheckToken()
			val args = Bundle()
			args.putParcelable(TOKENS_ARG_KEY, tokens)
			args.putParcelable(CREDENTIALS_ARG_KEY, credentials)
			f.arguments = args
			return f
		}
	}
}
