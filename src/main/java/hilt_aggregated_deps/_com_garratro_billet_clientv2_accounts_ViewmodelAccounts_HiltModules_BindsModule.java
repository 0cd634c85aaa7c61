/*
 * Empty class whose @AggregatedDeps tells Hilt's processor to install
 * ViewmodelAccounts_HiltModules.BindsModule as a module, not an entry point, into
 * ViewModelComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
        "com.garratro.billet.clientv2.accounts.ViewmodelAccounts_HiltModules.BindsModule"
    }
)
public class _com_garratro_billet_clientv2_accounts_ViewmodelAccounts_HiltModules_BindsModule {
}
