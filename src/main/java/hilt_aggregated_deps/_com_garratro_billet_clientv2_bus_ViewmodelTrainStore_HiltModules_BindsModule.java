/*
 * Empty class whose @AggregatedDeps tells Hilt's processor to install
 * bus.ViewmodelTrainStore_HiltModules.BindsModule as a module into ViewModelComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
        "com.garratro.billet.clientv2.bus.ViewmodelTrainStore_HiltModules.BindsModule"
    }
)
public class _com_garratro_billet_clientv2_bus_ViewmodelTrainStore_HiltModules_BindsModule {
}
