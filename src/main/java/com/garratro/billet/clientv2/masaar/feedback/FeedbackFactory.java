/*
 * Builds DialogFeedbackViewModel by taking one value from each of three stored providers on every
 * get() call. The values are passed by position in the order SearchHistory, AppSettings,
 * AppealApi. create() and the constructor only store the providers, and nothing is resolved until
 * get().
 */
package com.garratro.billet.clientv2.masaar.feedback;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import appeal.AppealApi;
import app.data.AppSettings;
import app.data.SearchHistory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedbackFactory implements Factory<DialogFeedbackViewModel> {
    @Override
    public DialogFeedbackViewModel get() {
        // Each call asks every provider again. Whether two view models share a dependency
        // therefore depends only on how that provider's binding is scoped.
        return newInstance(serviceProvider.get(),
        configProvider.get(),
        settingsProvider.get());
    }

    /**
     * Arguments are matched by position, not name: the first provider supplies SearchHistory, the
     * second AppSettings and the third AppealApi.
     */
    public static FeedbackFactory create(Provider<SearchHistory> serviceProvider,
                                         Provider<AppSettings> configProvider, Provider<AppealApi> settingsProvider) {
        return new FeedbackFactory(serviceProvider, configProvider, settingsProvider);
    }

    public static DialogFeedbackViewModel newInstance(
            SearchHistory service,
            AppSettings config,
            AppealApi settings) {
        // Uses the same argument order as get(), so both paths build an identical object from the
        // same inputs.
        return new DialogFeedbackViewModel(service, config, settings);
    }

    private final Provider<SearchHistory> serviceProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<AppealApi> settingsProvider;

    public FeedbackFactory(Provider<SearchHistory> serviceProvider,
        Provider<AppSettings> configProvider, Provider<AppealApi> settingsProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }
}
