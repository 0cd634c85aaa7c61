package com.garratro.billet.clientv2.bus;

import P4.c_2;

import app.data.AppSettings;
import appeal.AppealTimeApi;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class BusFactory implements h_2<BusViewModel> {
  /**
   * One provider per BusViewModel constructor argument, in the same order.
   */
  private final c_2<AppSettings> appSettingsProvider;

  private final c_2<TrainPersonRepository> trainPersonRepositoryProvider;

  private final c_2<StationRepository> stationRepositoryProvider;

  private final c_2<CoachSeatRepository> coachSeatRepositoryProvider;

  private final c_2<TrainNumberRepository> trainNumberRepositoryProvider;

  private final c_2<NfcTicketRepository> nfcTicketRepositoryProvider;

  private final c_2<TripSearchRepository> tripSearchRepositoryProvider;

  private final c_2<AppealTimeApi> appealTimeApiProvider;

  public BusFactory(c_2<AppSettings> appSettingsProvider,
      c_2<TrainPersonRepository> trainPersonRepositoryProvider,
      c_2<StationRepository> stationRepositoryProvider,
      c_2<CoachSeatRepository> coachSeatRepositoryProvider,
      c_2<TrainNumberRepository> trainNumberRepositoryProvider,
      c_2<NfcTicketRepository> nfcTicketRepositoryProvider,
      c_2<TripSearchRepository> tripSearchRepositoryProvider,
      c_2<AppealTimeApi> appealTimeApiProvider) {
    // Only stores the providers; nothing is resolved until get().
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
  public BusViewModel get() {
    // Providers resolve in argument order; a throwing provider stops the build before later ones
    // run.
    return newInstance(appSettingsProvider.get(), trainPersonRepositoryProvider.get(), stationRepositoryProvider.get(), coachSeatRepositoryProvider.get(), trainNumberRepositoryProvider.get(), nfcTicketRepositoryProvider.get(), tripSearchRepositoryProvider.get(), appealTimeApiProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are stored here, not resolved.
   */
  public static BusFactory create(c_2<AppSettings> appSettingsProvider,
      c_2<TrainPersonRepository> trainPersonRepositoryProvider,
      c_2<StationRepository> stationRepositoryProvider,
      c_2<CoachSeatRepository> coachSeatRepositoryProvider,
      c_2<TrainNumberRepository> trainNumberRepositoryProvider,
      c_2<NfcTicketRepository> nfcTicketRepositoryProvider,
      c_2<TripSearchRepository> tripSearchRepositoryProvider,
      c_2<AppealTimeApi> appealTimeApiProvider) {
    return new BusFactory(appSettingsProvider, trainPersonRepositoryProvider, stationRepositoryProvider, coachSeatRepositoryProvider, trainNumberRepositoryProvider, nfcTicketRepositoryProvider, tripSearchRepositoryProvider, appealTimeApiProvider);
  }

  /**
   * Direct construction from ready values, bypassing the providers; nulls are passed through.
   */
  public static BusViewModel newInstance(AppSettings appSettings,
      TrainPersonRepository trainPersonRepository, StationRepository stationRepository,
      CoachSeatRepository coachSeatRepository, TrainNumberRepository trainNumberRepository,
      NfcTicketRepository nfcTicketRepository, TripSearchRepository tripSearchRepository,
      AppealTimeApi appealTimeApi) {
    // Each call yields a distinct BusViewModel; no instance is cached here.
    return new BusViewModel(appSettings, trainPersonRepository, stationRepository, coachSeatRepository, trainNumberRepository, nfcTicketRepository, tripSearchRepository, appealTimeApi);
  }
}
