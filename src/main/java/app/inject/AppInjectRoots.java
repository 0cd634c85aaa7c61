package app.inject;

import dagger.hilt.internal.processedrootsentinel.ProcessedRootSentinel;

/**
 * Records com.garratro.billet.clientv2.AppMain as an already processed Hilt root.
 */
@ProcessedRootSentinel(roots = "com.garratro.billet.clientv2.AppMain")
public final class AppInjectRoots {
}
