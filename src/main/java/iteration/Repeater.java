package iteration;

/**
 * Applies a producer repeatedly, letting a stepper derive the next input from each result,
 * until the stepper returns null or the iterations are used up.
 */
public final class Repeater
{
    private Repeater()
    {
    }

    public static <TInput, TResult, TException extends Throwable> TResult iterateUntilNull(int maxIterations,
            TInput input,
            Producer<TInput, TResult, TException> producer,
            Stepper<TInput, TResult> stepper)
        throws TException
    {
        // Zero or negative still runs the producer once, and the stepper is never called.
        if (maxIterations < 1)
        {
            return producer.apply(input);
        }

        TResult result;

        do
        {
            result = producer.apply(input);

            input = stepper.step(input, result);
        }
        while (input != null && --maxIterations >= 1);

        return result;
    }
}
