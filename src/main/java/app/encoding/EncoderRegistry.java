package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.e_2;
import com.google.firebase.encoders.g_2;

/** An interface for registering encoder configurations. */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

  /** Registers a {@link g_2} for the specified class. */
  @NonNull
  <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull g_2<? super U> encoder);

  /** Registers an {@link e_2} for the specified class. */
  @NonNull
  <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull e_2<? super U> encoder);
}
