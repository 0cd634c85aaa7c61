/*
 * Empty class whose @AggregatedDeps has Hilt install ViewmodelAccounts_HiltModules.KeyModule into
 * ActivityRetainedComponent, a different component from its BindsModule sibling.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {
        "com.garratro.billet.clientv2.accounts.ViewmodelAccounts_HiltModules.KeyModule"
    }
)
public class _com_garratro_billet_clientv2_accounts_ViewmodelAccounts_HiltModules_KeyModule {
}
