/*
 * Yields the next input from an input and its result; a null return ends Repeater's loop.
 */
package iteration;

import androidx.annotation.Nullable;

public interface Stepper<TInput, TResult>
{
    @Nullable TInput step(TInput input,
            TResult result);
}
