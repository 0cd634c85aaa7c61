package com.garratro.billet.clientv2.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.api.CountryCityMapper;
import app.data.CountryAndCity;
import app.data.AppSettings;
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
    private AppSettings config;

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
        assumeTrue("x86_64".equals(System.getProperty("os.arch")) || "amd64".equals(System.getProperty("os.arch")));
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
}
