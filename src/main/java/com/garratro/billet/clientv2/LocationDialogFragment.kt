/*
 * A full-screen dialog lets the user choose a country and then one of its cities from two spinners
 * shown in the saved language, and passes the ISO country code and city name to the host. onAttach
 * resolves the receiver from the activity or parent fragment, and onCreateView inflates the
 * binding and starts loading countries. Once loaded, the country spinner gets its items and a
 * select listener, which is fired once by hand and on each later choice to fill the city spinner.
 * Confirming reads both spinners, notifies the receiver and dismisses.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.data.CityRepository
import app.data.CountryAndCity
import app.data.UserPreferences
import app.selection.SpinnerItem
import com.garratro.billet.clientv2.databinding.DialogHeaderBinding3
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocationDialogFragment : HiltDialogLocationFragmentBase() {
    private lateinit var listener: LocationSelectListener
    private lateinit var binding: DialogHeaderBinding3

    @Inject
    lateinit var repoCountries: CityRepository

    @Inject
    lateinit var settings: UserPreferences

    interface LocationSelectListener {
        fun onLocationSelected(isoCountryCode: String, locationName: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment, and neither matching throws at
        // attach time, so listener is always set before any click can use it.
        listener = if (context is LocationSelectListener) {
            context
        } else if (parentFragment is LocationSelectListener) {
            parentFragment as LocationSelectListener
        } else {
            throw RuntimeException(
                LocationDialogFragment::class.simpleName + " can be attached only to " +
                        LocationSelectListener::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHeaderBinding3.inflate(inflater)

        binding.secondSpinner.setLanguageCode(settings.language)
        binding.firstSpinner.setLanguageCode(settings.language)

        binding.cancelButton.setOnClickListener(confirmListener)
        binding.confirmButton.setOnClickListener(cancelClickListener)

        BilletUtils.runOnMainThread { postLoadCountries() }

        return binding.root
    }

    private val confirmListener = View.OnClickListener { v -> onConfirmClick(v) }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // If either spinner has no item, the method returns before notifying or dismissing, so the
        // dialog stays open; a non-null item is cast to CountryAndCity.
        val country: CountryAndCity = (binding.secondSpinner.item ?: return) as CountryAndCity
        val city: CountryAndCity = (binding.firstSpinner.item ?: return) as CountryAndCity
        BilletUtils.runOnMainThread { notifyLocationSelected(country, city) }
        dismiss()
    }

    private val cancelClickListener = View.OnClickListener { v -> onCancelClick(v) }

    private fun notifyLocationSelected(country: CountryAndCity, locality: CountryAndCity) {
        // The country supplies its ISO code and the city supplies nameDefault.
        listener.onLocationSelected(country.isoCountryCode, locality.nameDefault)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private val countrySelectListener : LabeledSpinner.SelectListener<SpinnerItem> =
        LabeledSpinner.SelectListener<SpinnerItem>{ item -> onCountrySelected(item as SpinnerItem?) }

    // Reloads the city list for the newly selected country
    private fun onCountrySelected(sel: SpinnerItem?) {
        // A null selection leaves the city spinner unchanged.
        val country: CountryAndCity = sel as CountryAndCity? ?: return
        // Runs in the view's lifecycle scope so it is cancelled with the view; a null result from
        // getCities keeps the previous cities.
        viewLifecycleOwner.lifecycleScope.launch {
            val cities =
                repoCountries.getCities(country.isoCountryCode) ?: return@launch
            binding.firstSpinner.setItems(cities)
        }
    }

    private fun postLoadCountries() {
        loadCountries()
    }

    private fun loadCountries() {
        // Without a context nothing is loaded and both spinners stay empty.
        context ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val list = repoCountries.getAllCountriesAndCities() ?: return@launch
            binding.secondSpinner.setItems(list)
            binding.secondSpinner.setOnSelectListener(countrySelectListener)
            // Fires the listener for the item already shown, so the city spinner is filled without
            // waiting for a user selection.
            countrySelectListener.onSelect(binding.secondSpinner.getItem())
        }
    }

    companion object {
        fun newInstance(): LocationDialogFragment {
            return LocationDialogFragment()
        }
    }
}
