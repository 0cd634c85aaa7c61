/*
 * Collects the host calls that a main-screen page may make, on top of the top-up callbacks it
 * inherits from TopupUtils.TopupListener. Implementers write only the abstract members, which are
 * grouped under drawer, navigation, message and session headings. The aliases at the end need no
 * code of their own. Overriding one alias changes only that alias, while its target member keeps
 * serving all the others.
 */
package com.garratro.billet.clientv2.contract;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.core.util.Predicate;

import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance;
import com.garratro.billet.clientv2.transport.TopupUtils;

import java.util.List;

/**
 * Host contract of the main screen: what the screens it shows ask of it (messages, navigation
 * between items, menu state, accounts, feedback). The main screen fragments implement it; a
 * screen finds it as its context or its parent fragment.
 *
 * The screens call some members under other names; those are the default methods at the end,
 * each passing its call on to the member it names.
 */
public interface ListenerFragmentMain extends TopupUtils.TopupListener {

    // Drawer and menu
    void openSlider();

    /** Closes the side menu; true when it was open. */
    boolean closeSliderIfOpen();

    void updateUserName();

    void addItem(@NonNull ItemType item, boolean dontAddToStack);

    void setMenuItemBadge(@NonNull ItemType item, @Nullable Integer badge);

    void setMenuItemCounter(@NonNull ItemType item, int counter);

    void setItemSelected(@NonNull ItemType item, boolean selected);

    /**
     * isItemEnabled below answers through hasMenuItem, not through a getter paired with this
     * setter.
     */
    void setItemEnabled(@NonNull ItemType item, boolean enabled);

    /** A null icon restores the item's own icon. */
    void setItemIcon(@NonNull ItemType item, @Nullable Integer iconRes);

    void removeItem(@NonNull ItemType item, boolean dontAddToStack);

    /** Rebuilds the menu items from the configuration. */
    void resetItems(boolean refresh);

    void setSecondaryMode(boolean secondary);

    void setMenuEnabled(boolean enabled);

    void setProgressVisible(boolean show);

    /**
     * Backs isItemEnabled, isItemAvailable, isItemTypeEnabled, isTypeSupported and isEnabled, so
     * changing what it returns changes all five.
     */
    boolean hasMenuItem(@NonNull ItemType item);

    /**
     * showBackButton returns the negation of this, so it is true on every screen where this is
     * false.
     */
    boolean isMainScreen();

    void refresh();

    long getRefreshTime();

    // Navigation
    void navigate(@NonNull ItemType item, boolean dontAddToStack);

    /** Opens the configured start item (the back step of the screens shown from the menu). */
    void openStartItem(boolean isWithPing);

    /**
     * The id is boxed so that null can be passed. showEvent, openEvent and openEventDetails box a
     * primitive long, so through them it never receives null.
     */
    void openTrip(@Nullable Long tripId);

    void showTagHistory(long tagId);

    /**
     * A call with a literal null resolves to the Bundle overload, because a long parameter cannot
     * take null. A Long variable holding null picks this overload instead and throws a
     * NullPointerException when it is unboxed.
     */
    void selectTag(long tagId);

    void selectTag(@Nullable Bundle arguments);

    void selectCard(long cardId);

    void openAddTag(boolean dontAddToStack);

    void setAddEnabled(boolean enabled);

    void setPasswordEnabled(boolean enabled);

    void showAddForm(boolean show);

    void closeScreen();

    void returnToDetails();

    void onBlankFragmentShown();

    void onPromptConfirmed();

    void onActionRequested();

    // Messages
    void showMessage(@StringRes int resId);

    void showMessage(@NonNull String text);

    void showMessageSticky(@StringRes int resId);

    void showMessageSticky(@NonNull String text);

    void showMessageAction(@NonNull String text, @NonNull Runnable action);

    void showMessageActionSticky(@StringRes int resId, @NonNull Runnable action);

    void showWarning(@StringRes int resId);

    void showWarning(@NonNull String text);

    void showWarningSticky(@NonNull String text);

    void showWarningAction(@StringRes int resId, @NonNull Runnable action);

    void showWarningActionSticky(@StringRes int resId, @NonNull Runnable action);

    void showWarningActionSticky(@NonNull String text, @NonNull Runnable action);

    void showError(@StringRes int resId);

    void showError(@NonNull String error);

    void showErrorSticky(@StringRes int resId);

    void showErrorSticky(@NonNull String error);

    void showErrorAction(@StringRes int resId, @NonNull Runnable tapAction);

    void showErrorActionSticky(@StringRes int resId, @NonNull Runnable tapAction);

    /** Shows a full-screen wait banner with the text; null hides it. */
    void showFullBanner(@Nullable String banner);

    void setMessagesTextSize(int primarySize, int secondarySize);

    int getFrameHeightPixels();

    // Session, payments and accounts
    void setLockoutTimeSeconds(int lockoutSeconds);

    void checkConditionsAndShowInAppReview(int amountSubtract);

    void resetHyperPayTransactionState();

    void checkTransactionStatus(long transactionId);

    void blockAddTransportCards();

    boolean isAddTransportCardsBlocked();

    /** Loads the user's accounts; a loading message shows the wait banner, a filter keeps the matching ones. */
    void loadAccounts(@Nullable String loadingMessage, boolean showError, @Nullable Predicate<Account> filter,
                      @NonNull Consumer<ApiResult<List<Account>>> next);

    /**
     * The result reaches next wrapped in an ApiResult. trxGuid may be null, while account must not
     * be.
     */
    void loadExternalBalance(@NonNull String account, @Nullable String trxGuid, boolean isFlowStart,
                             @NonNull Consumer<ApiResult<ResponseExternalBalance>> next);

