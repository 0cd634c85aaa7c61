package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

/** An interface for registering encoder configurations. */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

  /** Registers a {@link ObjectEncoder} for the specified class. */
  @NonNull
  <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> encoder);

  /** Registers an {@link ValueEncoder} for the specified class. */
  @NonNull
  <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull ValueEncoder<? super U> encoder);
}
