/*
 * Wraps a Consumer2 as a Function2. The constructor's wildcard-typed argument is stored through an
 * unchecked cast.
 */
package unnamed;

public final class FunctionHolder implements Function2
{
    public final Consumer2<FunctionInput, FunctionOutput> function;

    public FunctionHolder(final Consumer2<? super FunctionInput, ? extends FunctionOutput> function) {
        this.function = (Consumer2<FunctionInput, FunctionOutput>)function;
    }
}
