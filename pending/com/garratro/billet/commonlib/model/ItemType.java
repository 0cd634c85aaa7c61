package com.garratro.billet.commonlib.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garratro.billet.commonlib.AppResources;
import com.garratro.billet.commonlib.model.settings.AppSettings;

import data.AppConfig;
import app.data.UserPreferences;

import java.util.ArrayList;
import java.util.List;

@Keep
public enum ItemType {
    /**
     * Several constants differ only by suffix, for example SETTINGS, SETTINGS_DSK, SETTINGS_SHORT
     * and SETTINGS_SA. They share a title and differ in icon.
     */
    SHOW_SLIDER(AppResources.mipmap.ic_show_slider, AppResources.string.show_slider, true),
    DEBUG(AppResources.drawable.ic_debug, AppResources.string.menu_debug, false),
    USER_PROFILE(AppResources.drawable.ic_user_profile, AppResources.string.user_profile, false),
    USER_PROFILE_SA(AppResources.mipmap.ic_user_profile_sa, AppResources.string.user_profile, false),
    TILES(AppResources.drawable.ic_tiles, AppResources.string.tiles, false),
    TILES_SA(AppResources.mipmap.ic_tiles_sa, AppResources.string.tiles, false),
    ABOUT(AppResources.drawable.ic_about, AppResources.string.about, false),
    ABOUT_SA(AppResources.mipmap.ic_about_sa, AppResources.string.about, false),
    NEWS_LIST(AppResources.mipmap.ic_news_list, AppResources.string.news_list, false),
    NEWS_LIST_SA(AppResources.mipmap.ic_news_list_sa, AppResources.string.news_list_sa, false),
    ACTION_CHOOSE_LANGUAGE(AppResources.mipmap.ic_choose_language, AppResources.string.choose_language, true),
    /**
     * This item is shown only when the config has a "priceImageId" param. Having no such param
     * hides it.
     */
    PRICES_AND_TIMES(AppResources.mipmap.ic_prices_and_times, AppResources.string.prices_and_times, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull AppConfig config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            return config.getParam("priceImageId") != null;
        }
    },
    SHARE_OPINION(AppResources.drawable.ic_share_opinion, AppResources.string.share_opinion, false),
    SHARE_OPINION_SA(AppResources.mipmap.ic_share_opinion_sa, AppResources.string.share_opinion, false),
    SETTINGS(AppResources.drawable.ic_settings, AppResources.string.settings, false),
    SETTINGS_DSK(AppResources.drawable.ic_settings, AppResources.string.settings, false),
    SETTINGS_SHORT(AppResources.drawable.ic_settings, AppResources.string.settings, false),
    SETTINGS_SA(AppResources.mipmap.ic_settings_sa, AppResources.string.settings, false),
    /**
     * This item is hidden when the config has no FAQ.
     */
    FAQ_SA(AppResources.mipmap.ic_faq_sa, AppResources.string.faq_sa, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull AppConfig config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            return config.getFaq() != null;
        }
    },
    FAQ_DSK(AppResources.drawable.ic_faq, AppResources.string.faq, true),
    CONTACT_US_SA(AppResources.mipmap.ic_contact_us_sa, AppResources.string.contact_us, true),
    CONTACT_US_AJMAN(AppResources.mipmap.ic_contact_us_alt, AppResources.string.contact_us, true),
    CONTACT_US_ENR(AppResources.mipmap.ic_contact_us_extra, AppResources.string.contact_us, true),
    LOGOUT(AppResources.drawable.ic_logout, AppResources.string.logout, true),
    LOGOUT_SA(AppResources.mipmap.ic_logout_sa, AppResources.string.logout, true),
    /**
     * This item is shown only when the config has a "schemeMapId" param.
     */
    PATH_MAP_IMAGE(AppResources.drawable.ic_path_map, AppResources.string.path_map, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull AppConfig config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            return config.getParam("schemeMapId") != null;
        }
    },
    MASAAR_CHECKLIST(AppResources.drawable.ic_checklist, AppResources.string.checklist, false),
    DRAWER_WEB_LINK1(AppResources.drawable.ic_web_link1, AppResources.string.drawer_web_link1, true),
    DRAWER_WEB_LINK2(AppResources.drawable.ic_web_link2, AppResources.string.drawer_web_link2, true),
    DRAWER_WEB_LINK3(AppResources.drawable.ic_web_link3, AppResources.string.drawer_web_link3, true),
    DRIVER_SUMMARY_CAL(AppResources.drawable.ic_driver_summary_calendar, AppResources.string.driver_summary_calendar, false),
    DRIVER_SUMMARY(AppResources.drawable.ic_driver_summary, AppResources.string.driver_summary, false),
    DRIVER_SHIFTS(AppResources.drawable.ic_driver_shifts, AppResources.string.driver_shifts, false),
    QR_AJMDRV(AppResources.drawable.ic_qr, AppResources.string.driver_qr, false),
    POI_SA(AppResources.mipmap.ic_poi_sa, AppResources.string.points_of_interest, false),
    ENR_SUGGESTIONS(AppResources.mipmap.ic_suggestions, AppResources.string.suggestions, true),
    TICKET_SEARCH_BUS(AppResources.drawable.ic_ticket_search, AppResources.string.ticket_search_bus, false),
    TICKETS_ACTIVE_BUS(AppResources.mipmap.ic_tickets_active, AppResources.string.tickets_active_bus, false),
    TICKETS_HISTORY_BUS(AppResources.drawable.ic_events, AppResources.string.tickets_history_bus, false),
    DEMO_SERVICE_FINDER_START(AppResources.drawable.ic_ticket_search, AppResources.string.service_finder_demo, false),
    RAMADAN_SHUTTLE(AppResources.mipmap.ic_ramadan_shuttle, AppResources.string.ramadan_shuttle, false),
    ACCOUNT_EXTERNAL(AppResources.drawable.ic_account, AppResources.string.accounts, false),
    VIDIVA_LINK(AppResources.drawable.ic_external_link, AppResources.string.external_link, true),
    E_WALLET_EVENTS(AppResources.drawable.ic_e_wallet_events, AppResources.string.e_wallet_events, false),
    WITHDRAW_YEMEN(AppResources.drawable.ic_account, AppResources.string.withdraw, false),
    DRIVER_YEMEN(AppResources.drawable.ic_driver, AppResources.string.driver_menu, false),
    DRIVER_YEMEN_STATS(AppResources.drawable.ic_driver_stats, AppResources.string.driver_stats, false),
    MAPS_STD(AppResources.drawable.ic_map, AppResources.string.maps, false),
    LIPA_EVENTS(AppResources.drawable.ic_events, AppResources.string.events, false),
    LIPA_MAIN(AppResources.drawable.ic_ticket_search, AppResources.string.main_menu, false),
    LIPA_WALLET(AppResources.drawable.ic_wallet, AppResources.string.wallet, false),
    ROUTES_MAP_TRACK(AppResources.drawable.ic_map, AppResources.string.routes_map_track, false),
    TRIP_PLAN(AppResources.drawable.ic_map, AppResources.string.trip_plan, false),
    /**
     * This item needs the user's NFC setting on and at least one of the app-wide primary or
     * secondary NFC flags. The user setting is checked first, so the app settings are read only
     * when it is on.
     */
    SHOW_NFC(AppResources.drawable.ic_nfc, AppResources.string.nfc, false) {
        @Override
        public boolean isApplicable(@NonNull Context context, @NonNull AppConfig config,
                @NonNull UserPreferences settings, @Nullable Object other) {
            return settings.isNfcEnabled() && (AppSettings.getInstance().isNfcPrimaryEnabled()
                    || AppSettings.getInstance().isNfcSecondaryEnabled());
        }
    },
    WALLET(AppResources.drawable.ic_wallet, AppResources.string.wallet, false),
    SHOW_QR(AppResources.drawable.ic_qr, AppResources.string.show_qr, false),
    SHOP(AppResources.drawable.ic_shop, AppResources.string.shop, false),
    EVENT_TICKETS(AppResources.drawable.ic_event_tickets, AppResources.string.event_tickets, false),
    UPCOMING_EVENTS(AppResources.drawable.ic_event_tickets, AppResources.string.upcoming_events, false),
    /**
     * Zero icon and title ids are not valid Android resources, so code drawing a DIVIDER must not
     * look them up.
     */
    DIVIDER(0, 0, true),
    CARDS_ALL(AppResources.drawable.ic_cards, AppResources.string.cards_all, false),
    ACCOUNTS(AppResources.drawable.ic_account, AppResources.string.accounts, false),
    STORE_FARE(AppResources.drawable.ic_shop, AppResources.string.store_fare, false),
    EVENTS(AppResources.drawable.ic_events, AppResources.string.events, false),
    TICKET_SEARCH(AppResources.drawable.ic_ticket_search, AppResources.string.ticket_search, false),
    TICKETS_ACTIVE(AppResources.mipmap.ic_tickets_active, AppResources.string.tickets_active, false),
    SAVED_SEARCHES(AppResources.drawable.ic_saved_searches, AppResources.string.saved_searches, false),
    TICKETS_HISTORY(AppResources.drawable.ic_events, AppResources.string.tickets_history, false),
    PASSENGER_PROFILES(AppResources.drawable.ic_user_profile, AppResources.string.passenger_profiles, false),
    FEEDBACK(AppResources.drawable.ic_share_opinion, AppResources.string.feedback, true);

    @DrawableRes
    public final int iconResId;
    @StringRes
    public final int titleRes;
    public final boolean action;

    ItemType(@DrawableRes int iconResId, @StringRes int titleRes, boolean action) {
        this.iconResId = iconResId;
        this.titleRes = titleRes;
        this.action = action;
    }

    /**
     * Turns a comma-separated list of constant names into items. Order and duplicates are kept.
     * Names are trimmed but case-sensitive, and unknown ones are dropped. For example, "TILES,
     * foo,ABOUT,TILES" gives [TILES, ABOUT, TILES]. Null or an empty string gives an empty list.
     */
    @NonNull
    public static List<ItemType> parseString(@Nullable String str) {
        List<ItemType> list = new ArrayList<>();
        // An empty input still splits into one empty name, which valueOf rejects, so the loop adds
        // nothing.
        for (String name : (TextUtils.isEmpty(str) ? "" : str).split(",")) {
            try {
                list.add(valueOf(name.trim()));
            } catch (Exception e) {
                // unknown names are skipped
            }
        }
        return list;
    }

    /**
     * By default every item applies. Only the constants with a body above narrow this, and none of
     * them reads context or other.
     */
    public boolean isApplicable(@NonNull Context context, @NonNull AppConfig config,
            @NonNull UserPreferences settings, @Nullable Object other) {
        return true;
    }
}
