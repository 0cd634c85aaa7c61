package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription;

import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.Box;

/**
 * The purchased subscriptions kept in ObjectBox, as the card and QR screens read them.
 */
public class PurchaseHelper {

    /**
     * The subscription bound to the tag: an active one if there is one, else the first stored.
     */
    @Nullable
    public static PurchasedSubscription findSubscription(long tagId) {
        List<PurchasedSubscription> items = getAll().stream()
                .filter(item -> item.tagId == tagId)
                .collect(Collectors.toList());
        return items.stream()
                .filter(PurchasedSubscription::isActive)
                .findFirst()
                .orElse(items.isEmpty() ? null : items.get(0));
    }

    /**
     * The active subscriptions stored for the tag.
     */
    @NonNull
    public static List<PurchasedSubscription> getSubscriptions(@NonNull NfcTag tag) {
        return getAll().stream()
                .filter(item -> item.tagId == tag.getId() && item.isActive())
                .collect(Collectors.toList());
    }

    @NonNull
    public static List<PurchasedSubscription> getAll() {
        return BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).getAll();
    }

    /**
     * Keeps one purchased subscription beside the stored ones.
     */
    public static void store(@NonNull PurchasedSubscription item) {
        BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).put(item);
    }

    /**
     * Replaces the stored subscriptions with the ones the server returned.
     */
    public static void setPurchased(@NonNull List<PurchasedSubscription> items) {
        Box<PurchasedSubscription> box = BilletApp.getBoxStore().boxFor(PurchasedSubscription.class);
        box.removeAll();
        box.put(items);
    }
}
