/*
 * Loads each ProviderInfo that ServiceLoader finds once, in the constructor, then serves name
 * lookups from that fixed list.
 */
package registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the providers found through {@link ServiceLoader} when the registry is created.
 */
final class RegistryImpl implements ProviderRegistry {

    @NotNull
    private final List<ProviderInfo> providers = new ArrayList<>();

    RegistryImpl() {
        for (ProviderInfo provider : ServiceLoader.load(ProviderInfo.class)) {
            providers.add(provider);
        }
    }

    @NotNull
    @Override
    public ProviderInfo findProvider(@NotNull String name) {
        // The first provider with an equal name wins, so with duplicate names the one loaded first
        // is returned. An unknown name throws instead of returning null.
        for (ProviderInfo provider : providers) {
            if (provider.getName().equals(name)) {
                return provider;
            }
        }
        throw new IllegalArgumentException("No provider named " + name);
    }

    @NotNull
    @Override
    public List<ProviderInfo> getProviders() {
        // Callers get a read-only view of the same list.
        return Collections.unmodifiableList(providers);
    }
}
