/*
 * Shows a rounded field with the selected country's flag and, when tapped, opens a single-choice
 * list dialog through DialogDirectoryAjman, acting itself as that dialog's DialogListener for the
 * entries and the current choice. The host passes a CountryListener through newInstance; it hears
 * onCountryPickerReady from onCreate and onDialCodeSelected after each confirmed choice. The
 * country list and the binding are built in onCreateView, so the dialog and setSelectedCountry
 * both rely on the view having been created first.
 */
package com.garratro.billet.commonlib.control.ajman

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.CountrySelectBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.utils.DialogDirectory
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.DialogDirectoryAjman
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.getDimensionPixelSize
import com.garratro.billet.commonlib.utils.pxToDpInt
import app.selection.ListItem

/**
 * Country dial code picker.
 */
class CountryCodeFragment : Fragment(),
    DialogDirectory.DialogListener {

    /**
     * Filled in onCreateView and handed to the dialog as is; it is cleared before each fill, so a
     * recreated view never duplicates entries.
     */
    private val countries = mutableListOf<Country>()
    /**
     * Null until a country is set or confirmed, and then the dialog shows no preselection.
     */
    private var selectedCountry: Country? = null

    private lateinit var binding: CountrySelectBinding

    /**
     * Only set by newInstance; each callback is skipped while it is null.
     */
    private var listener: CountryListener? = null

    // -------------------------------------------------------------------------
    // Public model + callbacks
    // -------------------------------------------------------------------------

    interface CountryListener {
        /**
         * Called once when the picker is created.
         */
        fun onCountryPickerReady(picker: CountryCodeFragment)

        /**
         * Called whenever a country is selected.
         *
         * @param dialCode the selected country's clean dial code
         */
        fun onDialCodeSelected(dialCode: String)
    }

    fun getSelectedCountry(): Country? = selectedCountry

    /**
     * Writes to binding, so onCreateView must have run first, otherwise the lateinit access
     * throws. It only updates the flag image and does not notify the listener.
     */
    fun setSelectedCountry(country: Country) {
        selectedCountry = country
        binding.imgFlag.setImageResource(country.flagResId)
    }


    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CountrySelectBinding.inflate(inflater)

        // Only countries with dial codes shorter than four characters are offered
        countries.clear()
        // Example: a three-character dial code passes this filter, while a four-character one is
        // left out of the dialog.
        countries += Country.getAll().filter { it.dialDigits.length < 4 }
        // Rounded container background
        binding.containerRoot.background =
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                backgroundColor = getColor(
                    requireContext(),
                    R.color.field_fill
                ),
                strokeWidthDp = 0,
                cornerRadiusDp = requireContext().getDimensionPixelSize(
                    R.dimen.field_height
                ).pxToDpInt() / 2
            )

        // A tap anywhere on the rounded container opens the picker dialog.
        binding.containerRoot.setOnClickListener(::onCountryFieldClick)

        return binding.root
    }


    // -------------------------------------------------------------------------
    // DialogDirectory.DialogListener
    // -------------------------------------------------------------------------

    override fun getEntities(
        dialogId: Int,
        arguments: Bundle?,
    ): List<ListItem> {
        // Returns the filtered list built in onCreateView; dialogId and arguments are not read
        // because this fragment opens only one dialog.
        return countries
    }

    override fun getSelectedEntities(
        dialogId: Int,
        arguments: Bundle?,
    ): List<ListItem> {
        // Wraps the current country in a one-item list, or returns an empty list when nothing is
        // selected, so the dialog can mark the current choice.
        return selectedCountry?.let { listOf(it) } ?: emptyList()
    }

    override fun onSelectionConfirmed(
        dialogId: Int,
        arguments: Bundle?,
        selection: List<ListItem>,
    ) {
        // An empty confirmation changes nothing. Only the first item is used, matching the
        // single-choice dialog opened with multiple = false, and it is cast to Country because
        // every entry came from countries.
        if (selection.isNotEmpty()) {
            val country = selection.get(0) as Country
            setSelectedCountry(country)
            val dialCode = country.dialDigits
            listener?.onDialCodeSelected(dialCode)
        }
    }


    // -------------------------------------------------------------------------
    // Content
    // -------------------------------------------------------------------------

    override fun buildSummary(
        dialogId: Int,
        arguments: Bundle?,
        selection: List<ListItem>,
    ): String? =
        null

    // Show the country picker using the launcher.
    private fun onCountryFieldClick(view: View) {
        // The dialogId 0 and null transitBundle passed here are not read back by the listener
        // methods above.
        DialogDirectoryAjman.DialogLauncher.show(
            childFragmentManager,
            dialogId = 0,
            getString(R.string.select_country),
            multiple = false,
            transitBundle = null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires in onCreate, before onCreateView, so binding does not exist yet when the listener
        // receives the picker.
        listener?.onCountryPickerReady(this)
    }

    companion object {
        fun newInstance(listener: CountryListener): CountryCodeFragment {
            // Assigns the listener right after construction, before the fragment is attached, so
            // onCreate can already call it.
            return CountryCodeFragment().also { it.listener = listener }
        }
    }
}
