package com.garratro.billet.clientv2;

import com.garratro.billet.clientv2.contract.ListenerFragmentMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands where the app's main activity hosts a screen (ActivitySplash implements
 * ListenerFragmentMain): it keeps the messages, warnings and errors the screen shows and does
 * nothing else.
 */
public class ScreenHost extends HiltTestHost implements ListenerFragmentMain {
    public final List<String> shown = new ArrayList<>();

    @Override public void openSlider() {  }
    @Override public boolean closeSliderIfOpen() { return false; }
    @Override public void updateUserName() {  }
    @Override public void addItem(com.garratro.billet.commonlib.model.ItemType a0, boolean a1) {  }
    @Override public void setMenuItemBadge(com.garratro.billet.commonlib.model.ItemType a0, java.lang.Integer a1) {  }
    @Override public void setMenuItemCounter(com.garratro.billet.commonlib.model.ItemType a0, int a1) {  }
    @Override public void setItemSelected(com.garratro.billet.commonlib.model.ItemType a0, boolean a1) {  }
    @Override public void setItemEnabled(com.garratro.billet.commonlib.model.ItemType a0, boolean a1) {  }
    @Override public void setItemIcon(com.garratro.billet.commonlib.model.ItemType a0, java.lang.Integer a1) {  }
    @Override public void removeItem(com.garratro.billet.commonlib.model.ItemType a0, boolean a1) {  }
    @Override public void resetItems(boolean a0) {  }
    @Override public void setSecondaryMode(boolean a0) {  }
    @Override public void setMenuEnabled(boolean a0) {  }
    @Override public void setProgressVisible(boolean a0) {  }
    @Override public boolean hasMenuItem(com.garratro.billet.commonlib.model.ItemType a0) { return false; }
    @Override public boolean isMainScreen() { return false; }
    @Override public void refresh() {  }
    @Override public long getRefreshTime() { return 0; }
    @Override public void navigate(com.garratro.billet.commonlib.model.ItemType a0, boolean a1) {  }
    @Override public void openStartItem(boolean a0) {  }
    @Override public void openTrip(java.lang.Long a0) {  }
    @Override public void showTagHistory(long a0) {  }
    @Override public void selectTag(long a0) {  }
    @Override public void selectTag(android.os.Bundle a0) {  }
    @Override public void selectCard(long a0) {  }
    @Override public void openAddTag(boolean a0) {  }
    @Override public void setAddEnabled(boolean a0) {  }
    @Override public void setPasswordEnabled(boolean a0) {  }
    @Override public void showAddForm(boolean a0) {  }
    @Override public void closeScreen() {  }
    @Override public void returnToDetails() {  }
    @Override public void onBlankFragmentShown() {  }
    @Override public void onPromptConfirmed() {  }
    @Override public void onActionRequested() {  }
    @Override public void showMessage(int a0) { shown.add(getString(a0)); }
    @Override public void showMessage(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showMessageSticky(int a0) { shown.add(getString(a0)); }
    @Override public void showMessageSticky(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showMessageAction(java.lang.String a0, java.lang.Runnable a1) { shown.add(String.valueOf(a0)); }
    @Override public void showMessageActionSticky(int a0, java.lang.Runnable a1) { shown.add(getString(a0)); }
    @Override public void showWarning(int a0) { shown.add(getString(a0)); }
    @Override public void showWarning(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showWarningSticky(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showWarningAction(int a0, java.lang.Runnable a1) { shown.add(getString(a0)); }
    @Override public void showWarningActionSticky(int a0, java.lang.Runnable a1) { shown.add(getString(a0)); }
    @Override public void showWarningActionSticky(java.lang.String a0, java.lang.Runnable a1) { shown.add(String.valueOf(a0)); }
    @Override public void showError(int a0) { shown.add(getString(a0)); }
    @Override public void showError(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showErrorSticky(int a0) { shown.add(getString(a0)); }
    @Override public void showErrorSticky(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void showErrorAction(int a0, java.lang.Runnable a1) { shown.add(getString(a0)); }
    @Override public void showErrorActionSticky(int a0, java.lang.Runnable a1) { shown.add(getString(a0)); }
    @Override public void showFullBanner(java.lang.String a0) { shown.add(String.valueOf(a0)); }
    @Override public void setMessagesTextSize(int a0, int a1) {  }
    @Override public int getFrameHeightPixels() { return 0; }
    @Override public void setLockoutTimeSeconds(int a0) {  }
    @Override public void checkConditionsAndShowInAppReview(int a0) {  }
    @Override public void resetHyperPayTransactionState() {  }
    @Override public void checkTransactionStatus(long a0) {  }
    @Override public void blockAddTransportCards() {  }
    @Override public boolean isAddTransportCardsBlocked() { return false; }
    @Override public void loadAccounts(java.lang.String a0, boolean a1, androidx.core.util.Predicate<com.garratro.billet.commonlib.data.dto.Account> a2, androidx.core.util.Consumer<com.garratro.billet.commonlib.transport.retrofit.ApiResult<java.util.List<com.garratro.billet.commonlib.data.dto.Account>>> a3) {  }
    @Override public void loadExternalBalance(java.lang.String a0, java.lang.String a1, boolean a2, androidx.core.util.Consumer<com.garratro.billet.commonlib.transport.retrofit.ApiResult<com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance>> a3) {  }
    @Override public long getCurrentBalance() { return 0; }
    @Override public void logout(boolean a0) {  }
    @Override public void sendFeedback(java.lang.String a0, java.lang.String a1, java.lang.String a2, boolean a3, boolean a4, boolean a5, boolean a6, boolean a7) {  }
    @Override public void openUpdate(java.lang.String a0, java.lang.String a1, java.lang.String a2) {  }
    @Override public void skipUpdate(java.lang.String a0) {  }
}
