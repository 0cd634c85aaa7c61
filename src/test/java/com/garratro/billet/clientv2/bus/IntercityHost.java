package com.garratro.billet.clientv2.bus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.ScreenHost;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.dd.data.binary.BinaryModule;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityDataModule;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.data.utils.MessageBusImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.inject.Inject;

import app.api.CountryCityMapper;
import app.data.CountryAndCity;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import app.di.AppComponentEntryPoint;
import app.di.ConfigModule;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import dagger.hilt.android.EntryPointAccessors;
import okhttp3.logging.HttpLoggingInterceptor;

import org.robolectric.Robolectric;

/**
 * Hosts the intercity screens as the main activity does. The app's Dagger component is generated
 * from the screens that compiled before these: where its fragment component lacks a screen's
 * injector, this host answers it, giving each @Inject field the object of its type from the app's
 * graph (settings, config, session) or the intercity repository its module builds.
 */
public class IntercityHost extends ScreenHost {
    private static final Class<?>[] INJECTORS = {
            BusStoreInjector.class, SearchResultBusComponent.class, DialogPassengersInjector.class,
            DialogChooseSeatsBusInjector.class, ReviewTicketsBusComponent.class, SearchHistoryBusComponent.class,
            FragmentActiveTicketsBusInjector.class, TicketsBusInjector.class,
            com.garratro.billet.clientv2.DialogReviewTicketsComponent.class,
            com.garratro.billet.clientv2.train.FragmentTrainStoreInjector.class,
            com.garratro.billet.clientv2.train.DialogTrainResultInjector.class,
            com.garratro.billet.clientv2.train.TrainScreenInjector.class,
            com.garratro.billet.clientv2.train.DialogSeatsInjector.class,
            com.garratro.billet.clientv2.train.DialogSelectClassInjector.class,
            com.garratro.billet.clientv2.train.DialogProfileInjector.class,
    };

    private final Map<Class<?>, Object> graph = new HashMap<>();

    private Object component;

    @Override
    public Object generatedComponent() {
        if (component == null) {
            Object real = super.generatedComponent();
            component = wrap(real, new Class<?>[0], (proxy, m, args) -> {
                Object out = call(real, m, args);
                if (!m.getName().equals("fragmentComponentBuilder")) return out;
                return wrap(out, new Class<?>[0], (builder, bm, bargs) -> {
                    Object built = call(out, bm, bargs);
                    if (bm.getName().equals("build")) return fragmentComponent(built);
                    return built == out ? builder : built;
                });
            });
        }
        return component;
    }

    private Object fragmentComponent(Object real) {
        return wrap(real, INJECTORS, (proxy, m, args) -> {
            if (m.getDeclaringClass().isInstance(real)) return call(real, m, args);
            inject(args[0]);
            return null;
        });
    }

    private void inject(Object screen) throws IllegalAccessException {
        if (graph.isEmpty()) buildGraph();
        for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(Inject.class)) continue;
                Object value = graph.get(f.getType());
                if (value == null) throw new IllegalStateException("nothing of " + f.getType() + " for " + screen);
                f.setAccessible(true);
                f.set(screen, value);
            }
        }
    }

    /** The objects the intercity screens ask for, built as the app's modules build them. */
    private void buildGraph() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(context, AppComponentEntryPoint.class);
        UserPreferences settings = entry.getLocalSettings();
        AppSettings config = entry.getConfig();
        SearchHistory creds = entry.getSessionStore();
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        ConnectivityCheckerImpl connectivity = new ConnectivityCheckerImpl(context);
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings),
                connectivity, config, new HostRepoImpl(context));
        RetrofitBearer bearer = ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(config, logger, settings, tokens, creds,
                new MessageBusImpl(false));
        graph.put(UserPreferences.class, settings);
        graph.put(AppSettings.class, config);
        graph.put(SearchHistory.class, creds);
        graph.put(NfcTicketRepository.class, TicketModule.INSTANCE.provideTicketRepository(connectivity, config, settings,
                TicketModule.INSTANCE.provideTicketService(bearer), creds,
                BinaryModule.INSTANCE.provideBinaryRepoLocal(new ConfigModule().provideAppDatabase(context))));
        graph.put(TripRepository.class, IntercityDataModule.INSTANCE.provideIntercityRepository(
                IntercityDataModule.INSTANCE.providePriceApi(bearer), connectivity, config, creds));
    }

    private static Object call(Object target, java.lang.reflect.Method m, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object wrap(Object real, Class<?>[] extra, InvocationHandler handler) {
        Set<Class<?>> all = new LinkedHashSet<>();
        for (Class<?> c = real.getClass(); c != null; c = c.getSuperclass()) collect(c, all);
        List<Class<?>> list = new ArrayList<>(all);
        for (Class<?> e : extra) if (!all.contains(e)) list.add(e);
        return Proxy.newProxyInstance(real.getClass().getClassLoader(), list.toArray(new Class<?>[0]), handler);
    }

    private static void collect(Class<?> c, Set<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            if (java.lang.reflect.Modifier.isPublic(i.getModifiers())) out.add(i);
            collect(i, out);
        }
    }

    /**
     * Applies the city chosen at the start as the location screen's confirm does (the stand-in's
     * cities sell tickets, paid through 3-D Secure), then opens the store in a host and waits for
     * its directories.
     */
    public static IntercityHost open(Fragment store) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("allowTickets", "true");
        params.put("ticketPaymentMethods", "3ds");
        CountryAndCity country = new CountryAndCity(1, "demoland", "DL", false, "Demoland", Collections.emptyMap(), null);
        CountryAndCity city = new CountryAndCity(11, "Northport", "DL", true, "Northport", params, null);
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), AppComponentEntryPoint.class).getConfig()
                .setLocation(ApplicationProvider.getApplicationContext(), country, city);
        com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country, city);
        IntercityHost host = Robolectric.buildActivity(IntercityHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        ViewmodelTrainStore model = new ViewModelProvider(store).get(ViewmodelTrainStore.class);
        idleUntil(() -> model.getState().getValue().getConfigLoaded());
        assertTrue("the form is filled once the directories are loaded", model.getState().getValue().getConfigLoaded());
        return host;
    }

    /** Lets the screens' delayed work, their coroutines and the HTTP calls run until done (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static TStation station(long id) {
        TStation station = BilletApp.getBoxStore().boxFor(TStation.class).get(id);
        assertNotNull("station " + id, station);
        return station;
    }

    /** Clicks a button that takes clicks through an inner click area (CommonButtonRightIcon). */
    public static void click(View button) {
        if (button instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) button;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isClickable()) {
                    group.getChildAt(i).performClick();
                    return;
                }
            }
        }
        button.performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        idleUntil(() -> find(fm, type) != null && find(fm, type).getView() != null);
        T f = find(fm, type);
        assertNotNull(type.getSimpleName() + " shown", f);
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T last = null;
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) last = (T) f;
        return last;
    }

}
