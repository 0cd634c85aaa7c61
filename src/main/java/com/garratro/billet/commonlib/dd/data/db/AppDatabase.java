/*
 * Declares the Room database: its seven entity classes become its tables at schema version 9, and
 * Room's generated subclass implements each abstract getter to return the DAO for those tables.
 * Room compares this version with the one stored on the device when it opens the database, so any
 * change to the entity list or to an entity's columns needs a higher version number.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.db.entity.ClassProfilePriceEntity;
import app.db.entity.CountryAndCityEntity;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDao;
import com.garratro.billet.commonlib.dd.data.binary.BinaryEntity;
import com.garratro.billet.commonlib.dd.data.fares.SubscriptionStubDao;
import com.garratro.billet.commonlib.dd.data.fares.SubscriptionStubEntity;
import com.garratro.billet.commonlib.dd.data.news.NewsItemDao;
import com.garratro.billet.commonlib.dd.data.news.NewsItemEntity;
import com.garratro.billet.commonlib.dd.data.news.ReadNewsIdDao;
import com.garratro.billet.commonlib.dd.data.news.ReadNewsIdEntity;
import com.garratro.billet.commonlib.dd.data.routes.StopAttributeDao;
import com.garratro.billet.commonlib.dd.data.routes.StopAttributesEntity;

import org.jetbrains.annotations.NotNull;

/**
 * The Room database for this app
 */
@Database(
        entities = {
                CountryAndCityEntity.class,
                ClassProfilePriceEntity.class,
                BinaryEntity.class,
                SubscriptionStubEntity.class,
                StopAttributesEntity.class,
                ReadNewsIdEntity.class,
                NewsItemEntity.class
        },
        version = 9)
@TypeConverters(StringMapConverter.class)
abstract public class AppDatabase extends RoomDatabase {

    // Room writes the body, and the annotation tells callers the DAO is never null.
    @NotNull
    abstract public CountryAndCityDao getConfigDao();

    @NotNull
    abstract public ClassProfilePriceDao getAccountDao();

    @NotNull
    abstract public SubscriptionStubDao getFareDao();

    @NotNull
    abstract public BinaryDao getBinaryDao();

    // Room rejects a DAO method whose types neither it nor StringMapConverter can map.
    @NotNull
    abstract public StopAttributeDao getRouteDao();

    // Every DAO here shares the StringMapConverter conversions declared on the class.
    @NotNull
    abstract public ReadNewsIdDao getNewsSourceDao();

    @NotNull
    abstract public NewsItemDao getNewsDao();
}
