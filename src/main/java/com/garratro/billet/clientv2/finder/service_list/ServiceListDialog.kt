/*
 * Dialog that collects a car brand, a model and a required comment, then hands them with an opaque
 * transit bundle to a ServiceSettingsListener. Brands and models are read from a JSON asset into a
 * brand-to-models map, and choosing a brand refills the model spinner through brandListener. The
 * last confirmed brand/model and comment are read from SecureSettings when the view is built and
 * written back on confirm, so the next opening starts with them. Callers go through Factory.show,
 * which nests the transit bundle in the fragment arguments so it survives recreation.
 */
package com.garratro.billet.clientv2.finder.service_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ServiceSettingsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ServiceListDialog : AppCompatDialogFragment() {

  private lateinit var mListener: ServiceSettingsListener
  private lateinit var mBinding: ServiceSettingsBinding
  /**
   * The caller's bundle, returned unchanged in the confirm callback; null when show was given
   * null.
   */
  private var transitBundle: Bundle? = null
  /**
   * Brand to models, built in onCreateView; updateModels dereferences it, so brandListener must
   * not fire before the view is created.
   */
  private var carModels: MutableMap<String, List<String>>? = null

  private val brandListener: LabeledSpinner.SelectListener<String> =
    LabeledSpinner.SelectListener { updateModels(it) }

  companion object Factory {
    private const val ARG_TRANSIT = "arg_transit"

    fun show(fm: FragmentManager, bundle: Bundle?) {
      val args = Bundle().apply {
        putBundle(ARG_TRANSIT, bundle)
      }
      ServiceListDialog().apply {
        setArguments(args)
      }.show(fm, ServiceListDialog::class.simpleName)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The context is checked before getParentFragment(). If neither implements the listener, attaching throws.
    mListener = when {
      context is ServiceSettingsListener -> context
      getParentFragment() is ServiceSettingsListener -> getParentFragment() as ServiceSettingsListener
      else -> throw RuntimeException(
        "${ServiceListDialog::class.java.simpleName} can be attached only to ${ServiceSettingsListener::class.java.simpleName} implementation."
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogTheme_MaterialDialog)
    getArguments()?.let { transitBundle = it.getBundle(ARG_TRANSIT) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = ServiceSettingsBinding.inflate(inflater)

    // A missing asset falls back to an empty JSON array, which leaves both spinners empty.
    val data = BilletUtils.readAssetText(requireContext(), "data/car_models.json") ?: "[]"
    val gson = Gson()
    val models = gson.fromJson<List<CarBrand>>(data, object : TypeToken<List<CarBrand>>() {}.type)
    // A HashMap has no defined order, so brands may not appear in file order, and a brand listed
    // twice keeps only its last entry's models.
    carModels = HashMap()
    models.forEach { carModels!![it.brand] = it.models.toList() }

    mBinding.brandSpinner.setItems(carModels!!.keys.toList())
    mBinding.brandSpinner.setOnSelectListener(brandListener)
    // Called directly so the model spinner is filled for the brand shown at first.
    brandListener.onSelect(mBinding.brandSpinner.getItem())

    // last selection is stored as "brand;model"
    val lastAuto = SecureSettings.getString(BilletApp.KEY_LAST_CAR_MODEL)
    val auto = lastAuto.split(';')
    // Example: "BrandA;ModelB" splits into two non-empty parts and is restored, while ";" or a
    // model name containing ';' fails the check and the defaults stay.
    if (auto.size == 2 && auto[0].isNotEmpty() && auto[1].isNotEmpty()) {
      mBinding.brandSpinner.selectItem(auto[0])
      // The models must be reloaded for the restored brand before the model is selected; otherwise
      // the model would be searched in the first brand's list.
      brandListener.onSelect(auto[0])
      mBinding.modelSpinner.selectItem(auto[1])
    }
    mBinding.commentInput.setText(SecureSettings.getString(BilletApp.KEY_CAR_NUMBER))

    mBinding.cancelButton.setOnClickListener(::onCancelClick)
    mBinding.confirmButton.setOnClickListener(::onConfirmClick)

    return mBinding.root
  }

  private fun updateModels(brand: String?) {
    brand ?: return
    val models = carModels!![brand]
    if (models != null) {
      mBinding.modelSpinner.setItems(models)
    }
  }

  private fun onCancelClick(v: View) {
    dismiss()
  }

  private fun onConfirmClick(v: View) {
    val text = mBinding.commentInput.getText()
    // isBlank also rejects input made only of spaces; the dialog stays open with error colors and
    // focus on the field.
    if (text.length == 0 || text.isBlank()) {
      mBinding.commentInput.applyErrorColors()
      mBinding.commentInput.requestEditFocus()
      return
    }

    // A null spinner item becomes empty text, so the saved value can be "BrandA;" and the restore
    // check then skips it.
    val brand = mBinding.brandSpinner.getItem() ?: ""
    val model = mBinding.modelSpinner.getItem() ?: ""
    SecureSettings.setString(BilletApp.KEY_LAST_CAR_MODEL, "$brand;$model")
    SecureSettings.setString(BilletApp.KEY_CAR_NUMBER, mBinding.commentInput.getText())
    dismiss()
    mListener.onServiceSettingsConfirmed(brand, model, mBinding.commentInput.getText(), transitBundle)
  }

  interface ServiceSettingsListener {
    fun onServiceSettingsConfirmed(brand: String, model: String, comment: String, transit: Bundle?)
  }

}
