/*
 * A screen where the user picks a country and a city before moving on, with the result reported to
 * a host that implements AppView. The host is resolved in onAttach. onCreate reads the language
 * and the back flag, and onCreateView builds the header, spinners and contact row. Countries then
 * load in the view lifecycle scope, and each country change reloads the city list. The Next button
 * checks both choices, locks the inputs and passes the pair to the host.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.CityRepository
import app.data.CountryAndCity
import app.data.UserPreferences
import com.garratro.billet.commonlib.model.settings.AppSettings as SettingsStore
import app.selection.AppView
import app.selection.SpinnerItem
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.databinding.ContactFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentLocation : Hilt_FragmentLocation() {

    @Inject
    lateinit var repoCountries: CityRepository

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Read from the arguments in onCreate and stays false when there are none; it decides whether
     * the header gets a back action.
     */
    private var allowBack: Boolean = false
    /**
     * The host, set in onAttach; every outgoing event from this screen (finish, back, error,
     * feedback, extended login) goes through it.
     */
    private lateinit var mListener: AppView

    private lateinit var binding: ContactFormBinding

    /**
     * Current language code.
     */
    private lateinit var currentLanguage: String

    /**
     * Kept as a field so initializeCountries can both register it on the spinner and call it
     * directly after preselecting a country.
     */
    private val countrySelectListener = LabeledSpinner.SelectListener<SpinnerItem> {
        onCountrySelected(it)
    }

    /**
     * Initialize the countries spinner.
     */
    private fun initializeCountries() {
        // viewLifecycleOwner throws when there is no view, so without a view nothing is loaded.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A null country list ends the coroutine and leaves the spinner empty.
                val countries = repoCountries.getCountries() ?: return@launch
                countries.sortedBy { it.getTitle(requireContext(), currentLanguage) }.also {
                    binding.locationCountry.setItems(it)
                    binding.locationCountry.setOnSelectListener(countrySelectListener)

                    // Default country first, then the network and the SIM country code.
                    val defaultCountry = SettingsStore.getInstance().defaultCountry
                    // Tries sources in order: the stored default country, then the network ISO
                    // code, then the SIM ISO code. Each step is tried only if the one before is
                    // missing or matches no country. For example, with no default and an empty
                    // network code (length 0), the SIM code is tried.
                    if (defaultCountry == null || !setCountryCode(defaultCountry.isoCode)) {
                        val tm =
                            BilletApp.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val networkCountryIso = tm.networkCountryIso
                        if (networkCountryIso == null || networkCountryIso.length != 2 || !setCountryCode(networkCountryIso)) {
                            val simCountryIso = tm.simCountryIso
                            if (simCountryIso != null && simCountryIso.length == 2) {
                                setCountryCode(simCountryIso)
                            }
                        }
                    }

                    // Runs the listener for whatever is selected now, so the cities for the
                    // preselected country load; a null item is ignored by onCountrySelected.
                    countrySelectListener.onSelect(binding.locationCountry.item)
                }

            }
        }
    }

    /**
     * Invoked when country selection changes.
     */
    private fun onCountrySelected(item: SpinnerItem?) {
        if (item != null && view != null) {
            // Assumes every spinner item came from getCountries as a CountryAndCity.
            val country = item as CountryAndCity
            viewLifecycleOwner.lifecycleScope.launch {
                val cities = repoCountries.getCities(country.isoCountryCode) ?: return@launch
                cities.sortedBy { it.getTitle(requireContext(), currentLanguage) }.also {
                    binding.locationCity.setItems(it)
                    // The stored default city is matched on nameDefault, not on the localized
                    // title. If no city matches, the coroutine ends with the list shown and no
                    // city selected.
                    SettingsStore.getInstance().defaultCity?.also { cityName ->
                        val city = it.find { city ->
                            city.nameDefault == cityName
                        } ?: return@launch
                        binding.locationCity.selectItem(city)
                    }
                }

            }
        }
    }

    /**
     * Select country by iso code.
     */
    private suspend fun setCountryCode(countryCode: String): Boolean {
        // The country is selected as soon as it is found, but true comes back only if its cities
        // also load. On false, the caller moves to its next source. The unsorted cities set here
        // are replaced by the sorted list when countrySelectListener runs afterwards.
        repoCountries.getCountries()?.find { it.isoCountryCode == countryCode }?.also { country ->
            binding.locationCountry.selectItem(country)

            repoCountries.getCities(country.isoCountryCode)?.also {
                binding.locationCity.setItems(it)

                return true
            } ?: return false
        } ?: return false

        return false
    }

    /**
     * Invoked on button clicked event.
     */
    private fun onButtonClicked(view: View) {
        onConfirmClicked()
    }

    /**
     * Invoked when country is confirmed.
     */
    private fun onConfirmClicked() {
        // Both spinners must hold a choice. The first empty one shows its error and returns,
        // leaving the inputs enabled.
        val country = binding.locationCountry.item as CountryAndCity? ?: run {
            mListener.showError(R.string.error_select_country)
            return
        }

        val city = binding.locationCity.item as CountryAndCity? ?: run {
            mListener.showError(R.string.error_select_city)
            return
        }

        // Locks both spinners and puts the button into progress. Nothing in this class enables
        // them again after a confirmation.
        disableInputs()

        BilletUtils.runOnMainThread { notifyFragmentLocationFinished(country, city) }
    }

    /**
     * Invoke listener method.
     */
    private fun notifyFragmentLocationFinished(country: CountryAndCity, city: CountryAndCity) {
        mListener.fromFragmentLocationFinished(country, city)
    }

    private fun notifyFragmentLocationBack() {
        mListener.fromFragmentLocationBack()
    }

    private fun openExtendedLogin() {
        mListener.showExtendedLoginFragment()
    }

    /**
     * Feedback form.
     */
    private fun onFeedbackClicked(view: View) {
        mListener.sendFeedback(
            "",
            null,
            "com.example.transit 27428 v5.18712.example",
            false,
            true,
            true,
            true,
            true
        )
    }

    /**
     * Invoked when view prerequisites are prepared.
     */
    private fun onViewReady() {
        initializeCountries()
    }

    /**
     * Disable user input and show progress.
     */
    private fun disableInputs() {
        binding.locationCountry.setEnabled(false)
        binding.locationCity.setEnabled(false)
        binding.btnNext.showProgress()
    }

    /**
     * Enable user input and hide progress.
     */
    private fun enableInputs() {
        binding.locationCountry.setEnabled(true)
        binding.locationCity.setEnabled(true)
        // Sets the button's text and click handler; this is the only place the path to
        // onConfirmClicked is wired up.
        binding.btnNext.setEnabled(true)

        binding.btnNext.setText(R.string.button_next)
        binding.btnNext.setOnClickListener { onButtonClicked(it) }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment's context is checked first, then the activity. If neither implements
        // AppView, attaching fails with an exception.
        mListener = when {
            context is AppView -> {
                context
            }
            activity is AppView -> {
                activity as AppView
            }
            else -> {
                throw RuntimeException(
                    javaClass.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captured once here and used as the sort key for country and city titles; the spinners
        // read settings.language again in onCreateView.
        currentLanguage = settings.language

        // With no arguments, allowBack keeps its false default, while newInstance passes true
        // unless told otherwise.
        val bundle = arguments ?: return
        allowBack = bundle.getBoolean(ALLOW_BACK_ARG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactFormBinding.inflate(inflater)

        // The back Runnable is passed only when allowBack is set. The completion callback that
        // opens extended login is installed unless config.isDisableExtendedLogin is true.
        val header = HeaderEntrance(
            binding.root.findViewById(R.id.header),
            getString(R.string.title_location),
            if (allowBack) {
                Runnable {
                    notifyFragmentLocationBack()
                }
            } else null
        ).apply {
            this@FragmentLocation.config.apply {
                if (!isDisableExtendedLogin) {
                    setCompletionCallback {
                        this@FragmentLocation.openExtendedLogin()
                    }
                }
            }
        }

        binding.locationCountry.let {
            it.setLanguageCode(this@FragmentLocation.settings.language)
        }

        binding.locationCity.let {
            it.setLanguageCode(this@FragmentLocation.settings.language)
            it.setIconColor(SettingsStore.getInstance().textColor)
        }

        // The contact row shows only for a non-blank support email, and tapping the address sends
        // feedback through the host. Otherwise the whole container is hidden.
        val supportEmail = config.supportEmailValue
        if (supportEmail != null && supportEmail.isNotBlank()) {
            binding.contactEmail.text = supportEmail
            binding.contactEmail.setOnClickListener { onFeedbackClicked(it) }
        } else {
            binding.containerContact.visibility = View.GONE
        }

        enableInputs()

        // initializeCountries returns at once while view is null, and Fragment.getView stays null
        // until onCreateView has returned.
        BilletUtils.runOnMainThread { onViewReady() }

        return binding.root
    }

    companion object {

        private const val ALLOW_BACK_ARG = "ARG_ALLOW_BACK"

        /**
         * Stores the back flag in the arguments so it is read again in onCreate, also when the
         * fragment is recreated.
         */
        fun newInstance(allowBack: Boolean = true): FragmentLocation = FragmentLocation().apply {
            arguments = Bundle().apply {
                putBoolean(ALLOW_BACK_ARG, allowBack)
            }
        }
    }
}
