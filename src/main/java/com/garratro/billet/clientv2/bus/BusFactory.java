/*
 * Builds ViewmodelTrainStore objects from eight dependency providers. The constructor or create()
 * only stores the providers. Each get() pulls one value from every provider, in
 * constructor-argument order, and passes them to newInstance, which calls the ViewmodelTrainStore
 * constructor. Callers that already hold the eight values can call newInstance directly and skip
 * the providers. The class holds nothing but its final provider fields, so one factory can serve
 * any number of get() calls. Whether those calls share dependency objects depends on the
 * providers, not on this class.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;

import app.data.AppSettings;
import appeal.AppealTimeApi;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Implementing Dagger's Factory lets a component use this class wherever a
 * Provider<ViewmodelTrainStore> is needed. Both metadata annotations are empty: no argument
 * carries a qualifier and the type declares no scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BusFactory implements Factory<ViewmodelTrainStore> {
  /**
   * One provider per ViewmodelTrainStore constructor argument, in the same order.
   */
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<TrainPersonRepository> trainPersonRepositoryProvider;

  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<CoachSeatRepository> coachSeatRepositoryProvider;

  private final Provider<TrainNumberRepository> trainNumberRepositoryProvider;

  private final Provider<NfcTicketRepository> nfcTicketRepositoryProvider;

  private final Provider<TripSearchRepository> tripSearchRepositoryProvider;

  private final Provider<AppealTimeApi> appealTimeApiProvider;

  /**
   * Only stores references and calls no provider, so every dependency is created lazily inside
   * get(). Providers are not null-checked here; a null one only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public BusFactory(Provider<AppSettings> appSettingsProvider,
      Provider<TrainPersonRepository> trainPersonRepositoryProvider,
      Provider<StationRepository> stationRepositoryProvider,
      Provider<CoachSeatRepository> coachSeatRepositoryProvider,
      Provider<TrainNumberRepository> trainNumberRepositoryProvider,
      Provider<NfcTicketRepository> nfcTicketRepositoryProvider,
      Provider<TripSearchRepository> tripSearchRepositoryProvider,
      Provider<AppealTimeApi> appealTimeApiProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.trainPersonRepositoryProvider = trainPersonRepositoryProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.coachSeatRepositoryProvider = coachSeatRepositoryProvider;
    this.trainNumberRepositoryProvider = trainNumberRepositoryProvider;
    this.nfcTicketRepositoryProvider = nfcTicketRepositoryProvider;
    this.tripSearchRepositoryProvider = tripSearchRepositoryProvider;
    this.appealTimeApiProvider = appealTimeApiProvider;
  }

  @Override
  public ViewmodelTrainStore get() {
    // Java evaluates the arguments left to right, so providers are called in declaration order. If
    // any provider throws, the providers after it are not called and no ViewmodelTrainStore is
    // built.
    return newInstance(appSettingsProvider.get(), trainPersonRepositoryProvider.get(), stationRepositoryProvider.get(), coachSeatRepositoryProvider.get(), trainNumberRepositoryProvider.get(), nfcTicketRepositoryProvider.get(), tripSearchRepositoryProvider.get(), appealTimeApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static BusFactory create(Provider<AppSettings> appSettingsProvider,
      Provider<TrainPersonRepository> trainPersonRepositoryProvider,
      Provider<StationRepository> stationRepositoryProvider,
      Provider<CoachSeatRepository> coachSeatRepositoryProvider,
      Provider<TrainNumberRepository> trainNumberRepositoryProvider,
      Provider<NfcTicketRepository> nfcTicketRepositoryProvider,
      Provider<TripSearchRepository> tripSearchRepositoryProvider,
      Provider<AppealTimeApi> appealTimeApiProvider) {
    return new BusFactory(appSettingsProvider, trainPersonRepositoryProvider, stationRepositoryProvider, coachSeatRepositoryProvider, trainNumberRepositoryProvider, nfcTicketRepositoryProvider, tripSearchRepositoryProvider, appealTimeApiProvider);
  }

  /**
   * Path for callers that already hold the dependency values: no provider is involved and the
   * arguments go straight to the constructor in the same positions.
   */
  public static ViewmodelTrainStore newInstance(AppSettings appSettings,
      TrainPersonRepository trainPersonRepository, StationRepository stationRepository,
      CoachSeatRepository coachSeatRepository, TrainNumberRepository trainNumberRepository,
      NfcTicketRepository nfcTicketRepository, TripSearchRepository tripSearchRepository,
      AppealTimeApi appealTimeApi) {
    // Each call yields a distinct ViewmodelTrainStore; no instance is cached here.
    return new ViewmodelTrainStore(appSettings, trainPersonRepository, stationRepository, coachSeatRepository, trainNumberRepository, nfcTicketRepository, tripSearchRepository, appealTimeApi);
  }
}
