package unnamed;

/**
 * Every getValue call reads the same holder, which is built once in the constructor and never
 * reassigned.
 */
public final class LazyValue<T> implements FlowState<T> {

    /**
     * Se inicializa mediante el metodo {@link me0#E(eq0)}
     * recibiendo el productor {@link eq0}
     */
    public final mc3 lazy;

    /**
     * El valor de {@link mc3} correspondiente
     */
    @Override
    public final T getValue() {
        mc3 value = lazy;
        // This unchecked cast holds only because the producer was typed to yield a T.
        return (T) value.getValue();
    }

    /**
     * Se inicializa mediante el metodo {@link me0#E(eq0)}
     *
     * @param valueProducer productor que tomara el valor
     *                      para {@link #lazy}
     */
    public LazyValue(
            eq0<? extends T> valueProducer) {
        lazy = me0.E(valueProducer);
    }

}
