/*
 * A dialog that lets the user pick a country and then a city. Shortly after its view is built it
 * fetches the country and city list remotely, stores it locally and fills the country spinner from
 * that local copy. A failed or empty load shows a sticky error that can be tapped to retry.
 * Picking a country refills the city spinner from local storage. Pressing next checks both
 * choices, may fetch and apply a client configuration named by a settings key, and then passes the
 * pair to the host listener.
 */
package com.garratro.billet.commonlib.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.CityRepository
import app.data.ClientConfiguration
import app.data.CountryAndCity
import app.data.CountrySource
import app.data.Host
import app.data.SupportFieldsSource
import app.data.UserPreferences
import appeal.NetworkResult
import com.garratro.billet.commonlib.databinding.DialogAddressBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class DialogCities : Hilt_DialogCities() {

    @Inject
    lateinit var countriesRemote: CountrySource

    @Inject
    lateinit var countriesLocal: CityRepository

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoClientConfig: SupportFieldsSource

    @Inject
    lateinit var settings: UserPreferences

    /**
     * The host must implement this: getLookupParams supplies the lookup argument for the remote
     * fetch, and onCitySelected receives the final country and city.
     */
    interface FromDialogCities {
        fun onCitySelected(country: CountryAndCity, city: CountryAndCity)
        fun getLookupParams(): Host?
    }

    private lateinit var binding: DialogAddressBinding
    private lateinit var mListener: FromDialogCities

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // The activity is checked before the parent fragment, and attaching to anything else
        // throws, so the dialog cannot run without a listener.
        mListener = when {
            ctx is FromDialogCities -> ctx
            parentFragment is FromDialogCities -> parentFragment as FromDialogCities
            else -> throw RuntimeException("${DialogCities::class.simpleName} can be attached only to ${FromDialogCities::class.simpleName} implementation.")
        }
    }

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, sis: Bundle?): View? {
        binding = DialogAddressBinding.inflate(inflater)
        // All controls start disabled; loadCities enables them only after the country spinner has
        // items.
        binding.spinnerCity.isEnabled = false
        binding.spinnerCountry.isEnabled = false
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClickListener(this::onNextClicked)

        // Loading waits 500 ms, and loadCitiesIfAdded skips it when context is null, as it is once
        // the fragment is detached.
        BilletUtils.postDelayed(500) { loadCitiesIfAdded() }

        return binding.root
    }

    private fun onNextClicked(view: View) {
        launchNextListener()
    }

    private fun loadCitiesIfAdded() {
        if (context != null) {
            loadCities()
        }
    }

    private fun loadCities() = viewLifecycleOwner.lifecycleScope.launch {
        // A null result ends the load silently; a success is saved locally and then read back, so
        // the spinners always show the stored list, not the raw payload.
        val res: NetworkResult<List<CountryAndCity>> = countriesRemote.getCountriesAndCities(null, mListener.getLookupParams()) ?: return@launch
        if (res is NetworkResult.ErrorResult) {
            showErrorWithRetry(res.localize(requireContext()))
            return@launch
        } else if (res !is NetworkResult.SuccessResult<*>) return@launch

        countriesLocal.storeCountriesAndCities(res.payload as List<CountryAndCity>)
        val countries = countriesLocal.getAllCountriesAndCities() ?: return@launch

        // An empty stored list is treated like a failure and offers a retry.
        if (countries.isEmpty()) {
            showErrorWithRetry("Countries and cities not found.")
            return@launch
        }

        binding.spinnerCountry.setItems(countries.sortedWith(CountryComparator()))
        // This fills the city spinner for the country shown first; only later country changes go
        // through the select listener.
        launchCountrySelectListener()
        binding.btnNext.isEnabled = true
        binding.spinnerCountry.isEnabled = true
        binding.spinnerCity.isEnabled = true
        binding.spinnerCountry.setOnSelectListener {
            launchCountrySelectListener()
        }
    }

    private fun showErrorWithRetry(error: String) {
        binding.commonMsgError.showSticky("$error \nTap here to retry") {
            onRetryTapped()
        }
    }

    private fun onRetryTapped() {
        BilletUtils.runOnMainThread {
            retryLoadCities()
        }
    }

    private fun retryLoadCities() {
        loadCities()
    }

    private fun launchCountrySelectListener() = viewLifecycleOwner.lifecycleScope.launch {
        val country = binding.spinnerCountry.item as CountryAndCity?
        val code = country?.isoCountryCode
        // With no country, or one whose ISO code is blank, the city list is cleared instead of
        // queried.
        if (code.isNullOrBlank()) {
            binding.spinnerCity.setItems(emptyList<CountryAndCity>())
            return@launch
        }
        val res = countriesLocal.getCities(code) ?: return@launch
        binding.spinnerCity.setItems(res.sortedWith(CityComparator()))
    }

    private fun launchNextListener() = viewLifecycleOwner.lifecycleScope.launch {
        val country: CountryAndCity? = binding.spinnerCountry.item as CountryAndCity?
        val city: CountryAndCity? = binding.spinnerCity.item as CountryAndCity?
        if (country == null || city == null) {
            binding.commonMsgError.setText("Choose country and city.")
            return@launch
        }

        // A missing or blank key skips the configuration request and reports the selection at
        // once.
        val key: String? = config.localizedString("cityConfigKey", true)
        if (key.isNullOrBlank()) {
            mListener.onCitySelected(country, city)
            return@launch
        }

        binding.commonMsgMessage.setTextSticky("Loading selected city config, please wait...")
        // A null response ends here without calling the listener, and the loading text stays
        // shown.
        val res = repoClientConfig.getSupportField(key) ?: return@launch
        if (res is NetworkResult.SuccessResult) {
            val wrapper = res.payload as ClientConfiguration
            // The configuration is applied before the listener is called, so the host acts with
            // the updated settings.
            config.applyConfigFields(wrapper.extParams, wrapper.configField, wrapper.supportFields, settings.language)
            mListener.onCitySelected(country, city)
        } else if (res is NetworkResult.ErrorResult) {
            // An error leaves the dialog open, so the user can press next again.
            binding.commonMsgError.setText(res.localize(requireContext()))
        }
    }

    /**
     * Orders by nameLocalized through compareValues, which places null names before non-null ones.
     */
    private class CountryComparator : Comparator<CountryAndCity> {
        override fun compare(o1: CountryAndCity, o2: CountryAndCity) = compareValues(o1.nameLocalized, o2.nameLocalized)
    }

    private class CityComparator : Comparator<CountryAndCity> {
        override fun compare(o1: CountryAndCity, o2: CountryAndCity) = compareValues(o1.nameLocalized, o2.nameLocalized)
    }

    companion object {
        /**
         * The qualified class name serves as the fragment tag.
         */
        fun show(fm: FragmentManager) = DialogCities().show(fm, DialogCities::class.qualifiedName)
    }
}
