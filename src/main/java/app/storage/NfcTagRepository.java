/*
 * Queries NFC tags by kind, account, id, parent or payable amount, each as an in-memory stream
 * filter over getAll. getAll returns either a static mock list or the stored tags that are not
 * system blocked, ordered by name. The mock tags look up mock accounts through AccountRepository,
 * so that list is filled first. getTagsForAmount joins account balances with displayable,
 * unblocked tags, and hasTagsForFares applies it fare by fare. The payment-tag methods read NFC
 * and app settings and return null rather than an empty list when paying is switched off.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.NfcTagInfo;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.NfcUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class NfcTagRepository {

    /**
     * Holds the mock tags. It is filled once, on the first read while the KEY_MOCK_DATA flag is set.
     */
    private static final List<NfcTag> tags = new ArrayList<>();

    @NonNull
    public static List<NfcTag> getVirtualCards() {

        return getAll().stream()
                .filter(NfcTag::isVirtualCard)
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<NfcTag> getTransportCards() {

        // Keeps tags whose isBankCard is true; countTransportCards counts this same set.
        return getAll().stream()
                .filter(NfcTag::isBankCard)
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<NfcTag> getSortedDisplayableTags() {

        // Always re-sorted by name, because the mock list is not in name order. The mock tags come
        // out as Mock Bank, Mock Transport, Mock Virtual.
        return getAll().stream()
                .filter(NfcTagRepository::isDisplayable)
                .sorted(Comparator.comparing(NfcTag::getName))
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<NfcTag> getSpecialTags() {

        return getAll().stream()
                .filter(NfcTag::isExternalTransportCard)
                .collect(Collectors.toList());
    }

    @NonNull
    private static NfcTag createMockTag(long id, @NonNull String uid, @NonNull String name,
                                        @NonNull String type, @Nullable Account account,
                                        boolean isUserBlocked, boolean isSystemBlocked) {
        NfcTag nfcTag = new NfcTag();
        nfcTag.setId(id);
        nfcTag.setName(name);
        nfcTag.setType(type);
        // A null account stores 0 as the account id.
        nfcTag.setAccountId(account == null ? 0 : account.getId());
        nfcTag.setUid(uid);
        // The alias is set to the same value as the uid.
        nfcTag.setAlias(uid);
        nfcTag.setUserBlocked(isUserBlocked);
        nfcTag.setSystemBlocked(isSystemBlocked);
        return nfcTag;
    }

    public static long countTransportCards() {
        // Counts the same tags getTransportCards returns (isBankCard).
        return getAll().stream()
                .filter(NfcTag::isBankCard)
                .count();
    }

    public static long countBankCards() {
        // Counts the same tags getBankCards returns (isTransportCard).
        return getAll().stream()
                .filter(NfcTag::isTransportCard)
                .count();
    }

    public static long countVirtualCards() {
        return getAll().stream()
                .filter(NfcTag::isVirtualCard)
                .count();
    }

    public static boolean hasTagsForFares(@NonNull List<Fare> fares) {
        // Returns true at the first fare with any matching tag, and false for an empty list. Bank
        // cards are excluded, so a tag only counts if its account has enough balance. Each fare's
        // currency must be non-null.
        for (Fare fare : fares) {
            if (!getTagsForAmount(fare.getPriceValue(), fare.getCurrency().getCode(), false).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static List<NfcTag> getPayableTags(boolean includeBlocked) {

        // Returns null when NFC is off, which callers must tell apart from an empty result.
        if (!NfcUtils.Companion.getInstance().isNfcEnabled()) return null;

        boolean payTransportCards = AppSettings.getInstance().isAllowNfcPayTransport();
        boolean payVirtualCards = AppSettings.getInstance().isAllowNfcPayVirtual();
        // Null also when neither transport nor virtual NFC payment is allowed in the app settings.
        if (!payTransportCards && !payVirtualCards) {
            return null;
        }

        final boolean transportFinal = payTransportCards;
        final boolean virtualFinal = payVirtualCards;

        // includeBlocked goes into the includeBank position of matchesTransportFilter, and that
        // argument is what lets blocked tags through.
        return getAll().stream()
                .filter(tag -> matchesTransportFilter(transportFinal, includeBlocked, virtualFinal, tag))
                .collect(Collectors.toList());
    }

    @Nullable
    public static List<NfcTag> getEnabledTransportTags(boolean includeBlocked) {

        // Same shape as getPayableTags, but it uses the QR payment settings and does not check
        // NFC.
        boolean qrTransport = AppSettings.getInstance().isAllowQrPayTransport();
        boolean qrVirtual = AppSettings.getInstance().isAllowQrPayVirtual();
        if (!qrTransport && !qrVirtual) {
            return null;
        }

        final boolean transportFinal = qrTransport;
        final boolean virtualFinal = qrVirtual;
        // matchesBankFilter has the same body as matchesTransportFilter, so only the settings read
        // above make the results differ.
        return getAll().stream()
                .filter(tag -> matchesBankFilter(transportFinal, includeBlocked, virtualFinal, tag))
                .collect(Collectors.toList());
    }

    @Nullable
    public static NfcTag findById(@Nullable Long id) {
        // Ids below 1, and null, return null without loading tags.
        if (id == null || id < 1) {
            return null;
        }

        return getAll().stream()
                .filter(item -> matchesId(id, item))
                .findFirst()
                .orElse(null);
    }

    @NonNull
    public static List<NfcTag> getAll() {

        if (SecureSettings.getBoolean(BilletApp.KEY_MOCK_DATA)) {
            if(tags.isEmpty()){
                // AccountRepository.findById fills the mock accounts if needed. Tag 3 gets
                // getFirst(), which is account 1, so tags 1 and 3 share an account. Tags 2 and 3
                // are user blocked.
                tags.add(createMockTag(1L, "1234567887654321", "Mock Virtual", "virtual_card", AccountRepository.findById(1L), false, false));
                tags.add(createMockTag(2L, "1234432112344321", "Mock Transport", "transport_card", AccountRepository.findById(2L), true, false));
                tags.add(createMockTag(3L, "5465432187654321", "Mock Bank", "bank_card", AccountRepository.getFirst(), true, false));
            }
            // The mock list is not filtered for system-blocked tags, unlike the stored query
            // below.
            return tags;
        }

        return BilletApp.getBoxStore().boxFor(NfcTag.class)
                .query()
                .equal(NfcTagInfo.systemBlocked, false) // filter out system blocked
                .order(NfcTagInfo.name)
                .build()
                .find();
    }

    @NonNull
    public static List<NfcTag> getTagsByAccount(long accountId) {

        return getAll().stream()
                .filter(item -> matchesAccount(accountId, item))
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<NfcTag> getTagsByIds(@NonNull long[] tagIds) {
        // Boxes the ids so that containsId can use List.contains, a linear check for each tag.
        final List<Long> ids = Arrays.stream(tagIds).boxed().collect(Collectors.toList());

        return getAll().stream()
                .filter(item -> containsId(ids, item))
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<NfcTag> getTagsForAmount(double amount, @Nullable String currency, boolean includeBank) {

        // Worked out once before filtering tags. Each account's hasSufficientBalance decides
        // whether its id is kept for the given amount and currency.
        final List<Long> accountsWithEnoughBalance =
                AccountRepository.getAll().stream()
                        .filter(account -> matchesAccountBalance(amount, currency, account))
                        .map(Account::getId)
                        .collect(Collectors.toList());

        // Only displayable, unblocked tags are considered. A bank card passes when includeBank is
        // true; any tag passes when its account id is in the sufficient-balance list.
        return getSortedDisplayableTags().stream()
                .filter(NfcTagRepository::isNotBlocked)
                .filter(tag -> matchesAccountOrBank(includeBank, accountsWithEnoughBalance, tag))
                .collect(Collectors.toList());
    }

    public static List<NfcTag> getBankCards() {
        return getAll().stream()
                .filter(NfcTag::isTransportCard)
                .collect(Collectors.toList());
    }

    public static List<NfcTag> getChildTags(@Nullable Long parentId) {
        // Null or ids below 1 become 0, so the result is the tokens whose parentTagId is 0.
        long id = parentId == null || parentId < 1 ? 0 : parentId;
        return getAll().stream()
                .filter(item -> isChildOf(id, item))
                .collect(Collectors.toList());
    }

    // filters

    private static boolean isDisplayable(NfcTag item) {
        return item.isVirtualCard() || item.isTransportCard() || item.isBankCard() ||
                item.isEWallet() || item.isQr();
    }

    private static boolean matchesTransportFilter(boolean includeTransport, boolean includeBank,
                                                  boolean includeQr, NfcTag tag) {
        // A blocked tag passes only when includeBank, which callers fill from includeBlocked, is
        // true. Transport cards also need includeTransport, and virtual cards need includeQr.
        return (tag.isTransportCard() && includeTransport && (includeBank || !tag.isBlocked())) ||
                (tag.isVirtualCard() && includeQr && (includeBank || !tag.isBlocked()));
    }

    private static boolean matchesBankFilter(boolean includeTransport, boolean includeBank,
                                             boolean includeQr, NfcTag tag) {
        return (tag.isTransportCard() && includeTransport && (includeBank || !tag.isBlocked())) ||
                (tag.isVirtualCard() && includeQr && (includeBank || !tag.isBlocked()));
    }

    private static boolean matchesId(Long id, NfcTag item) {
        return item.getId() == id;
    }

    private static boolean matchesAccount(long accountId, NfcTag item) {
        return item.getAccountId() == accountId;
    }

    private static boolean containsId(List<Long> ids, NfcTag item) {
        return ids.contains(item.getId());
    }

    private static boolean matchesAccountBalance(double amount, String currency, Account account) {
        return account.hasSufficientBalance(amount, currency);
    }

    private static boolean isNotBlocked(NfcTag tag) {
        return !tag.isBlocked();
    }

    private static boolean matchesAccountOrBank(boolean includeVirtualCards,
                                                List<Long> accountsWithEnoughBalance, NfcTag tag) {
        // The includeVirtualCards flag actually admits bank cards. Otherwise a tag needs its
        // account id in the balance list.
        return (tag.isBankCard() && includeVirtualCards) ||
                accountsWithEnoughBalance.contains(tag.getAccountId());
    }

    private static boolean isChildOf(long id, NfcTag tag) {
        // A tag counts as a child only if it is a token and its parentTagId matches.
        return tag.parentTagId == id && tag.isToken();
    }

    // external

    private static void replaceAllInternal(List<NfcTag> items) {
        // Empties the box before writing, so stored tags not in items are removed.
        BilletApp.getBoxStore().boxFor(NfcTag.class).removeAll();
        BilletApp.getBoxStore().boxFor(NfcTag.class).put(items);
    }

    public static void replaceAllAsync(@NonNull List<NfcTag> items) {

        // runInTx wraps the clear and the put in one transaction on the calling thread, so readers
        // never see the box emptied but not yet refilled.
        BilletApp.getBoxStore().runInTx(() -> replaceAllInternal(items));
    }

    public static void save(@NonNull NfcTag tag) {

        BilletApp.getBoxStore().boxFor(NfcTag.class).put(tag);
    }

    public static void delete(long id) {
        // Ids of zero or below are ignored.
        if (id > 0) {
            BilletApp.getBoxStore().boxFor(NfcTag.class).remove(id);
        }
    }
}
