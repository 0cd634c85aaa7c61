/*
 * A Dagger factory that builds a new CountryAndCityRepoLocal around a CountryAndCityDao on each
 * get call, with no scope or qualifier metadata.
 */
package com.garratro.billet.commonlib.settings.data.config;

import com.garratro.billet.commonlib.dd.data.db.CountryAndCityDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigDaoFactory implements Factory<CountryAndCityRepoLocal> {
  private final javax.inject.Provider<CountryAndCityDao> daoProvider;

  public ConfigDaoFactory(javax.inject.Provider<CountryAndCityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CountryAndCityRepoLocal get() {
    // The DAO is taken from the provider only here, not in the constructor, so the factory can
    // exist before the DAO does.
    return newInstance(daoProvider.get());
  }

  public static ConfigDaoFactory create(javax.inject.Provider<CountryAndCityDao> daoProvider) {
    return new ConfigDaoFactory(daoProvider);
  }

  /**
   * Lets a caller that already holds a DAO build the repository without a provider.
   */
  public static CountryAndCityRepoLocal newInstance(CountryAndCityDao dao) {
    return new CountryAndCityRepoLocal(dao);
  }
}
