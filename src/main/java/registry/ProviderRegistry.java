package registry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Access to providers and lookup of a provider by name.
 */
public interface ProviderRegistry {

    /**
     * Get a provider by its name.
     *
     * @param name name of provider to find.
     * @return non-null provider instance.
     */
    @NotNull
    ProviderInfo findProvider(@NotNull String name);

    /**
     * Returns all providers in the registry.
     *
     * @return non-null list of the registered providers.
     */
    @NotNull
    List<ProviderInfo> getProviders();

}
