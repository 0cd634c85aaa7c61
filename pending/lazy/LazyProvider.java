package lazy;

import androidx.annotation.n0_2;

/**
 * Callers hand a Factory to get, and the implementation decides when create runs.
 */
@n0_2
public interface LazyProvider
{
    <T> T get(Factory<T> factory);

    interface Factory<T>
    {
        T create();
    }
}
