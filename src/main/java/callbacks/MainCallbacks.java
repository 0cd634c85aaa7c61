package callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import app.selection.StateCheck;

import com.garratro.billet.clientv2.contract.ListenerFragmentMain;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance;

/**
 * The host contract under the names the Masaar main screen (FragmentMainMasaar) implements it by.
 * The screens it shows call ListenerFragmentMain; each member of that contract passes its call on
 * to the member below that does the same work. The Masaar screen has no drawer menu of items,
 * counters or badges and no tag screens, so those members do nothing there. The host asks
 * StateCheck on Back: an open drawer closes first.
 */
public interface MainCallbacks extends ListenerFragmentMain, StateCheck {

    /** Closes the open drawer; true when it was open. */
    boolean handleBackPressed();

    void openDrawer();

    void closeDrawer();

    void refreshUserName();

    boolean isMainFragment();

    void logoutUser(boolean force);

    /** Shows the events screen for the account; a null id does nothing. */
    void showAccountEvents(@Nullable Long accountId);

    void requestExternalBalance(@NonNull String account, @Nullable String code, boolean isNew,
                                @NonNull Consumer<ApiResult<ResponseExternalBalance>> next);

    long getCurrentAccountId();

    void startPayment(long paymentAmount);

    void openMap(boolean addToBackStack);

    void onCardsUpdated();

    void setConfigured(boolean isConfigured);

    void onTileClicked(@NonNull ItemType item, int price);

    void onTileSelected(@NonNull ItemType item, @Nullable Integer price);

    void onTransportSelected(@NonNull ItemType itemType, boolean isNetworkTransport);

    void onTransportTypeSelected(@NonNull ItemType item, boolean isNetworkTransport);

    void setScanEnabled(boolean enabled);

    // The screen opens items and answers for them itself, so navigate and hasMenuItem below do not
    // come back round to these.
    @Override
    void openItem(@NonNull ItemType item, boolean dontAddToStack);

    @Override
    boolean isItemEnabled(@NonNull ItemType item);

    @Override
    default boolean isEnabled() { return handleBackPressed(); }

    // ListenerFragmentMain, passed on.

    @Override
    default void openSlider() { openDrawer(); }

    @Override
    default boolean closeSliderIfOpen() { return handleBackPressed(); }

    @Override
    default void updateUserName() { refreshUserName(); }

    @Override
    default boolean isMainScreen() { return isMainFragment(); }

    @Override
    default void navigate(@NonNull ItemType item, boolean dontAddToStack) { openItem(item, dontAddToStack); }

    @Override
    default boolean hasMenuItem(@NonNull ItemType item) { return isItemEnabled(item); }

    /** The Masaar start screen is the map. */
    @Override
    default void openStartItem(boolean isWithPing) { openMap(false); }

    @Override
    default void openTrip(@Nullable Long tripId) { showAccountEvents(tripId); }

    @Override
    default void logout(boolean forced) { logoutUser(forced); }

    @Override
    default void loadExternalBalance(@NonNull String account, @Nullable String trxGuid, boolean isFlowStart,
                                     @NonNull Consumer<ApiResult<ResponseExternalBalance>> next) {
        requestExternalBalance(account, trxGuid, isFlowStart, next);
    }

    // ListenerFragmentMain members the Masaar screen has nothing for.

    @Override
    default void addItem(@NonNull ItemType item, boolean dontAddToStack) { }

    @Override
    default void setMenuItemBadge(@NonNull ItemType item, @Nullable Integer badge) { }

    @Override
    default void setMenuItemCounter(@NonNull ItemType item, int counter) { }

    @Override
    default void setItemSelected(@NonNull ItemType item, boolean selected) { }

    @Override
    default void setItemEnabled(@NonNull ItemType item, boolean enabled) { }

    @Override
    default void setItemIcon(@NonNull ItemType item, @Nullable Integer iconRes) { }

    @Override
    default void removeItem(@NonNull ItemType item, boolean dontAddToStack) { }

    @Override
    default void resetItems(boolean refresh) { }

    @Override
    default void setSecondaryMode(boolean secondary) { }

    @Override
    default void setMenuEnabled(boolean enabled) { }

    @Override
    default void setProgressVisible(boolean show) { }

    @Override
    default void refresh() { }

    @Override
    default long getRefreshTime() { return 0; }

    @Override
    default void showTagHistory(long tagId) { }

    @Override
    default void selectTag(long tagId) { }

    @Override
    default void selectTag(@Nullable Bundle arguments) { }

    @Override
    default void selectCard(long cardId) { }

    @Override
    default void openAddTag(boolean dontAddToStack) { }

    @Override
    default void setAddEnabled(boolean enabled) { }

    @Override
    default void setPasswordEnabled(boolean enabled) { }

    @Override
    default void showAddForm(boolean show) { }

    @Override
    default void closeScreen() { }

    @Override
    default void returnToDetails() { }

    @Override
    default void onBlankFragmentShown() { }

    @Override
    default void onPromptConfirmed() { }

    @Override
    default void onActionRequested() { }

    @Override
    default void checkTransactionStatus(long transactionId) { }

    @Override
    default long getCurrentBalance() { return 0; }

    @Override
    default void openUpdate(@NonNull String url, @NonNull String version, @NonNull String title) { }

    @Override
    default void skipUpdate(@NonNull String version) { }
}
