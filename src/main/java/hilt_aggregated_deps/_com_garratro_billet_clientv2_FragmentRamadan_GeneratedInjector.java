/*
 * Empty class whose @AggregatedDeps tells Hilt's processor to add
 * FragmentRamadan_GeneratedInjector as an entry point of FragmentComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
        "com.garratro.billet.clientv2.FragmentRamadan_GeneratedInjector"
    }
)
public class _com_garratro_billet_clientv2_FragmentRamadan_GeneratedInjector {
}
