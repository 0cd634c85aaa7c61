/*
 * Empty class whose @AggregatedDeps tells Hilt's processor to add
 * bus.FragmentActiveTicketsBus_GeneratedInjector as an entry point of the FragmentComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
        "com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus_GeneratedInjector"
    }
)
public class _com_garratro_billet_clientv2_bus_FragmentActiveTicketsBus_GeneratedInjector {
}
