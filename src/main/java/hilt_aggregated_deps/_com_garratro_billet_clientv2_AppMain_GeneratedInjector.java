/*
 * Empty class whose @AggregatedDeps has Hilt add AppMain_GeneratedInjector as an entry point of
 * SingletonComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = {
        "com.garratro.billet.clientv2.AppMain_GeneratedInjector"
    }
)
public class _com_garratro_billet_clientv2_AppMain_GeneratedInjector {
}
