/*
 * Builds a debug screen that lets a tester flip stored flags and drive the host's menu items
 * directly. onAttach finds the host listener, and onCreateView wires each form control to a
 * private handler. Most handlers read the item type name chosen in the spinner and pass one call
 * for that type to the listener. The fragment keeps its own per-type counts in itemCounts, since
 * the listener is only ever sent values. A delayed refresh shows the app settings as JSON in the
 * header, and the logo button opens a popup that can throw a test exception or post a test
 * notification.
 */
package com.garratro.billet.clientv2

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.selection.LoadingView
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SettingsFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.Date
import java.util.EnumMap

class DebugFragment : Fragment(), LoadingView {

    private var menuController: HeaderView? = null

    private var messageBar: MessageBar? = null

    /**
     * Assigned in onAttach, which runs before onCreateView, so every click handler can use it.
     * Reading it before attach throws because it is lateinit.
     */
    private lateinit var listener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first, so it wins when both the activity and the parent fragment
        // implement the contract. Attaching anywhere else fails at once with a RuntimeException.
        listener = if (context is ListenerFragmentMain) {
            context
        } else {
            val parentFragment = parentFragment
            if (parentFragment is ListenerFragmentMain)
                parentFragment
            else
                throw RuntimeException(
                    "${DebugFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }
    }

    /**
     * Counts live only in this fragment instance and start empty, so they are lost when the
     * fragment is recreated. The first increment for a type sends 1 whatever the host currently
     * shows.
     */
    private val itemCounts = EnumMap<ItemType, Int>(ItemType::class.java)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = SettingsFormBinding.inflate(inflater)
        menuController = HeaderView(binding.headerInner, getString(R.string.title_debug), listener)
        // The click lambda's view parameter is nullable, so it is asserted non-null before the
        // popup is anchored to it.
        menuController?.setLogoButton(R.drawable.screw_64) { view -> onDebugClick(this@DebugFragment, view!!) }

        // The initial state is set before the change listener is attached, so loading the stored
        // value does not write it straight back.
        binding.switch1.isChecked = SecureSettings.getBoolean(BilletApp.KEY_MOCK_DATA)
        binding.switch1.run { setOnCheckedChangeListener { btn, isChecked -> onPrimarySwitchChanged(btn, isChecked) } }

        binding.firstIconButton.run {
            setOnClickListener {
                // Deletes every stored MenuTile entity from the box store in one call.
                BilletApp.getBoxStore().boxFor(MenuTile::class.java).removeAll()
            }
        }
        binding.secondIconButton.run {
            setOnClickListener {
                listener.resetItems(true)
            }
        }

        binding.switch2.isChecked = SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)
        binding.switch2.run { setOnCheckedChangeListener { btn, isChecked -> onSecondarySwitchChanged(btn, isChecked) } }

        // add data to elements
        binding.spinner.label = "Choose menu item from list"
        // The spinner shows the exact enum names sorted alphabetically, which lets the handlers
        // turn the chosen text back into an ItemType with valueOf.
        binding.spinner.items = ItemType.entries.map { it.name }.sortedBy { it }

        binding.actionButton.run {
            setOnClickListener { view -> removeSelectedItem(view, binding) }
        }

        binding.toggleButton1.run {
            setOnClickListener { view -> incrementItemCount(view, binding) }
        }

        binding.toggleButton2.run {
            setOnClickListener { view -> decrementItemCount(view, binding) }
        }

        binding.optionButton5.run {
            setOnClickListener { view -> enableSelectedItem(view, binding) }
        }

        binding.optionButton6.run {
            setOnClickListener { view -> disableSelectedItem(view, binding) }
        }

        binding.optionButton3.run {
            setOnClickListener { view -> setSelectedItemIcon(view, binding) }
        }

        binding.optionButton4.run {
            setOnClickListener { view -> clearSelectedItemIcon(view, binding) }
        }

        binding.optionButton1.run {
            setOnClickListener { view -> showSelectedItem(view, binding) }
        }

        binding.optionButton2.run {
            setOnClickListener { view -> hideSelectedItem(view, binding) }
        }

        // Runs 300 ms after the view is built. refreshHeader checks that the view still exists,
        // because the fragment may have been torn down by then.
        BilletUtils.postDelayedOnMain({ refreshHeader() }, 300L)

