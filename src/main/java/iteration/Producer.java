package iteration;

/**
 * Produces a result from an input; Repeater applies it once per round.
 */
public interface Producer<TInput, TResult, TException extends Throwable>
{
    TResult apply(TInput input) throws TException;
}
