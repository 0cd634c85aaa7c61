/*
 * Gives static access to accounts, choosing between a built-in mock list and the Account box in
 * BilletApp's box store according to the KEY_MOCK_DATA secure setting. Each read helper (count,
 * findById, totals, fare matching, getFirst, mergeAll) goes through getAll, so they all follow the
 * same switch. replaceAll, save and mergeAll always write to the box store, even while mock mode
 * is on. The only shared state is the static mock list, which is filled on the first mock read and
 * never cleared.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AccountEntityInfo;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.SecureSettings;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.di.AppComponentEntryPoint;

public class AccountRepository {

    /**
     * Holds the mock accounts. It is filled once, on the first read while the KEY_MOCK_DATA flag is set,
     * and the same list is returned after that.
     */
    private static final List<Account> accounts = new ArrayList<>();

    /**
     * Follows getAll, so in mock mode this is 3 once the list is filled.
     */
    public static int count() {
        return getAll().size();
    }

    @Nullable
    public static Account findById(@Nullable Long id) {
        // Ids that are null, zero or negative return null without reading any accounts.
        if (id == null || id <= 0) {
            return null;
        }

        // Linear scan over whatever getAll returns; the first account with an equal id wins.
        return getAll().stream()
                .filter(item -> matchesId(id, item))
                .findFirst()
                .orElse(null);
    }

    @NonNull
    public static List<Account> getAll() {
        // While the KEY_MOCK_DATA flag is set, the mock list is returned instead of stored accounts.
        if(SecureSettings.getBoolean(BilletApp.KEY_MOCK_DATA)) {
            if(accounts.isEmpty()){
                accounts.add(createMockAccount(1L, "Mock Account One", 1001));
                accounts.add(createMockAccount(2L, "Mock Account Two", 2002));
                accounts.add(createMockAccount(3L, "Mock Account Three", 3003));
            }
            return accounts;
        }

        // Each call builds a fresh query, and stored accounts come back ordered by name.
        return BilletApp.getBoxStore().boxFor(Account.class)
                .query()
                .order(AccountEntityInfo.NAME)
                .build()
                .find();
    }

    public static double getTotalBalance() {
        // An empty account list yields 0. With the mock accounts the total is 1001 + 2002 + 3003 =
        // 6006.
        double totalBalance = 0;
        for (Account account : getAll()) {
            totalBalance += account.getBalance();
        }
        return totalBalance;
    }

    private static Account createMockAccount(long id, String name, double balance) {

        Account account = new Account();
        account.setName(name);
        account.setId(id);
        // Each mock account takes its currency code from the app config's price info through the
        // Hilt entry point, so all three share one currency, and the application context must
        // already be available.
        account.setCurrency(EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode());
        account.setBalance(balance);
        return account;
    }

    @NonNull
    public static List<Account> getAccountsForFare(@NonNull Fare fare) {

        return getAll().stream()
                .filter(account -> matchesFare(fare, account))
                .collect(Collectors.toList());
    }

    // filters

    private static boolean matchesId(Long id, Account item) {
        // The id is never null here because findById rejects null before filtering.
        return item.getId() == id;
    }

    private static boolean matchesFare(Fare fare, Account account) {
        // Both currencies must be present, and the codes are compared ignoring case. The balance
        // must be at least what centsToAmount returns for the fare's duration.
        return account.getCurrency() != null &&
                fare.getCurrency() != null &&
                account.getCurrency().equalsIgnoreCase(fare.getCurrency().getCode()) &&
                account.getBalance() >= fare.getCurrency().centsToAmount(fare.getDurationMillis());
    }

    // external

    public static void replaceAll(@NonNull List<Account> items) {
        // The box is emptied before the new items are written, so stored accounts missing from
        // items are gone afterwards.
        BilletApp.getBoxStore().boxFor(Account.class).removeAll();
        BilletApp.getBoxStore().boxFor(Account.class).put(items);
    }

    @NonNull
    public static Account getFirst() {

        // Throws IndexOutOfBoundsException when getAll returns an empty list.
        return getAll().get(0);
    }

    public static void save(@NonNull Account item) {

        BilletApp.getBoxStore().boxFor(Account.class).put(item);
    }

    public static void mergeAll(@NonNull List<Account> newItems) {

        // Removes duplicates from newItems by Account.equals, keeping the first occurrence and its
        // order.
        List<Account> existingAccounts = new ArrayList<>();
        for (Account newAccount : newItems) {
            if (!existingAccounts.contains(newAccount)) {
                existingAccounts.add(newAccount);
            }
        }

        // In mock mode this is the shared static list, so the following removeAll and addAll
        // change the mock accounts themselves.
        List<Account> allExisting = getAll();
        // Removing and then adding swaps each existing account for the new object equal to it. For
        // example, existing [A1, B1] merged with [B2], where B2 equals B1, becomes [A1, B2] before
        // sorting.
        allExisting.removeAll(existingAccounts);
        allExisting.addAll(existingAccounts);
        Collections.sort(allExisting); // sort using model's compareTo

        // The whole merged list is written, so accounts that were not in newItems are written back
        // unchanged.
        BilletApp.getBoxStore().boxFor(Account.class).put(allExisting);
    }
}
