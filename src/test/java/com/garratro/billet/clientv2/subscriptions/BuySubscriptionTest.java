package com.garratro.billet.clientv2.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription;
import com.garratro.billet.commonlib.dd.data.fares.FaresModule2;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.databinding.DetailDialogBinding;
import com.garratro.billet.commonlib.DialogConfirmSwitch;
import com.garratro.billet.commonlib.databinding.ConfirmDialogBinding;
import com.garratro.billet.commonlib.model.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.api.CountryCityMapper;
import app.data.CountryAndCity;
import app.di.AppComponentEntryPoint;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import app.storage.PurchaseHelper;
import appeal.NetworkResult;
import dagger.hilt.android.EntryPointAccessors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Buying a subscription as the fare screens run it against the stand-in, with the fares
 * repository their module provides: DialogPurchaseFare lists the period fares of the city,
 * DialogPurchaseFareOptions offers the cards the fare names, PurchaseFareReviewDialog buys it
 * from the account, and ContentSubscriptions lists and keeps the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {
    private WalletBackend backend;
    private PurchasedSubscriptionRepository repoFares;
    private app.data.AppSettings config;

    private interface Call<T> {
        Object run(Continuation<? super T> continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T> T payload(Call<NetworkResult<T>> call) throws InterruptedException {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> call.run((Continuation<? super NetworkResult<T>>) c));
        assertTrue(String.valueOf(result), result instanceof NetworkResult.SuccessResult);
        return ((NetworkResult.SuccessResult<T>) result).getPayload();
    }

    @Before
    public void setUp() throws Exception {
        // Purchases are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        backend = new WalletBackend();
        Application app = ApplicationProvider.getApplicationContext();
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        config = entry.getConfig();
        // The city chosen at start (J2): the stand-in sells its fares in Northport (11).
        config.setLocation(app, new CountryAndCity(1, "Demoland", "DL", false, "Demoland", Collections.emptyMap(), null),
                new CountryAndCity(11, "Northport", "DL", true, "Northport", Collections.emptyMap(), null));
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                config, entry.getLocalSettings(), new CountryCityMapper());
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, entry.getLocalSettings()),
                new ConnectivityCheckerImpl(app), config, new HostRepoImpl(app));
        repoFares = FaresModule2.INSTANCE.provideFaresRepo(new ConnectivityCheckerImpl(app), config, entry.getLocalSettings(),
                FaresModule2.INSTANCE.provideFaresApi(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                        config, logger, entry.getLocalSettings(), tokens, entry.getSessionStore(), entry.getPrefsHost())),
                entry.getSessionStore());
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @SuppressWarnings("unchecked")
    private List<Fare> periodFares() throws InterruptedException {
        // DialogPurchaseFare.loadFares: the fares of the configured city, period-based ones listed.
        List<Fare> fares = (List<Fare>) payload(c -> repoFares.getFaresForRoute(null, null,
                Collections.singletonList(config.getLongSetting()), (Continuation) c));
        return fares.stream().filter(Fare::isPeriodBased).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void aPeriodFareIsBoughtOnTheUsersCardAndListed() throws Exception {
        List<Fare> fares = periodFares();
        assertTrue(String.valueOf(fares), fares.size() >= 1);
        Fare dayPass = fares.stream().filter(f -> "Day pass".equals(f.getName())).findFirst().orElse(null);
        assertNotNull(dayPass);
        // The options dialog offers the cards the fare was sold with.
        long[] tagIds = dayPass.getTagIds();
        assertTrue(tagIds.length >= 1);

        // PurchaseFareReviewDialog.launchPurchaseFare: bought from the account on the chosen card.
        PurchasedSubscription bought = (PurchasedSubscription) payload(c -> repoFares.purchaseFareFromAccount(
                0L, tagIds[0], dayPass, Collections.singletonList(config.getLongSetting()), (Continuation) c));
        assertNotNull(bought);
        assertEquals(tagIds[0], bought.tagId);

        // ContentSubscriptions.reloadSubscriptions: the user's subscriptions now hold it, and they
        // are kept in the local box the card and options screens read.
        @SuppressWarnings("unchecked")
        List<PurchasedSubscription> mine = (List<PurchasedSubscription>) payload(c -> repoFares.getSubscriptions(
                Collections.singletonList(config.getLongSetting()), (Continuation) c));
        assertTrue(mine.stream().anyMatch(s -> s.id == bought.id));
        BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).removeAll();
        BilletApp.getBoxStore().boxFor(PurchasedSubscription.class).put(mine);
        NfcTag card = new NfcTag();
        card.setId(tagIds[0]);
        assertTrue(PurchaseHelper.getSubscriptions(card).stream().anyMatch(s -> s.id == bought.id));
    }

    /** The fare screen that opens the review (DialogPurchaseFare stands here). */
    public static class Host extends JoinedScreenHost implements PurchaseFareReviewDialog.SubscriptionReviewListener {
        final List<PurchasedSubscription> purchased = new ArrayList<>();

        @Override
        protected List<Class<?>> screenComponents() {
            return List.of(DialogPurchaseFareReviewInjector.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            Application context = ApplicationProvider.getApplicationContext();
            HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                    app.getConfig(), app.getLocalSettings(), new CountryCityMapper());
            TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                    NetworkModule.INSTANCE.provideRetrofitBasic(app.getConfig(), logger, app.getLocalSettings()),
                    new ConnectivityCheckerImpl(context), app.getConfig(), new HostRepoImpl(context));
            PurchasedSubscriptionRepository fares = FaresModule2.INSTANCE.provideFaresRepo(new ConnectivityCheckerImpl(context),
                    app.getConfig(), app.getLocalSettings(),
                    FaresModule2.INSTANCE.provideFaresApi(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                            app.getConfig(), logger, app.getLocalSettings(), tokens, app.getSessionStore(), app.getPrefsHost())),
                    app.getSessionStore());
            DialogPurchaseFareReviewFactory.create(app::getLocalSettings, app::getConfig, () -> fares)
                    .injectMembers((PurchaseFareReviewDialog) screen);
        }

        @Override public void onFareSelected(Fare fare, long tagId) { }
        @Override public void onPurchased(PurchasedSubscription subscription) { purchased.add(subscription); }
    }

    @Test
    public void theReviewDialogBuysTheFareOnceItsTermsAreAccepted() throws Exception {
        // The city's configuration has the store buy from the account (ticketStoreMode 1).
        AppSettings.getInstance().applyLocation(
                new CountryAndCity(1, "Demoland", "DL", false, "Demoland", Map.of(), null),
                new CountryAndCity(11, "Northport", "DL", true, "Northport",
                        Map.of("ticketStoreMode", "1", "local_disableRedirect", "true"), null));
        Fare monthly = periodFares().stream().filter(f -> "Monthly pass".equals(f.getName())).findFirst().orElse(null);
        assertNotNull(monthly);
        long tagId = monthly.getTagIds()[0];

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PurchaseFareReviewDialog.Companion.show(host.getSupportFragmentManager(), monthly, tagId, 0L);
        WalletBackend.idleUntil(() -> review(host) != null && review(host).getView() != null);
        PurchaseFareReviewDialog review = review(host);
        DetailDialogBinding form = DetailDialogBinding.bind(review.requireView());
        assertEquals("Monthly pass", form.subValueText.getText().toString());
        assertEquals(monthly.formatPrice(), form.noteText.getText().toString());

        // Buy: the terms come first; confirming needs the switch on.
        form.secondaryButton.performClick();
        String tag = DialogConfirmSwitch.class.getCanonicalName();
        WalletBackend.idleUntil(() -> {
            Fragment f = review.getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        ConfirmDialogBinding terms = ConfirmDialogBinding.bind(review.getChildFragmentManager().findFragmentByTag(tag).requireView());
        assertFalse(terms.btnConfirm.isEnabled());
        terms.switchConfirm.setChecked(true);
        terms.btnConfirm.performClick();
        WalletBackend.idleUntil(() -> !host.purchased.isEmpty());

        assertEquals(1, host.purchased.size());
        assertEquals(tagId, host.purchased.get(0).tagId);
        assertTrue(review.isRemoving() || review.getDialog() == null || !review.getDialog().isShowing());
    }

    @Test
    public void aFareTheAccountCannotPayIsRefusedAndTheDialogStays() throws Exception {
        AppSettings.getInstance().applyLocation(
                new CountryAndCity(1, "Demoland", "DL", false, "Demoland", Map.of(), null),
                new CountryAndCity(11, "Northport", "DL", true, "Northport",
                        Map.of("ticketStoreMode", "1", "local_disableRedirect", "true"), null));
        Fare monthly = periodFares().stream().filter(f -> "Monthly pass".equals(f.getName())).findFirst().orElse(null);
        long tagId = monthly.getTagIds()[0];
        // A first monthly pass leaves 5.00 of the 50.00 on the account.
        payload(c -> repoFares.purchaseFareFromAccount(0L, tagId, monthly,
                Collections.singletonList(config.getLongSetting()), (Continuation) c));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PurchaseFareReviewDialog.Companion.show(host.getSupportFragmentManager(), monthly, tagId, 0L);
        WalletBackend.idleUntil(() -> review(host) != null && review(host).getView() != null);
        PurchaseFareReviewDialog review = review(host);
        DetailDialogBinding form = DetailDialogBinding.bind(review.requireView());
        form.secondaryButton.performClick();
        String tag = DialogConfirmSwitch.class.getCanonicalName();
        WalletBackend.idleUntil(() -> {
            Fragment f = review.getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        ConfirmDialogBinding terms = ConfirmDialogBinding.bind(review.getChildFragmentManager().findFragmentByTag(tag).requireView());
        terms.switchConfirm.setChecked(true);
        terms.btnConfirm.performClick();
        // The purchase runs; the server's refusal unlocks the dialog again.
        WalletBackend.idleUntil(() -> false);

        assertEquals(Collections.emptyList(), host.purchased);
        assertTrue("the dialog is open again for another try", form.primaryButton.isEnabled() && review.isCancelable());
        assertNotNull(review(host));
    }

    private static PurchaseFareReviewDialog review(Host host) {
        return (PurchaseFareReviewDialog) host.getSupportFragmentManager().findFragmentByTag("PurchaseFareReviewDialog");
    }
}
