/*
 * Empty class whose @AggregatedDeps tells Hilt's processor to add ActivitySplash_GeneratedInjector
 * as an entry point of ActivityComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
        "com.garratro.billet.clientv2.ActivitySplash_GeneratedInjector"
    }
)
public class _com_garratro_billet_clientv2_ActivitySplash_GeneratedInjector {
}
