/*
 * Reads the comma-separated social link setting and turns each "Name:account" pair into one of the
 * enum's constants, with that account attached. A name must match a constant exactly, because
 * valueOf is case-sensitive, and anything else is dropped. Each constant is one shared instance,
 * so its account is global and the last parse wins.
 */
package com.garratro.billet.clientv2.control.navigation

import android.text.TextUtils
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.model.settings.AppSettings

enum class SocialType(val titleRes: Int, val descriptionRes: Int) {
    Twitter(R.drawable.drawer_social_twitter, R.drawable.drawer_social_twitter_description),
    WhatsApp(R.drawable.drawer_social_whats_app, R.drawable.drawer_social_whats_app_description),
    Facebook(R.drawable.drawer_social_facebook, R.drawable.drawer_social_facebook_description),
    Instagram(R.drawable.drawer_social_instagram, R.drawable.drawer_social_instagram_description),
    Telegram(R.drawable.drawer_social_telegram, R.drawable.drawer_social_telegram_description),
    Youtube(R.drawable.drawer_social_youtube, R.drawable.drawer_social_youtube_description);

    /**
     * Reading this before assignAccount has run on the constant throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: String
    fun assignAccount(account: String) {
        this.account = account
    }

    companion object {

        /**
         * Example: "Twitter:bil,Youtube:chan,Foo:x," gives [Twitter, Youtube]. A repeated name
         * adds the same constant twice, and both entries carry the later account.
         */
        fun parseAccounts(): MutableList<SocialType> {
            val types: MutableList<SocialType> = ArrayList()
            val accounts = AppSettings.getInstance().socialLinks ?: return types
            // dropLastWhile strips the empty piece that a trailing comma leaves.
            val tuples = accounts.split(",").dropLastWhile { it.isEmpty() }
            for (s in tuples) {
                val pair = s.split(":").dropLastWhile { it.isEmpty() }
                // "Telegram:" splits into one part and an account containing ":" into three, so
                // both are skipped.
                if (pair.size != 2 || TextUtils.isEmpty(pair[0]) || TextUtils.isEmpty(pair[1])) {
                    continue
                }
                try {
                    val type = valueOf(pair[0])
                    type.assignAccount(pair[1])
                    types.add(type)
                } catch (e: IllegalArgumentException) {
                    // Unknown social types are skipped
                }
            }

            return types
        }
    }

}
