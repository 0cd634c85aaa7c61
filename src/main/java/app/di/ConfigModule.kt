package app.di

import android.content.Context
import androidx.room.Room
import app.annotation2.h_2
import app.annotation2.i_2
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
import com.garratro.billet.commonlib.AppResources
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
import n4.b_2
import app.logging.Logger
import P4.f_2
import q4.a_2

@h_2
@InstallIn(a_2::class)
public class ConfigModule() {


    @f_2
    @i_2
    public fun provideConfigRepository(
        @b_2 context: Context,
        localSettings: UserPreferences,
        config: AppSettings
    ): PermissionSet {
        return LocaleSettingsImpl(context, localSettings, config)
    }

    @f_2
    @i_2
    public fun provideTimeUtils(): AppealRepository {
        return TicketCache()
    }

    @f_2
    @i_2
    public fun provideAppConfig(
        @b_2 context: Context,
        localSettings: UserPreferences
    ): AppSettings {
        // The configuration combines stored preferences with AppResources.DefaultConfig.VALUE.
        return ConfigurationImpl(context, localSettings, AppResources.DefaultConfig.VALUE)
    }

    @f_2
    @i_2
    public fun provideConfigDao(appDb: AppDatabase): CityRepository {
        // The repository reads through appDb.configDao, so it uses the database built by
        // provideAppDatabase.
        return CountryAndCityRepoLocal(appDb.configDao)
    }

    @f_2
    @i_2
    public fun provideResourceProvider(@b_2 context: Context): SearchHistory {
        return CredentialsRepoImpl(context)
    }

    @f_2
    @i_2
    public fun provideKeyValueStore(@b_2 context: Context): HostRepo {
        return HostRepoImpl(context)
    }

    @f_2
    @i_2
    public fun provideLocalSettings(@b_2 context: Context): UserPreferences {
        return LocalSettingsImpl(context)
    }

    @f_2
    @i_2
    public fun provideCountryCityMapper(): Logger {
        return CountryCityMapper()
    }

    @f_2
    @i_2
    public fun provideFormatter(config: AppSettings): AppealPrefs {
        // intercityShowObsStationsOnly is read once, when this instance is created. Later changes
        // to config do not reach it.
        return MessageBusImpl(config.intercityShowObsStationsOnly)
    }

    @f_2
    @i_2
    public fun provideSecureStorage(@b_2 context: Context): ProfileStore {
        return RepoLoginDataImpl(context)
    }

    @f_2
    @i_2
    public fun provideAppDatabase(@b_2 context: Context): AppDatabase {
        // "room_app_db" is the database file name. Changing it makes Room open a different file,
        // without the rows stored in the old one.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java, "room_app_db"
        )
            .n().build()
    }
}
