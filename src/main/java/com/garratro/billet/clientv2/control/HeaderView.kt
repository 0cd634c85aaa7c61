package com.garratro.billet.clientv2.control

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.garratro.billet.clientv2.databinding.ItemFareBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain

/**
 * Custom header view binder for managing header UI elements including badge display and menu button.
 * Handles back button, badge visualization, and header logo interactions.
 */
class HeaderView(
    private val binding: ItemFareBinding,
    header: String,
    listener: ListenerFragmentMain,
    runnable: Runnable? = null
) {

    /**
     * Shared by every HeaderView. These values are read only while a header is being built, so
     * changing them does not refresh headers already on screen.
     */
    companion object {
        /** Current badge count displayed on menu button */
        var badgeCount: Int = 0
            set(value) {
                field = value
            }

        /** Whether badge visibility is forced to visible */
        var isBadgeVisible: Boolean = false
            set(value) {
                field = value
            }
    }

    private var hasBackButton = false
    private var headerLogo: View

    init {
        binding.labelText.setText(header)
        val padding = BilletUtils.dpToPx(binding.root.context, 8)

        // Load and set header logo
        val logoBitmap: Bitmap? = SecureSettings.getHeaderLogo(binding.imageView.context)
        // Without a stored logo, the image from the layout stays in place.
        if (null != logoBitmap) {
            binding.imageView.setImageBitmap(logoBitmap)
        }
        headerLogo = binding.imageView

        // Set initial badge visibility if forced
        if (isBadgeVisible) {
            binding.statusImage.visibility = View.VISIBLE
        }

        // Configure menu/back button based on parameters
        if (null == runnable && listener.showBackButton()) {
            // Back button mode
            binding.imageButton.setPadding(padding, padding, padding, padding)
            // Back mode applies only when no runnable is given. A supplied runnable takes
            // precedence even if the listener asks for a back button.
            binding.imageButton.setImageResource(2131231019)
            binding.imageButton.setOnClickListener { listener.navigateBack(true) }
            hasBackButton = true
        } else if (null == runnable) {
            // Menu button mode
            binding.imageButton.setOnClickListener { listener.openMenu() }
            hasBackButton = false
        } else {
            // Custom runnable mode
            binding.imageButton.setOnClickListener { runnable.run() }
            hasBackButton = false
        }

        // Update badge count if not in back button mode
        if (!hasBackButton) {
            // In back-button mode the badge is left as laid out; updateBadge would hide it anyway.
            updateBadge(badgeCount)
        }

        // Apply header color theme
        val headerColorPair = AppSettings.getInstance().headerColorPair
        // Without a colour pair, the layout's own colours remain.
        if (headerColorPair != null) {
            binding.rowLayout.setBackgroundColor(headerColorPair.second)
            binding.labelText.setTextColor(headerColorPair.first)
            binding.imageButton.setColor(headerColorPair.first)
        }
    }

    /**
     * Returns the current header logo view.
     *
     * @return Header logo view
     */
    fun getHeaderLogo(): View {
        return headerLogo
    }

    /**
     * Updates the badge display on the menu button.
     * Badge shows count up to 9, then displays "9+".
     * Hidden if count is 0 or less, or if in back button mode.
     *
     * @param count Badge count to display
     */
    fun updateBadge(count: Int) {
        // Examples: a count of 0 or -3 hides the badge, 5 shows "5", and 12 shows "9+". A
        // back-button header hides it regardless of count.
        if (hasBackButton || (count < 1)) {
            binding.textView.visibility = View.GONE
        } else {
            val text = when {
                count > 9 -> "9+"
                else -> "$count"
            }
            binding.textView.text = text
            binding.textView.visibility = View.VISIBLE
        }
    }

    /**
     * Control visibility of the badge container with the status image.
     * When header has back button, this container is managed to be always GONE.
     *
     * @param visible True to show, false to hide
     */
    fun setBadgeContainerVisible(visible: Boolean) {
        if (hasBackButton) {
            // Back-button headers always hide the status image, whatever is requested.
            binding.statusImage.visibility = View.GONE
        } else {
            binding.statusImage.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the header logo view.
     *
     * @param logo New logo view
     */
    fun setHeaderLogo(logo: View) {
        // Only the reference changes, not the hierarchy. Later setLogoButton or setLogoView calls
        // remove this view from the logo container.
        headerLogo = logo
    }

    /**
     * Returns the current menu/back button view.
     *
     * @return Menu/back button view
     */
    fun getMenuButton(): View {
        return binding.imageButton
    }

    /**
     * Posts a runnable to the title label view.
     *
     * @param runnable Runnable to execute
     */
    fun postToTitle(runnable: Runnable?) {
        // The runnable is queued on the label's message queue, so it runs on the UI thread after
        // the current pass rather than immediately.
        binding.labelText.post(runnable)
    }

    /**
     * Replaces the header logo with an image button.
     *
     * @param drawable Drawable resource for button image
     * @param listener OnClickListener for button
     */
    fun setLogoButton(drawable: Int, listener: View.OnClickListener?) {
        val padding = BilletUtils.dpToPx(binding.root.context, 12)
        val size = BilletUtils.dpToPx(binding.root.context, 48)
        val newHeaderLogo: AppCompatImageButton

        // The button is a 48dp square, centred. With 12dp padding on each side, 24dp is left for
        // the image.
        val layoutParams = FrameLayout.LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }

        // Use accent button if enabled, otherwise use primary dark button
        val entryPoint = EntryPointAccessors.fromApplication(
            BilletApp.getContext(),
            AppComponentEntryPoint::class.java
        )
        // The button style is taken from the appearance config at call time.
        if (SecureSettings.isFeatureEnabled(binding.root.context)) {
            newHeaderLogo = ImageButtonAccent(binding.root.context)
        } else {
            newHeaderLogo = ImageButtonPrimaryDark(binding.root.context)
        }

        newHeaderLogo.apply {
            this.layoutParams = layoutParams
            setPadding(padding, padding, padding, padding)
            setImageResource(drawable)
            setOnClickListener(listener)
        }

        binding.frameLayout.removeView(this.headerLogo)
        // The new button takes the old logo's id so id-based lookups keep resolving. The old id
        // must be read before headerLogo is reassigned below.
        newHeaderLogo.id = this.headerLogo.id

        binding.frameLayout.addView(newHeaderLogo)

        headerLogo = newHeaderLogo
    }

    /**
     * Replaces the header logo with the given view.
     *
     * @param view Custom view to place in the header
     */
    fun setLogoView(view: View) {
        val dimension = BilletUtils.dpToPx(binding.root.context, 48)
        val layoutParams = FrameLayout.LayoutParams(
            dimension, dimension
        ).apply {
            gravity = Gravity.CENTER
        }
        // Any layout params already on the view are replaced by a centred 48dp square.
        view.layoutParams = layoutParams
        binding.frameLayout.apply {
            this.removeView(headerLogo)
            view.id = headerLogo.id
            addView(view)
        }
        headerLogo = view
    }
}
