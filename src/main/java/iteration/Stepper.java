package iteration;

import androidx.annotation.P_2;

public interface Stepper<TInput, TResult>
{
    /**
     * Return null to stop Repeater, which then returns the latest result.
     */
    @P_2 TInput step(TInput input,
            TResult result);
}
