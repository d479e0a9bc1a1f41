/*
 * A callback taking a ValueCollector and a continuation, returning an Object.
 */
package unnamed;

public interface SuspendBlock<T>
{
    Object transform(ValueCollector collector, Continuation2 continuation);
}
