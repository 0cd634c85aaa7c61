/*
 * Side navigation drawer that inflates its layout and shows the user's initials, name, phone,
 * avatar, balance and version. It builds one row per applicable ItemType and one row per
 * configured social account. setItems rebuilds the header and all rows. setBottomPanel can link a
 * BottomNavigationPanel, which then mirrors selection, badges, red dots and hidden items. Row taps
 * arrive through NavigationItemView.ItemClickListener and bottom-panel taps through
 * NavigateListener, and both are forwarded to the NavigationPanelListener, while selectedItemView
 * tracks the single highlighted row.
 */
package com.garratro.billet.clientv2.control.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ImageButtonColor
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings as ThemeSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.EntryPointAccessors
import java.util.ArrayList
import java.util.Date

class NavigationPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), NavigationItemView.ItemClickListener, BottomNavigationPanel.NavigateListener {
    private val initialsView: TextView
    private val avatarView: ImageView
    private val studentAvatarView: ImageView
    private val fullNameView: TextView
    private val subtitleView: TextView
    private val balanceLayout: LinearLayout
    private val balanceView: TextView
    private val settingsButton: ImageButtonColor
    private val emptyBalanceView: View
    private val itemsContainer: LinearLayout
    private val socialContainer: LinearLayout
    private val versionView: TextView
    /**
     * Holds only the rows created from ItemType values, in setItems order; social rows live in
     * socialContainer alone and are not listed here.
     */
    private val items: MutableList<NavigationItemView> = ArrayList()
    /**
     * Its query is shown, normalized as a phone number, as the subtitle in setUserProfile.
     */
    private val balanceProvider: SearchHistory = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).sessionStore
    /**
     * Passed with resourceProvider to ItemType.isApplicable to decide which rows are created.
     */
    private val interactor: AppSettings = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config
    private val resourceProvider: UserPreferences =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).localSettings
    /**
     * Null when no panel was given or the given panel had no items, and then every bottom-panel
     * update is skipped.
     */
    private var bottomPanel: BottomNavigationPanel? = null
    private var listener: NavigationPanelListener? = null
    /**
     * Background of the highlighted row, fixed once in init.
     */
    private var selectedColor = 0
    /**
     * Row currently highlighted, or null when nothing is selected or the selected type has no row.
     */
    private var selectedItemView: NavigationItemView? = null
    /**
     * Time in ms of the last accepted profile click, used for the 1500 ms debounce.
     */
    private var lastClickTime: Long = 0

    init {
        View.inflate(context, R.layout.billet_v2_panel_navigation, this)
        fitsSystemWindows = true
        gravity = Gravity.START
        // The layout preview gets plain gray; with the SecureSettings feature a translucent white
        // at alpha 50 of 255 is used; otherwise it is the accent colour at alpha 33, so an accent
        // of #FF2196F3 gives #212196F3.
        selectedColor = when {
            isInEditMode -> Color.GRAY
            SecureSettings.isFeatureEnabled(context) -> Color.argb(50, 255, 255, 255)
            else -> Color.argb(
                33,
                Color.red(ThemeSettings.getInstance().accentColor),
                Color.green(ThemeSettings.getInstance().accentColor),
                Color.blue(ThemeSettings.getInstance().accentColor)
            )
        }
        val divider = findViewById<ViewGroup>(R.id.view_divider)
        divider.setBackgroundColor(ThemeSettings.getInstance().textColor)
        val frameLayout = findViewById<FrameLayout>(R.id.layout__navigation_user)
        // The oval mask keeps the gray ripple inside the round avatar frame; the content argument
        // is null, so only the ripple is drawn on top.
        val maskDrawable = GradientDrawable()
        maskDrawable.shape = GradientDrawable.OVAL
        maskDrawable.setColor(Color.GRAY)
        frameLayout.foreground = RippleDrawable(ColorStateList.valueOf(Color.GRAY), null, maskDrawable)
        // The avatar circle is filled with the accent colour and has a 3 dp white border.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(ThemeSettings.getInstance().accentColor)
        drawable.setStroke(BilletUtils.dpToPxInt(getContext(), 3), Color.WHITE)
        frameLayout.background = drawable
        // The avatar frame and the optional simple text share one debounce, so a tap on either
        // within 1500 ms of the last accepted tap is ignored; the safe call skips the second
        // listener when the layout has no such view.
        frameLayout.setOnClickListener { v: View? -> notifyDebouncedClick() }
        findViewById<TextView?>(R.id.simple)?.setOnClickListener { notifyDebouncedClick() }
        initialsView = findViewById(R.id.text_account_initials)
        avatarView = findViewById(R.id.image_account_avatar)
        studentAvatarView = findViewById(R.id.image_student_avatar)
        fullNameView = findViewById(R.id.text_account_full_name)
        subtitleView = findViewById(R.id.text_account_phone)
        // Forced left-to-right so the phone number keeps its digit order in right-to-left locales.
        subtitleView.layoutDirection = LAYOUT_DIRECTION_LTR
        balanceLayout = findViewById(R.id.layout_account_balance)
        balanceView = findViewById(R.id.text_account_balance)
        settingsButton = findViewById(R.id.button_account_settings)
        // The settings tap is forwarded only when a listener is set.
        settingsButton.setOnClickListener { v: View? -> if (listener != null) listener!!.onSettingsClick(settingsButton) }
        emptyBalanceView = findViewById(R.id.text_account_balance_empty)
        itemsContainer = findViewById(R.id.layout_command_container)
        socialContainer = findViewById(R.id.layout_social_container)
        versionView = findViewById(R.id.text_account_version)
        val imgLogo = findViewById<ImageView>(R.id.imgLogo)
        // When no drawer logo bitmap is returned, the image from the layout stays.
        val logoBitmap = SecureSettings.getDrawerLogo(context)
        logoBitmap?.let { imgLogo.setImageBitmap(it) }
    }

    /**
     * The getter runs on every read, so each row gets the result of its own createRippleDrawable
     * call.
     */
    private val rippleBackground: RippleDrawable
        get() = DrawableUtils.createRippleDrawable(context)

    /**
     * Drops taps that come less than 1500 ms after the last accepted one: with lastClickTime at
     * 10000, a tap at 11000 is ignored, while one at 11600 is accepted and becomes the new
     * lastClickTime. Ignored taps do not move the window, and since the field starts at 0 the
     * first tap always passes.
     */
    private fun notifyDebouncedClick() {
        val currentTimeMillis = Date().time
        if (currentTimeMillis - lastClickTime < 1500) return
        lastClickTime = currentTimeMillis
        if (listener != null) listener!!.onProfileClick()
    }

    /**
     * Returns null for types that are not applicable under the current config and local settings,
     * so setItems leaves them out entirely.
     */
    private fun createItemView(itemType: ItemType): NavigationItemView? {
        if (!itemType.isApplicable(context, interactor, resourceProvider, null)) return null
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        val itemView = NavigationItemView(context)
        itemView.layoutParams = layoutParams
        // Binding with this panel makes row taps come back to onItemSelected(NavigationItemView).
        itemView.bindItem(itemType, this)
        itemView.background = rippleBackground
        return itemView
    }

    /**
     * Linear search that returns the first row of the given type, hidden rows included, or null
     * when there is none.
     */
    private fun findItemView(itemType: ItemType): NavigationItemView? {
        for (navigationItemView in items) {
            if (navigationItemView.type == itemType) return navigationItemView
        }
        return null
    }

    /**
     * Unlike createItemView there is no applicability check: every parsed account gets a row.
     */
    private fun createSocialView(socialType: SocialType): NavigationItemView {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        val itemView = NavigationItemView(context)
        itemView.layoutParams = layoutParams
        itemView.bindSocial(socialType, this)
        itemView.background = rippleBackground
        return itemView
    }

    private fun setSelectedPanelItem(view: NavigationItemView) {
        if (view.type.action) {
            // Выбираются только пункты списка, действия не могут быть выбраны
            return
        }
        // The previous highlight is cleared before the new one is set, so at most one row is
        // highlighted, and the bottom panel is told as well so both controls show the same item.
        if (selectedItemView != null) {
            selectedItemView!!.setBackgroundColor(Color.TRANSPARENT)
        }
        view.setBackgroundColor(selectedColor)
        selectedItemView = view
        if (bottomPanel != null) {
            bottomPanel!!.setSelectedItem(view.type)
        }
    }

    /**
     * Called by social rows and maps each type to its listener method with that account string; a
     * listener must be set first, since the !! calls throw NullPointerException otherwise.
     */
    override fun onSocialSelected(socialType: SocialType) {
        when (socialType) {
            SocialType.Facebook -> listener!!.onFacebookClick(socialType.account)
            SocialType.Instagram -> listener!!.onInstagramClick(socialType.account)
            SocialType.Twitter -> listener!!.onTwitterClick(socialType.account)
            SocialType.WhatsApp -> listener!!.onWhatsAppClick(socialType.account)
            SocialType.Telegram -> listener!!.onTelegramClick(socialType.account)
            SocialType.Youtube -> listener!!.onYoutubeClick(socialType.account)
            else -> {}
        }
    }

    /**
     * Bottom-panel tap: opens the type without animation and, unlike a row tap, skips both
     * onPanelChanged and the same-item check.
     */
    override fun onItemSelected(itemType: ItemType) {
        listener!!.onItemOpened(itemType, false)
    }

    /**
     * Row tap: ignored when no listener is set or the tapped type is already highlighted;
     * otherwise onPanelChanged fires before onItemOpened. The highlight is not moved here, only
     * through setSelectedItemType.
     */
    override fun onItemSelected(navigationItemView: NavigationItemView) {
        if (listener == null) return
        if (selectedItemView != null && selectedItemView!!.type == navigationItemView.type) return
        listener!!.onPanelChanged()
        listener!!.onItemOpened(navigationItemView.type, false)
    }

    /**
     * Returns the first non-action row type, or the first row's type when all rows are actions;
     * hidden rows count too. items must be non-empty, because items[0] throws
     * IndexOutOfBoundsException otherwise.
     */
    fun getFirstOpenableItem(): ItemType {
        for (item in items) {
            if (!item.type.action) {
                return item.type
            }
        }

        return items[0].type
    }

    /**
     * Sums eventCounter over all rows, hidden ones included; counts of 3, 0 and 2 give 5.
     */
    val itemsTotalCounter: Int
        get() {
            var res = 0
            for (item in items) {
                res += item.eventCounter
            }
            return res
        }

    /**
     * True only when a row of that type exists and is not GONE; only the first matching row is
     * checked.
     */
    fun containsItem(itemType: ItemType): Boolean {
        for (viewItem in items) {
            if (viewItem.type == itemType) {
                return viewItem.visibility != GONE
            }
        }
        return false
    }

    /**
     * Hides the view but keeps the reference, so later badge, dot and selection updates still
     * reach it.
     */
    fun hideBottomPanel() {
        bottomPanel?.visibility = GONE
    }

    /**
     * The view is only hidden, not removed from items. It still counts in itemsTotalCounter and
     * hasEventItems, but no longer in containsItem.
     */
    fun hideItem(type: ItemType) {
        // Only the first row of that type is hidden, and the bottom panel removes the item even
        // when no row matched.
        for (viewItem in items) {
            if (viewItem.type == type) {
                viewItem.visibility = GONE
                break
            }
        }
        if (bottomPanel != null) {
            bottomPanel!!.removeItem(type)
        }
    }

    /**
     * Проверяет, содержит ли меню элементы с красной капелькой
     * @return bool
     */
    fun hasEventItems(): Boolean {
        // Stops at the first row with a visible red dot; an empty list gives false.
        for (item in items) {
            if (item.isRedDotVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Reloads the header from UserProfile.getCurrent(), then recreates every row, so highlight,
     * counters, red dots and end icons set on the old rows are not carried over.
     */
    fun setItems(itemTypes: List<ItemType>) {
        val profile: UserProfile = UserProfile.getCurrent()
        setUserProfile(profile)

        // Sets dynamic items
        itemsContainer.removeAllViews()
        items.clear()
        for (type in itemTypes) {
            val view = createItemView(type)
            if (view != null) {
                itemsContainer.addView(view)
                items.add(view)
            }
        }
        socialContainer.removeAllViews()
        val socials = SocialType.parseAccounts()
        // With zero parsed accounts the social container is left empty and GONE.
        if (socials.isEmpty()) {
            socialContainer.visibility = GONE
        } else {
            socialContainer.visibility = VISIBLE
        }
        for (social in socials) {
            socialContainer.addView(createSocialView(social))
        }
    }

    /**
     * Only the bottom panel icon is tinted; drawer rows are unchanged, and nothing happens without
     * a bottom panel.
     */
    fun setItemActive(item: ItemType, active: Boolean) {
        bottomPanel?.setIconTinted(item, active)
    }

    /**
     * The first call swaps the empty-balance placeholder for the balance row, and later calls only
     * replace the text; a null balance clears the text but keeps the row visible.
     */
    fun setBalance(balance: String?) {
        if (balanceLayout.visibility != VISIBLE) {
            balanceLayout.visibility = VISIBLE
            emptyBalanceView.visibility = GONE
        }
        balanceView.text =  balance
    }

    fun setBottomPanel(bottomPanel: BottomNavigationPanel) {
        // A panel with no items is collapsed to zero height and not kept, so later updates skip
        // it; otherwise this panel becomes its navigate listener. Its layout params must be
        // RelativeLayout.LayoutParams, or the cast throws ClassCastException.
        if (bottomPanel.itemCount == 0) {
            val layoutParams = bottomPanel.layoutParams as LayoutParams
            layoutParams.height = 0
            bottomPanel.layoutParams = layoutParams
            this.bottomPanel = null
        } else {
            bottomPanel.setNavigateListener(this)
            this.bottomPanel = bottomPanel
        }
    }

    fun setListener(listener: NavigationPanelListener?) {
        this.listener = listener
    }

    /**
     * Action types leave the current highlight untouched. A type with no row clears the highlight
     * without telling the bottom panel, so a type dropped by isApplicable leaves nothing selected.
     * Hidden rows can still be selected.
     */
    fun setSelectedItemType(itemType: ItemType) {
        if (itemType.action) {
            return
        }
        for (commandItem in items) {
            if (commandItem.type == itemType) {
                setSelectedPanelItem(commandItem)
                return
            }
        }
        if (selectedItemView != null) {
            selectedItemView!!.setBackgroundColor(Color.TRANSPARENT)
        }
        selectedItemView = null
    }

    fun setStudentAvatar(enabled: Boolean) {
        studentAvatarView.visibility = if (enabled) VISIBLE else GONE
    }

    /**
     * Initials take the first character of the first and last names, so a first name starting with
     * J and a last name starting with N give "JN"; a missing part is skipped, which leaves one
     * letter or an empty string.
     */
    fun setUserProfile(profile: UserProfile) {
        var initials: String? = ""
        if (!TextUtils.isEmpty(profile.firstName)) {
            initials += profile.firstName.substring(0, 1)
        }
        if (!TextUtils.isEmpty(profile.lastName)) {
            initials += profile.lastName.substring(0, 1)
        }
        initialsView.text = initials
        // The first name is followed by a space, so a profile with only a first name keeps a
        // trailing space.
        var fullName = ""
        if (!TextUtils.isEmpty(profile.firstName)) {
            fullName += profile.firstName + " "
        }
        if (!TextUtils.isEmpty(profile.lastName)) {
            fullName += profile.lastName
        }
        fullNameView.text = fullName
        // The subtitle comes from the session store query rather than the profile.
        subtitleView.text =
            BilletUtils.normalizePhoneWithContext(getContext(), balanceProvider.query)

        avatarView.setImageBitmap(UserProfile.loadAvatar(getContext()))
    }

    fun setVersion(version: String?) {
        versionView.text =   version
    }

    fun setItemEndIcon(item: ItemType, icon: Int?) {
        findItemView(item)?.setEndIcon(icon)
    }

    /**
     * The drawer row and the bottom badge are updated separately, so a type with no row still
     * reaches the bottom panel; setItemRedDot below works the same way.
     */
    fun setItemEventsCount(item: ItemType, count: Int) {
        this.findItemView(item)?.setEventsCount(count)
        this.bottomPanel?.setBadgeCount(item, count)
    }

    fun setItemRedDot(item: ItemType, visible: Boolean) {
        this.findItemView(item)?.setRedDot(visible)
        this.bottomPanel?.setIndicatorVisible(item, visible);
    }

    /**
     * Receives every user action from the panel; the social callbacks get the account string of
     * the tapped SocialType.
     */
    interface NavigationPanelListener {
        fun onItemOpened(itemType: ItemType, animate: Boolean)
        fun onProfileClick()
        fun onSettingsClick(button: ImageButtonColor?)
        fun onFacebookClick(id: String)
        fun onInstagramClick(id: String)
        fun onYoutubeClick(id: String)
        fun onTwitterClick(id: String)
        fun onWhatsAppClick(id: String)
        fun onTelegramClick(id: String)
        fun onPanelChanged()
    }
}
