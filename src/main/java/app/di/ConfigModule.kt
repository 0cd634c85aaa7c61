/*
 * Hilt module that supplies app-wide singletons for settings, credentials, host data, login data,
 * a message bus and the Room database. Every provider is marked @Singleton in SingletonComponent,
 * so each instance is built once and shared for the life of the application. Hilt works out the
 * build order from the parameters: UserPreferences feeds AppSettings, both feed the PermissionSet,
 * AppSettings feeds AppealPrefs, and AppDatabase feeds CityRepository.
 */
package app.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import app.api.CountryCityMapper
import app.data.AppSettings
import app.data.HostRepo
import app.data.PermissionSet
import app.data.ProfileStore
import app.data.SearchHistory
import app.data.UserPreferences
import app.data.CityRepository
import appeal.AppealPrefs
import appeal.AppealRepository
import com.garratro.billet.commonlib.dd.data.db.AppDatabase
import com.garratro.billet.commonlib.dd.data.utils.MessageBusImpl
import com.garratro.billet.commonlib.dd.data.utils.TicketCache
import com.garratro.billet.commonlib.settings.data.config.ConfigurationImpl
import com.garratro.billet.commonlib.settings.data.config.CountryAndCityRepoLocal
import com.garratro.billet.commonlib.settings.data.config.CredentialsRepoImpl
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl
import com.garratro.billet.commonlib.settings.data.config.LocaleSettingsImpl
import com.garratro.billet.commonlib.settings.data.config.RepoLoginDataImpl
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import app.logging.Logger
import javax.inject.Singleton
import dagger.hilt.components.SingletonComponent
import com.garratro.billet.commonlib.R

@Module
@InstallIn(SingletonComponent::class)
public class ConfigModule() {


    /**
     * Builds a LocaleSettingsImpl on the stored preferences and the configuration, so it can only
     * be created after both of those singletons exist.
     */
    @Singleton
    @Provides
    public fun provideConfigRepository(
        @ApplicationContext context: Context,
        localSettings: UserPreferences,
        config: AppSettings
    ): PermissionSet {
        return LocaleSettingsImpl(context, localSettings, config)
    }

    @Singleton
    @Provides
    public fun provideTimeUtils(): AppealRepository {
        return TicketCache()
    }

    /**
     * Needs only UserPreferences, and the same instance then reaches every provider here that
     * takes AppSettings.
     */
    @Singleton
    @Provides
    public fun provideAppConfig(
        @ApplicationContext context: Context,
        localSettings: UserPreferences
    ): AppSettings {
        // The configuration combines stored preferences with R.raw.initial_config.
        return ConfigurationImpl(context, localSettings, R.raw.initial_config)
    }

    /**
     * Wraps the configDao of the shared AppDatabase, so this repository reads and writes through
     * the single database built below.
     */
    @Singleton
    @Provides
    public fun provideConfigDao(appDb: AppDatabase): CityRepository {
        return CountryAndCityRepoLocal(appDb.configDao)
    }

    @Singleton
    @Provides
    public fun provideResourceProvider(@ApplicationContext context: Context): SearchHistory {
        return CredentialsRepoImpl(context)
    }

    @Singleton
    @Provides
    public fun provideKeyValueStore(@ApplicationContext context: Context): HostRepo {
        return HostRepoImpl(context)
    }

    @Singleton
    @Provides
    public fun provideLocalSettings(@ApplicationContext context: Context): UserPreferences {
        return LocalSettingsImpl(context)
    }

    @Singleton
    @Provides
    public fun provideCountryCityMapper(): Logger {
        return CountryCityMapper()
    }

    /**
     * isIntercityShowObsStationsOnly is read once, when Hilt first builds this singleton, and that
     * value is what MessageBusImpl receives.
     */
    @Singleton
    @Provides
    public fun provideFormatter(config: AppSettings): AppealPrefs {
        return MessageBusImpl(config.isIntercityShowObsStationsOnly)
    }

    @Singleton
    @Provides
    public fun provideSecureStorage(@ApplicationContext context: Context): ProfileStore {
        return RepoLoginDataImpl(context)
    }

    /**
     * Opens the Room database file room_app_db once per application. With
     * fallbackToDestructiveMigration, a schema version change that has no migration drops and
     * recreates the tables, so all stored rows are lost.
     */
    @Singleton
    @Provides
    public fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java, "room_app_db"
        )
            .fallbackToDestructiveMigration().build()
    }
}
