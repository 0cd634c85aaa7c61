/*
 * Holds one ProviderRegistry, built by RegistryFactory when the class is initialized and returned
 * as the same instance by every getRegistry call.
 */
package registry;

import org.jetbrains.annotations.NotNull;

public final class RegistryHolder {
    @NotNull
    private static final ProviderRegistry registry = RegistryFactory.create();

    @NotNull
    public static final ProviderRegistry getRegistry() {
        return registry;
    }
}