    long getCurrentBalance();

    void logout(boolean forced);

    /**
     * The six boolean switches share one type, so swapping two of them still compiles. Callers
     * must keep this exact order.
     */
    void sendFeedback(@Nullable String transport, @Nullable String route, @Nullable String tripId,
                      boolean withRatingAndClean, boolean withFeedback, boolean withMasp, boolean withUcmp,
                      boolean withSafetyMessage);

    void openUpdate(@NonNull String url, @NonNull String version, @NonNull String title);

    void skipUpdate(@NonNull String version);

    // The same members under the names some screens call them by.

    default void openItem(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    /**
     * openItem, openItems, openSection, showItemType, navigateTo and onItemSelected all pass item
     * and dontAddToStack straight to navigate, so they behave identically unless one is
     * overridden.
     */
    default void openItems(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    default void openSection(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    default void showItemType(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    default void navigateTo(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    default void onItemSelected(@NonNull ItemType item, boolean dontAddToStack) { navigate(item, dontAddToStack); }

    /**
     * These five return hasMenuItem, so an item counts as enabled, available or supported exactly
     * when hasMenuItem is true for it.
     */
    default boolean isItemEnabled(@NonNull ItemType item) { return hasMenuItem(item); }

    default boolean isItemAvailable(@NonNull ItemType item) { return hasMenuItem(item); }

    default boolean isItemTypeEnabled(@NonNull ItemType item) { return hasMenuItem(item); }

    default boolean isTypeSupported(@NonNull ItemType item) { return hasMenuItem(item); }

    default boolean isEnabled(@NonNull ItemType item) { return hasMenuItem(item); }

    /**
     * setItemCount and updateCount both write through setMenuItemCounter. setItemBadge below goes
     * to the separate badge setter, which also takes null.
     */
    default void setItemCount(@NonNull ItemType item, int count) { setMenuItemCounter(item, count); }

    default void updateCount(@NonNull ItemType item, int count) { setMenuItemCounter(item, count); }

    default void setItemBadge(@NonNull ItemType item, @Nullable Integer badge) { setMenuItemBadge(item, badge); }

    default void setItemActive(@NonNull ItemType item, boolean active) { setItemSelected(item, active); }

    default void openMenu() { openSlider(); }

    default void openHeaderMenu() { openSlider(); }

    /**
     * updateProfile and onMainProfileChanged both end in updateUserName and do nothing further.
     */
    default void updateProfile() { updateUserName(); }

    default void onMainProfileChanged() { updateUserName(); }

    default void refreshMenu() { refresh(); }

    default void onSyncWarningAction() { refresh(); }

    /**
     * setLoading passes its flag on unchanged, so true shows the progress and false hides it.
     */
    default void setLoading(boolean loading) { setProgressVisible(loading); }

    default boolean showBackButton() { return !isMainScreen(); }

    /**
     * navigateBack, goBack, onCloseRequested and setBottomMenuVisible all hand their flag to
     * openStartItem as isWithPing, so each of them opens the start item.
     */
    default void navigateBack(boolean isWithPing) { openStartItem(isWithPing); }

    default void goBack(boolean isWithPing) { openStartItem(isWithPing); }

    default void onCloseRequested(boolean isWithPing) { openStartItem(isWithPing); }

    default void setBottomMenuVisible(boolean isWithPing) { openStartItem(isWithPing); }

    default void showEvent(long eventId) { openTrip(eventId); }

    default void openEvent(long eventId) { openTrip(eventId); }

    default void openEventDetails(long eventId) { openTrip(eventId); }

    /**
     * The (int) cast keeps only the low 32 bits. 60 arrives as 60, and 4294967356 (2^32 + 60)
     * would also arrive as 60.
     */
    default void onTimeSelected(long seconds) { setLockoutTimeSeconds((int) seconds); }

    /**
     * returnToAuth, onUserRemoved and onAccountsChanged all call logout with the same forced flag,
     * so these three events share one logout path.
     */
    default void returnToAuth(boolean forced) { logout(forced); }

    default void onUserRemoved(boolean forced) { logout(forced); }

    default void onAccountsChanged(boolean forced) { logout(forced); }

    default long getBalance() { return getCurrentBalance(); }

    /**
     * requestData, requestAccounts, fetchAccounts and showAccountPicker pass all four arguments to
     * loadAccounts. By default, showAccountPicker does nothing beyond what loadAccounts does.
     */
    default void requestData(@Nullable String loadingMessage, boolean showError, @Nullable Predicate<Account> filter,
                             @NonNull Consumer<ApiResult<List<Account>>> next) { loadAccounts(loadingMessage, showError, filter, next); }

    default void requestAccounts(@Nullable String loadingMessage, boolean showError, @Nullable Predicate<Account> filter,
                                 @NonNull Consumer<ApiResult<List<Account>>> next) { loadAccounts(loadingMessage, showError, filter, next); }

    default void fetchAccounts(@Nullable String loadingMessage, boolean showError, @Nullable Predicate<Account> filter,
                               @NonNull Consumer<ApiResult<List<Account>>> next) { loadAccounts(loadingMessage, showError, filter, next); }

    default void showAccountPicker(@Nullable String loadingMessage, boolean showError, @Nullable Predicate<Account> filter,
                                   @NonNull Consumer<ApiResult<List<Account>>> next) { loadAccounts(loadingMessage, showError, filter, next); }

    /**
     * Forwards all four arguments to loadExternalBalance in the same order.
     */
    default void fetchExternalBalance(@NonNull String account, @Nullable String trxGuid, boolean isFlowStart,
                                      @NonNull Consumer<ApiResult<ResponseExternalBalance>> next) { loadExternalBalance(account, trxGuid, isFlowStart, next); }
}
