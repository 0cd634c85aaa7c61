/*
 * Bottom sheet dialog that hosts a ContentTripPlan child below a back button and can preselect a
 * stop from a point of interest. show puts the POI id in the arguments, with null stored as 0, and
 * onCreate reads it back. onCreateView then installs the child fragment. When the content calls
 * attachScreen, the dialog looks that id up among the repository's appeals and hands any match to
 * the content. The host activity, or else the parent fragment, must implement FromDialogTripPlan.
 * It receives errors and warnings from the content, and it also receives the dialog itself once
 * its view exists.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BackFragmentBinding
import com.garratro.billet.commonlib.model.settings.AppSettings as ThemeConfig
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import javax.inject.Inject
import appeal.AppealRepository

@AndroidEntryPoint
class DialogTripPlan : BaseMapBottomSheetFragment(),
    ContentTripPlan.FromContentTripPlan {

    companion object {
        private const val ARG_ID_POI_KEY="ARG_ID_POI"
        fun show(fm: FragmentManager,poiId:Long?=null) {
            val dialog = DialogTripPlan()
            val bundle=Bundle()
            bundle.putLong(ARG_ID_POI_KEY,poiId?:0)
            dialog.arguments=bundle
            dialog.show(fm, DialogTripPlan::class.qualifiedName)
        }
    }


    interface FromDialogTripPlan {
        fun onTripPlanAttached(dialogTripPlan: DialogTripPlan) {}
        fun showError(error: String)
        fun showWarning(warning: String)
    }

    private lateinit var mListener: FromDialogTripPlan

    private lateinit var binding: BackFragmentBinding
    private var poiId:Long=0
    @Inject
    lateinit var cache: AppealRepository
    @Inject
    lateinit var config: AppSettings
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the interface,
        // attaching fails with a RuntimeException.
        mListener = when {
            context is FromDialogTripPlan -> {
                context
            }
            parentFragment is FromDialogTripPlan -> {
                parentFragment as FromDialogTripPlan
            }
            else -> {
                throw RuntimeException("${DialogTripPlan::class.simpleName} can be attached only to ${FromDialogTripPlan::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_ComathQ_Dialog_DarkStatusBar)
        // Missing arguments also give 0, the same value used when no POI is passed.
        poiId=arguments?.getLong(ARG_ID_POI_KEY)?:0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackFragmentBinding.inflate(inflater)
        val child= ContentTripPlan.newInstance()
        val fm=childFragmentManager
        // replace keeps a single ContentTripPlan in the frame, even if a restored child already
        // sits there.
        fm.beginTransaction()
            .replace(binding.contentFrame.id,child)
            .commit()
        binding.backButton.setColor(ThemeConfig.getInstance().getTextColor())
        binding.backButton.setOnClickListener { onCloseClick(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is notified only after the view exists, so the dialog it receives is fully laid
        // out.
        mListener.onTripPlanAttached(this)
    }
    private fun onCloseClick(it:View?) {
        dismiss()
    }

    override fun attachScreen(content: ContentTripPlan) {
        // With the default id of 0, nothing is preselected unless an appeal has id 0; a null
        // appeal list also leaves the content untouched.
        val poi=cache.getAppeals(config.longSetting,false)?.firstOrNull {p->p.id==poiId}
        if(poi!=null)
            content.setStopFromPoi(poi)
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showWarning(warning: String) {
        mListener.showWarning(warning)
    }
}
