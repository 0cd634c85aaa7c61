/*
 * Lists saved passenger profiles as cards and turns a tap on a card into an edit or delete request
 * for the listener. The adapter starts empty, and setPersons and removePerson change its contents,
 * always on the main thread. getView keeps one HolderProfile per row view. bind records the shown
 * person, so the card's popup menu acts on whoever that view currently displays.
 */
package com.garratro.billet.clientv2.data

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ShadowedInfoBinding
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.PersonProfileType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import app.data.AppSettings as AppConfig

class AdapterProfile(
    context: Context,
    private val listener: ProfileListener,
    private val config: AppConfig,
) :
    ArrayAdapter<TrainPerson?>(context, R.layout.image_text_item, ArrayList<TrainPerson?>()) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * ArrayAdapter changes notify the attached views, so the removal runs at once when already on
     * the main thread and is posted there from any other thread.
     */
    fun removePerson(person: TrainPerson?) {
        val action = Runnable { remove(person) }
        if (BilletUtils.isMainThread()) {
            action.run()
        } else {
            BilletUtils.runOnMainThread(action)
        }
    }

    /**
     * Clearing and refilling happen in the same main-thread task, so no other main-thread work
     * runs between them.
     */
    fun setPersons(persons: List<TrainPerson>) {
        val action = Runnable {
            clear()
            addAll(persons)
        }
        if (BilletUtils.isMainThread()) {
            action.run()
        } else {
            BilletUtils.runOnMainThread(action)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var profileHolder: HolderProfile
        if (convertView == null) {
            val binding = ShadowedInfoBinding.inflate(inflater)
            profileHolder = HolderProfile(binding)
            convertView = binding.root
            convertView.tag = profileHolder
        } else {
            // A recycled view already carries the holder from its first inflation.
            profileHolder = convertView.tag as HolderProfile
        }

        val person = getItem(position)
        if (person != null) {
            profileHolder.bind(person)
        }
        convertView.tag = profileHolder
        return convertView
    }

    interface ProfileListener {
        fun onEditRequested(person: TrainPerson)
        fun onDeleteRequested(person: TrainPerson)
    }

    /**
     * Built once per row view. The click listener set in init reads the person field, so it
     * follows whatever bind last set.
     */
    private inner class HolderProfile(private val binding: ShadowedInfoBinding) {
            private var person: TrainPerson? = null
            /**
             * Blocks a second popup while one is shown; the dismiss listener clears it.
             */
            private var menuOpen = false

            init {
                // Outline drawn in the app's text colour over a transparent fill.
                binding.cardView.background = BilletUtils.createRoundedStrokeDrawable(
                    AppSettings.getInstance().textColor,
                    Color.TRANSPARENT,
                    1,
                    12
                )
                binding.cardView.setOnClickListener { view: View ->
                    if (menuOpen) {
                        return@setOnClickListener
                    }
                    menuOpen = true
                    val popupMenu = PopupMenu(context, view)
                    popupMenu.inflate(R.menu.profile_item_menu)
                    // The delete entry is made visible only when the settings allow removing
                    // passengers.
                    if (AppSettings.getInstance().isAllowRemovePassengers) {
                        popupMenu.menu.findItem(R.id.deleteProfile).setVisible(true)
                    }
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        if (item.getItemId() == R.id.editProfile) {
                            // person is null if the card is tapped before any bind, and then
                            // nothing is sent.
                            person?.let { listener.onEditRequested(person = it) }
                        } else if (item.getItemId() == R.id.deleteProfile) {
                            person?.let { listener.onDeleteRequested(person = it) }
                        }
                        true
                    }
                    popupMenu.show()
                    popupMenu.setOnDismissListener { menuOpen = false }
                }
            }

            fun bind(person: TrainPerson) {
                this.person = person
                binding.textInfo2.setText(person.fullName)
                binding.textInfo1.setText(person.mainDocNumberNew)
                // Picks the first entry in config.advertisements whose id equals the person's
                // profileIdNew. With no match, or a null profileIdNew, the third line is set to
                // null.
                val advertisements = config.advertisements
                var type: PersonProfileType? = null
                for (item in advertisements) {
                    val profileIdNew = person.profileIdNew
                    if (profileIdNew != null && item.id == profileIdNew) {
                        type = item
                        break
                    }
                }
                binding.textInfo3.setText(if (type == null) null else type.nameDisplay)
            }
        }
}
