/*
 * Builds a navigation drawer panel inside the given parent: a profile header, a column of
 * NavigationItemView rows for the menu item types that pass isApplicable, and an optional column
 * of social account rows. Construction inflates the binding, styles the header, wires its buttons
 * to the inherited listener and then fills both columns through populateItems. Row taps come back
 * through the ItemClickListener callbacks. onItemSelected passes an open request on to the
 * listener, and onItemActivated then paints the matching row with selectedColor, so at most one
 * selectedItem is highlighted at a time.
 */
package com.garratro.billet.clientv2.control.navigation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.databinding.ImageTextItemBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.EntryPointAccessors

internal class NavigationPanel2(parent: ViewGroup) : NavigationController(), NavigationItemView.ItemClickListener {
    private val context = parent.context
    private val itemViews = ArrayList<NavigationItemView>()
    /**
     * The highlight tint is translucent white at alpha 50 of 255 when the secure-settings feature
     * is on. Otherwise it is the accent color's RGB at alpha 33, so it follows the configured
     * accent.
     */
    private val selectedColor = if (SecureSettings.isFeatureEnabled(context))
        Color.argb(50, 255, 255, 255)
    else
        Color.argb(33, Color.red(AppSettings.getInstance().accentColor), Color.green(AppSettings.getInstance().accentColor), Color.blue(AppSettings.getInstance().accentColor))

    private val session = (EntryPointAccessors
        .fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java)).sessionStore

    /**
     * Inflated with parent as root, so the panel's views are attached to parent as soon as this
     * runs.
     */
    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), parent)

    init {
        binding.root.setFitsSystemWindows(true)

        binding.relativeLayout.setBackgroundColor(provider.getMenuBackgroundColor())

        val whiteForeground = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
        }
        // The avatar frame gets a gray ripple masked by an oval, over an accent-filled oval with a
        // 3 dp white ring.
        binding.frame.foreground = RippleDrawable(ColorStateList.valueOf(Color.GRAY), null, whiteForeground)
        binding.frame.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(AppSettings.getInstance().accentColor)
            setStroke(BilletUtils.dpToPxInt(context, 3), Color.WHITE)
        }

        binding.frame.setOnClickListener { listener?.onDismiss() }
        binding.textFour.setOnClickListener { listener?.onDismiss() }
        binding.colorButton.setOnClickListener { listener?.onRefresh() }

        // The logo is optional; with no stored bitmap, imageTwo keeps whatever the layout gives
        // it.
        val logoBitmap = SecureSettings.getDrawerLogo(context)
        if (logoBitmap != null) {
            binding.imageTwo.setImageBitmap(logoBitmap)
        }
        populateItems(provider.getMenuItems())
    }

    /**
     * Both containers and itemViews are cleared first, so calling this again rebuilds the lists
     * instead of adding duplicates. itemViews ends up holding only the rows actually added, which
     * is the set that onItemActivated searches.
     */
    private fun populateItems(items: List<ItemType>) {
        val profile = UserProfile.getStored()
        bindProfile(profile)

        binding.linearTwo.removeAllViews()
        itemViews.clear()

        items.forEach {
            createItemView(it)?.apply {
                binding.linearTwo.addView(this)
                itemViews.add(this)
            }
        }

        binding.linearThree.removeAllViews()
        val socials = SocialType.parseAccounts()
        // With no parsed accounts the whole social section is hidden, so an empty container leaves
        // no gap.
        if (socials.isEmpty()) {
            binding.linearThree.visibility = View.GONE

        } else {
            binding.linearThree.visibility = View.VISIBLE
        }
        socials.forEach { account ->
            val view = createSocialView(account)
            binding.linearThree.addView(view)
        }
    }

    /**
     * Returns null for types that are not applicable, so populateItems skips them and they never
     * enter itemViews.
     */
    private fun createItemView(type: ItemType): NavigationItemView? {
        if (!type.isApplicable(context, provider, data, null)) return null
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        return NavigationItemView(context).apply {
            layoutParams = params
            bindItem(type, this@NavigationPanel2)
            background = createRippleBackground()
        }
    }


    private fun createSocialView(account: SocialType): NavigationItemView {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        return NavigationItemView(context).apply {
            layoutParams = params
            bindSocial(account, this@NavigationPanel2)
            background = createRippleBackground()
        }
    }

    private fun createRippleBackground(): RippleDrawable {
        return DrawableUtils.createRippleDrawable(context)
    }

    /**
     * textOne gets the first character of each non-empty name, e.g. "Ann" and "Lee" give "AL".
     * textThree gets the full name, with a space only after a present first name, so a lone last
     * name has no leading space.
     */
    fun bindProfile(profile: UserProfile) {
        var s = ""
        if (!TextUtils.isEmpty(profile.firstName)) {
            s += profile.firstName.substring(startIndex = 0, endIndex = 1)
        }
        if (!TextUtils.isEmpty(profile.lastName)) {
            s += profile.lastName.substring(startIndex = 0, endIndex = 1)
        }
        binding.textOne.text = s

        s = ""
        if (!TextUtils.isEmpty(profile.firstName)) {
            s += profile.firstName
            s += " "
        }
        if (!TextUtils.isEmpty(profile.lastName)) {
            s += profile.lastName
        }
        binding.textThree.text = s

        binding.textTwo.text = BilletUtils.normalizePhoneWithContext(context, session.query)
        // Forced left-to-right so phone digits keep their order in right-to-left locales.
        binding.textTwo.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding.image.setImageBitmap(UserProfile.loadAvatar(context))
    }

    override fun onSocialSelected(type: SocialType) {
        listener?.onSocialShare(type, type.account)
    }

    /**
     * Tapping the row that is already selected does nothing. The highlight itself is not set here
     * but waits for onItemActivated.
     */
    override fun onItemSelected(view: NavigationItemView) {
        if (selectedItem?.type == view.type) return
        listener?.onItemOpened(view.type)
    }

    /**
     * Action types never take the highlight. For other types, the first row with a matching type
     * becomes selected and the old highlight is cleared; if no row matches, the highlight is
     * cleared and selectedItem becomes null.
     */
    override fun onItemActivated(type: ItemType) {
        if (type.action) return
        var itemForSelection: NavigationItemView? = null
        for (item in itemViews) {
            if (item.type == type) {
                itemForSelection = item
                break
            }
        }

        if (itemForSelection != null) {
            selectedItem?.setBackgroundColor(Color.TRANSPARENT)
            itemForSelection.setBackgroundColor(selectedColor)
            selectedItem = itemForSelection

        } else {
            selectedItem?.setBackgroundColor(Color.TRANSPARENT)
            selectedItem = null
        }
    }

    private var selectedItem: NavigationItemView? = null
}
