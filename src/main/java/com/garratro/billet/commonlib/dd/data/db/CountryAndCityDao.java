/*
 * Declares the Room queries for CountryAndCityEntity rows, where one table holds both kinds of
 * place and the isCity column tells them apart; CountryAndCityDaoImpl supplies the bodies.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.db.entity.CountryAndCityEntity;

@Dao
public interface CountryAndCityDao {
  /**
   * onConflict 1 is the replace strategy, which matches the INSERT OR REPLACE the implementation
   * runs.
   */
  @Insert(onConflict = 1, entity = CountryAndCityEntity.class)
  void insert(@NotNull List<CountryAndCityEntity> countryAndCityEntities);

  /**
   * Gives the same rows as findByIsoCodeAndCity called with isCity true.
   */
  @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = 1 AND isoCountryCode = :isoCode")
  @NotNull
  List<CountryAndCityEntity> findCitiesByIsoCode(@NotNull String isoCode);

  @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = :isCity AND isoCountryCode = :isoCode")
  @NotNull
  List<CountryAndCityEntity> findByIsoCodeAndCity(@NotNull String isoCode, boolean isCity);

  @Query("DELETE FROM CountryAndCityEntity")
  void clear();

  @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = 0")
  @NotNull
  List<CountryAndCityEntity> findCountries();

  /**
   * Matches nameShort exactly; nameLocalized is not searched.
   */
  @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = :isCity AND nameShort = :name")
  @NotNull
  List<CountryAndCityEntity> findByNameAndCity(@NotNull String name, boolean isCity);

  /**
   * Returns an array rather than a list, holding every row in the table.
   */
  @Query("SELECT * FROM CountryAndCityEntity")
  @NotNull
  CountryAndCityEntity[] getAll();
}
