/*
 * Abstract path element whose subclasses decide whether another non-null item matches.
 */
package com.garratro.billet.clientv2.maps.path;

import org.jetbrains.annotations.NotNull;

public abstract class PathItem {
    public PathItem() {
    }

    public abstract boolean matches(@NotNull PathItem other);
}
