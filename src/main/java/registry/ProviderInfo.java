package registry;

import org.jetbrains.annotations.NotNull;

/**
 * Information about a provider.
 */
public interface ProviderInfo {

    /**
     * Returns the name of the provider.
     *
     * @return non-null provider name.
     */
    @NotNull
    String getName();

    /**
     * Returns the provider version as a string.
     *
     * @return non-null version.
     */
    @NotNull
    String getVersion();

    /**
     * Returns the url of the provider.
     *
     * @return non-null url of provider.
     */
    @NotNull
    String getUrl();

    /**
     * Returns a description of the provider.
     *
     * @return non-null provider description.
     */
    @NotNull
    String getDescription();
}
