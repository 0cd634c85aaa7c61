package com.garratro.billet.clientv2.subscriptions;

import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.bus.BusScreensTest;
import com.garratro.billet.clientv2.databinding.DetailDialogBinding;
import com.garratro.billet.clientv2.databinding.DialogFormBinding2;
import com.garratro.billet.clientv2.databinding.MessageListDialogBinding;
import com.garratro.billet.clientv2.databinding.ShadowedTextBinding;
import com.garratro.billet.clientv2.databinding.SwipeRecyclerFabBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.DialogConfirmSwitch;
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription;
import com.garratro.billet.commonlib.databinding.ConfirmDialogBinding;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


/**
 * From the main screen's fare store item: the user opens the period fares, picks the day
 * pass, takes the card and account the options offer, accepts the terms in the review and buys
 * it from the account; the subscriptions list then holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {
    private MainScreenRig rig;

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    @Test
    public void aDayPassIsBoughtFromTheAccountAndListed() throws Exception {
        // Purchases are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        BusScreensTest.openCity(rig);
        // The city's store buys from the account (ticketStoreMode 1).
        rig.applyCity(Map.of("ticketStoreMode", "1", "local_disableRedirect", "true"));
        // The main screen's first item, the cards, has stored the user's cards.
        idleUntil(() -> BilletApp.getBoxStore().boxFor(com.garratro.billet.commonlib.data.dto.NfcTag.class).count() > 0);
        SubscriptionsFragment store = rig.open(ItemType.STORE_FARE, SubscriptionsFragment.class);
        ContentSubscriptions content = (ContentSubscriptions) rig.awaitChild(store, f -> f instanceof ContentSubscriptions);
        SwipeRecyclerFabBinding list = SwipeRecyclerFabBinding.bind(content.requireView());

        // The period fares of the city; the day pass is chosen.
        MainScreenRig.tap(list.listToolbarAddFab);
        Fragment fares = rig.awaitChild(content, f -> f instanceof DialogPurchaseFare);
        ListView fareList = MessageListDialogBinding.bind(fares.requireView()).messageList;
        idleUntil(() -> fareList.getAdapter() != null && fareList.getAdapter().getCount() > 0);
        int day = -1;
        for (int i = 0; i < fareList.getAdapter().getCount(); i++) {
            Object item = fareList.getAdapter().getItem(i);
            if (item instanceof Fare && "Day pass".equals(((Fare) item).getName())) day = i;
        }
        assertTrue("the day pass is offered", day >= 0);
        MainScreenRig.tap(ShadowedTextBinding.bind(fareList.getAdapter().getView(day, null, fareList)).shadowFrame);

        // The options: the card and the account the fare can be bought with.
        Fragment options = rig.awaitChild(fares, f -> f instanceof DialogPurchaseFareOptions);
        java.lang.reflect.Field held = DialogPurchaseFareOptions.class.getDeclaredField("binding");
        held.setAccessible(true);
        DialogFormBinding2 optionForm = (DialogFormBinding2) held.get(options);
        if (optionForm.lvCard.getItem() == null) optionForm.lvCard.selectItem(optionForm.lvCard.getItems().get(0));
        if (optionForm.lvAccount.getItem() == null) optionForm.lvAccount.selectItem(optionForm.lvAccount.getItems().get(0));
        MainScreenRig.tap(optionForm.buttonCancel);

        // The review: the terms come first; confirming needs the switch on.
        PurchaseFareReviewDialog review = (PurchaseFareReviewDialog) rig.awaitChild(fares, f -> f instanceof PurchaseFareReviewDialog);
        DetailDialogBinding reviewForm = DetailDialogBinding.bind(review.requireView());
        assertEquals("Day pass", reviewForm.subValueText.getText().toString());
        reviewForm.secondaryButton.performClick();
        Fragment terms = rig.awaitChild(review, f -> f instanceof DialogConfirmSwitch);
        ConfirmDialogBinding termsForm = ConfirmDialogBinding.bind(terms.requireView());
        assertFalse(termsForm.btnConfirm.isEnabled());
        termsForm.switchConfirm.setChecked(true);
        termsForm.btnConfirm.performClick();

        // The purchase is kept and listed.
        RecyclerView bought = list.recyclerView;
        idleUntil(() -> BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).count() > 0 && bought.getAdapter().getItemCount() > 0);
        assertTrue(String.valueOf(BusScreensTest.shown(rig.activity.getWindow().getDecorView())),
                BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).count() > 0);
        assertTrue(bought.getAdapter().getItemCount() > 0);
    }
}
