package app.encoding;

import androidx.annotation.NonNull;

/**
 * Applies a configuration to an {@link EncoderRegistry}.
 */
public interface Configurator {
    void configure(@NonNull EncoderRegistry<?> registry);
}
