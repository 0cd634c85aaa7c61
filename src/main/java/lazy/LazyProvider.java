/*
 * Hands out values built by a Factory through get; WorkerThread marks it for background threads.
 */
package lazy;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface LazyProvider
{
    <T> T get(Factory<T> factory);

    interface Factory<T>
    {
        T create();
    }
}
