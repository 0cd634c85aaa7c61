/*
 * Enumerates menu entries, each holding an icon resource, a title resource and an action flag, and
 * decides for each entry whether it applies. parseString turns a comma-separated list of constant
 * names into entries in the given order and drops names that match no constant. isApplicable
 * returns true by default. A few constants override it to test a config parameter or the NFC
 * settings. DIVIDER holds 0 for both resources, and 0 is not a valid Android resource id.
 */
package com.garratro.billet.commonlib.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garratro.billet.commonlib.model.settings.AppSettings;

import app.data.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import com.garratro.billet.commonlib.R;

/**
 * Keeps shrinkers from removing or renaming the constants. parseString relies on the names staying
 * intact because it resolves them through valueOf.
 */
@Keep
public enum ItemType {
    SHOW_SLIDER(R.mipmap.ic_show_slider, R.string.show_slider, true),
    DEBUG(R.drawable.ic_debug, R.string.menu_debug, false),
    USER_PROFILE(R.drawable.ic_user_profile, R.string.user_profile, false),
    USER_PROFILE_SA(R.mipmap.ic_user_profile_sa, R.string.user_profile, false),
    TILES(R.drawable.ic_tiles, R.string.tiles, false),
    TILES_SA(R.mipmap.ic_tiles_sa, R.string.tiles, false),
    ABOUT(R.drawable.ic_about, R.string.about, false),
    ABOUT_SA(R.mipmap.ic_about_sa, R.string.about, false),
    NEWS_LIST(R.mipmap.ic_news_list, R.string.news_list, false),
    NEWS_LIST_SA(R.mipmap.ic_news_list_sa, R.string.news_list_sa, false),
    ACTION_CHOOSE_LANGUAGE(R.mipmap.ic_choose_language, R.string.choose_language, true),
    PRICES_AND_TIMES(R.mipmap.ic_prices_and_times, R.string.prices_and_times, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull app.data.AppSettings config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            // Applies only when getParamAsLong returns a non-null value for priceImageId. The
            // context, settings and other arguments are ignored.
            return config.getParamAsLong("priceImageId") != null;
        }
    },
    SHARE_OPINION(R.drawable.ic_share_opinion, R.string.share_opinion, false),
    SHARE_OPINION_SA(R.mipmap.ic_share_opinion_sa, R.string.share_opinion, false),
    SETTINGS(R.drawable.ic_settings, R.string.settings, false),
    SETTINGS_DSK(R.drawable.ic_settings, R.string.settings, false),
    SETTINGS_SHORT(R.drawable.ic_settings, R.string.settings, false),
    SETTINGS_SA(R.mipmap.ic_settings_sa, R.string.settings, false),
    FAQ_SA(R.mipmap.ic_faq_sa, R.string.faq_sa, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull app.data.AppSettings config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            // Depends only on whether the config returns a FAQ binary id; the remaining arguments
            // are ignored.
            return config.getFaqBinaryIdValue() != null;
        }
    },
    FAQ_DSK(R.drawable.ic_faq, R.string.faq, true),
    CONTACT_US_SA(R.mipmap.ic_contact_us_sa, R.string.contact_us, true),
    CONTACT_US_AJMAN(R.mipmap.ic_contact_us_alt, R.string.contact_us, true),
    CONTACT_US_ENR(R.mipmap.ic_contact_us_extra, R.string.contact_us, true),
    LOGOUT(R.drawable.ic_logout, R.string.logout, true),
    LOGOUT_SA(R.mipmap.ic_logout_sa, R.string.logout, true),
    PATH_MAP_IMAGE(R.drawable.ic_path_map, R.string.path_map, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull app.data.AppSettings config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            // Same pattern as PRICES_AND_TIMES, keyed on schemeMapId.
            return config.getParamAsLong("schemeMapId") != null;
        }
    },
    MASAAR_CHECKLIST(R.drawable.ic_checklist, R.string.checklist, false),
    DRAWER_WEB_LINK1(R.drawable.ic_web_link1, R.string.drawer_web_link1, true),
    DRAWER_WEB_LINK2(R.drawable.ic_web_link2, R.string.drawer_web_link2, true),
    DRAWER_WEB_LINK3(R.drawable.ic_web_link3, R.string.drawer_web_link3, true),
    DRIVER_SUMMARY_CAL(R.drawable.ic_driver_summary_calendar, R.string.driver_summary_calendar, false),
    DRIVER_SUMMARY(R.drawable.ic_driver_summary, R.string.driver_summary, false),
    DRIVER_SHIFTS(R.drawable.ic_driver_shifts, R.string.driver_shifts, false),
    QR_AJMDRV(R.drawable.ic_qr, R.string.driver_qr, false),
    POI_SA(R.mipmap.ic_poi_sa, R.string.points_of_interest, false),
    ENR_SUGGESTIONS(R.mipmap.ic_suggestions, R.string.suggestions, true),
    TICKET_SEARCH_BUS(R.drawable.ic_ticket_search, R.string.ticket_search_bus, false),
    TICKETS_ACTIVE_BUS(R.mipmap.ic_tickets_active, R.string.tickets_active_bus, false),
    TICKETS_HISTORY_BUS(R.drawable.ic_events, R.string.tickets_history_bus, false),
    DEMO_SERVICE_FINDER_START(R.drawable.ic_ticket_search, R.string.service_finder_demo, false),
    RAMADAN_SHUTTLE(R.mipmap.ic_ramadan_shuttle, R.string.ramadan_shuttle, false),
    ACCOUNT_EXTERNAL(R.drawable.ic_account, R.string.accounts, false),
    VIDIVA_LINK(R.drawable.ic_external_link, R.string.external_link, true),
    E_WALLET_EVENTS(R.drawable.ic_e_wallet_events, R.string.e_wallet_events, false),
    WITHDRAW_YEMEN(R.drawable.ic_account, R.string.withdraw, false),
    DRIVER_YEMEN(R.drawable.ic_driver, R.string.driver_menu, false),
    DRIVER_YEMEN_STATS(R.drawable.ic_driver_stats, R.string.driver_stats, false),
    MAPS_STD(R.drawable.ic_map, R.string.maps, false),
    LIPA_EVENTS(R.drawable.ic_events, R.string.events, false),
    LIPA_MAIN(R.drawable.ic_ticket_search, R.string.main_menu, false),
    LIPA_WALLET(R.drawable.ic_wallet, R.string.wallet, false),
    ROUTES_MAP_TRACK(R.drawable.ic_map, R.string.routes_map_track, false),
    TRIP_PLAN(R.drawable.ic_map, R.string.trip_plan, false),
    SHOW_NFC(R.drawable.ic_nfc, R.string.nfc, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull app.data.AppSettings config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            // Needs the user's NFC setting and at least one of the two NFC payment permissions.
            // The permissions come from the AppSettings singleton in the model.settings package,
            // not from the config argument. When NFC is off, the singleton is not consulted.
            return settings.isNfcEnabled() && (AppSettings.getInstance().isAllowNfcPayTransport()
                    || AppSettings.getInstance().isAllowNfcPayVirtual());
        }
    },
    WALLET(R.drawable.ic_wallet, R.string.wallet, false),
    SHOW_QR(R.drawable.ic_qr, R.string.show_qr, false),
    SHOP(R.drawable.ic_shop, R.string.shop, false),
    EVENT_TICKETS(R.drawable.ic_event_tickets, R.string.event_tickets, false),
    UPCOMING_EVENTS(R.drawable.ic_event_tickets, R.string.upcoming_events, false),
    /**
     * Both resource ids are 0, so DIVIDER has no icon or title to load.
     */
    DIVIDER(0, 0, true),
    CARDS_ALL(R.drawable.ic_cards, R.string.cards_all, false),
    ACCOUNTS(R.drawable.ic_account, R.string.accounts, false),
    STORE_FARE(R.drawable.ic_shop, R.string.store_fare, false),
    EVENTS(R.drawable.ic_events, R.string.events, false),
    TICKET_SEARCH(R.drawable.ic_ticket_search, R.string.ticket_search, false),
    TICKETS_ACTIVE(R.mipmap.ic_tickets_active, R.string.tickets_active, false),
    SAVED_SEARCHES(R.drawable.ic_saved_searches, R.string.saved_searches, false),
    TICKETS_HISTORY(R.drawable.ic_events, R.string.tickets_history, false),
    PASSENGER_PROFILES(R.drawable.ic_user_profile, R.string.passenger_profiles, false),
    FEEDBACK(R.drawable.ic_share_opinion, R.string.feedback, true);

    @DrawableRes
    public final int iconResId;
    @StringRes
    public final int titleRes;
    /**
     * Set per constant at construction and never read inside the enum.
     */
    public final boolean action;

    ItemType(@DrawableRes int iconResId, @StringRes int titleRes, boolean action) {
        this.iconResId = iconResId;
        this.titleRes = titleRes;
        this.action = action;
    }

    @NonNull
    public static List<ItemType> parseString(@Nullable String str) {
        List<ItemType> list = new ArrayList<>();
        // A null or empty input becomes "", whose split yields one empty name; valueOf rejects it,
        // so the result is an empty list. Names are trimmed, so "TILES, ABOUT" gives [TILES,
        // ABOUT]. Duplicates are kept, matching is case-sensitive, and trailing commas add nothing
        // because split drops trailing empty strings.
        for (String name : (TextUtils.isEmpty(str) ? "" : str).split(",")) {
            try {
                // valueOf throws IllegalArgumentException for an unknown name. The catch swallows
                // it, and the remaining names are still parsed.
                list.add(valueOf(name.trim()));
            } catch (Exception e) {
                // unknown names are skipped
            }
        }
        return list;
    }

    /**
     * Used by every constant without an override, and it returns true whatever the arguments.
     */
    public boolean isApplicable(@NonNull Context context, @NonNull app.data.AppSettings config,
            @NonNull UserPreferences settings, @Nullable Object other) {
        return true;
    }
}
