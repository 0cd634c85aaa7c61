package registry;

import org.jetbrains.annotations.NotNull;

/**
 * Each call returns a new, separate registry; RegistryHolder keeps one shared instance.
 */
public final class RegistryFactory {
    /**
     * Creates a new {@link ProviderRegistry} backed by {@link RegistryImpl}.
     */
    @NotNull
    public static final ProviderRegistry create() {
        return new RegistryImpl();
    }
}