        return binding.root
    }

    private fun onDebugClick(fragment: DebugFragment, view: View) {
        fragment.showDebugMenu(view)
    }

    private fun onPrimarySwitchChanged(btn: View, isChecked: Boolean) {
        SecureSettings.setBoolean(BilletApp.KEY_MOCK_DATA, isChecked)
    }

    private fun onSecondarySwitchChanged(btn: CompoundButton, isChecked: Boolean) {
        SecureSettings.setBoolean(BilletApp.KEY_HAS_DSK, isChecked)
        listener.setSecondaryMode(isChecked)
        // While the flag is on, both item types get the brush icon. Turning it off passes null to
        // clear their icons.
        listener.setItemIcon(ItemType.CARDS_ALL, if (isChecked) R.drawable.brush_64 else null)
        listener.setItemIcon(ItemType.STORE_FARE, if (isChecked) R.drawable.brush_64 else null)
    }

    private fun removeSelectedItem(view: View, binding: SettingsFormBinding) {
        // The !! throws if the spinner has no selection. valueOf cannot fail here because every
        // spinner entry came from ItemType.entries.
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.removeItem(itemType, false)
    }

    private fun incrementItemCount(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        var count = itemCounts[itemType]
        // No stored count yields 1 and a stored 3 yields 4. The listener receives the new value
        // before the map is updated.
        count = if (count == null) 1 else count + 1
        listener.setItemCount(itemType, count)

        itemCounts[itemType] = count
    }

    private fun decrementItemCount(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        var count = itemCounts[itemType]
        // Clamps at zero: a missing count or 0 gives 0, and a stored 3 gives 2, so the count never
        // goes negative.
        count = (if (count == null || count < 1) 1 else count) - 1
        listener.setItemCount(itemType, count)

        itemCounts[itemType] = count
    }

    private fun showSelectedItem(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemSelected(itemType, true)
    }

    private fun hideSelectedItem(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemSelected(itemType, false)
    }

    private fun enableSelectedItem(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemEnabled(itemType, true)
    }

    private fun disableSelectedItem(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemEnabled(itemType, false)
    }

    private fun setSelectedItemIcon(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemIcon(itemType, R.drawable.busi_disabled_128)
    }

    private fun clearSelectedItemIcon(view: View, binding: SettingsFormBinding) {
        val selected = binding.spinner.item!!
        val itemType = ItemType.valueOf(selected)
        listener.setItemIcon(itemType, null)
    }

    private fun refreshHeader() {
        if (view == null) return

        // The label is looked up from the inflated root, and it shows the whole AppSettings object
        // serialised by toJson.
        val textView = requireView().findViewById<TextView>(R.id.bar_label)
        val settings = AppSettings.getInstance()
        val description = settings.toJson()
        textView.text = description
    }

    /**
     * The host's loading state is shown as the visibility of the header's badge container, and
     * setCount below writes the number into that badge.
     */
    override fun setLoading(visible: Boolean) {
        menuController?.setBadgeContainerVisible(visible)
    }

    override fun setCount(count: Int) {
        menuController?.updateBadge(count)
    }

    private fun showDebugMenu(view: View) {
        // The view's tag holds the time of the last accepted click in milliseconds. It is null on
        // the first click, which becomes 0, so the first click always passes. The cast assumes
        // nothing else stores a tag on this view.
        var timestamp = view.tag
        if (timestamp == null)
            timestamp = 0L

        timestamp = timestamp as Long
        val currentTime = Date().time
        // ignore repeated clicks within 1.5 seconds
        if (timestamp + 1500 > currentTime) return
        view.tag = currentTime

        // These ids are passed to onDebugMenuItemSelected, which compares the clicked item against
        // them.
        val idException = 1
        val idNotification = 2
        val context = requireContext()
        val popup = PopupMenu(context, view)
        popup.menu.add(0, idException, 1, "Throw exception")
        popup.menu.add(0, idNotification, 2, "Show notification pop-up")
        popup.setOnMenuItemClickListener { menuItem -> onDebugMenuItemSelected(idException, idNotification, this, menuItem) }
        popup.show()
    }

    private fun onDebugMenuItemSelected(idException: Int, idNotification: Int,
                                        fragment: DebugFragment,
                                        menuItem: MenuItem): Boolean {
        // The exception is thrown inside the popup's click callback and nothing here catches it,
        // so it reaches the app's uncaught-exception handling.
        if (menuItem.itemId == idException) {
            if (menuItem.itemId == 1) {
                throw IllegalArgumentException("Test exception")
            }
        } else if (menuItem.itemId == idNotification) {
            val activity = fragment.requireActivity()
            // The same id is used for the builder and for the channel lookup, so the notification
            // is posted to the channel created below.
            val channelId = "com.garratro.billet.debug_channel"
            val notificationBuilder = NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(bpc.mobile.basemodule.R.drawable.tro_circle_24)
                .setAutoCancel(true)
                .setChannelId(channelId)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText("Test notification text line.")
                .setContentTitle("Test title")

            val nm = ContextCompat.getSystemService(activity, NotificationManager::class.java)
            if (nm == null) {
                fragment.messageBar?.setText("Cannot retrieve NotificationManager!")
                // Returns true so the click counts as handled even though no notification was
                // posted.
                return true
            }

            val sdkVersion = Build.VERSION.SDK_INT
            val channel = nm.getNotificationChannel(channelId)
            // The channel is created only when missing, so the name, importance and bubble setting
            // below apply only to the first creation.
            if (channel == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(channelId, "Debug notifications", importance)
                channel.description = "Used for testing notifications. Do not disable this because you'll not be able to test."

                // setAllowBubbles exists only from API 29, so older devices skip it.
                if (sdkVersion >= 29) {
                    channel.setAllowBubbles(true)
                }

                nm.createNotificationChannel(channel)
            }

            // The fixed id 0 means each test post replaces the previous test notification instead
            // of stacking.
            nm.notify(0, notificationBuilder.build())
        }
        return true
    }

    companion object {

        @JvmStatic
        fun newInstance(): DebugFragment {
            val args = Bundle()
            val fragment = DebugFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
