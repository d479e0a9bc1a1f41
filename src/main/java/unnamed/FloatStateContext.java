/*
 * A coroutine-context element keyed by FloatStateKey.INSTANCE that carries a float state starting
 * at 1.0. Lookup, removal and joining are handed to CoroutineContextKey's default implementations,
 * so the element behaves like any single entry in a context.
 */
package unnamed;

public final class FloatStateContext implements CoroutineContextKey.ContextElementKey {
    /**
     * Boxed 1.0f passed through MiscUtils.wrapWithDefaultPolicy; the field is final, so every
     * reader of this element gets the same holder.
     */
    public final PolicyWrapper valueFlow = MiscUtils.wrapWithDefaultPolicy(Float.valueOf(1.0f));

    @Override
    public <R> R fold(R initial, SetterFunction<? super R, ? super CoroutineContextKey.ContextElementKey, ? extends R> setterFunction) {
        ParamChecks.checkNotNullParameter(setterFunction, "operation");
        // As a single element, fold runs the operation exactly once, on the initial value and
        // this.
        return setterFunction.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContextKey.ContextElementKey> E get(CoroutineContextKey.KeyedContext<E> keyedContext) {
        ParamChecks.checkNotNullParameter(keyedContext, "key");
        return CoroutineContextKey.ContextElementKey.DefaultImpls.get(this, keyedContext);
    }

    @Override
    public CoroutineContextKey.KeyedContext getKey() {
        return FloatStateKey.INSTANCE;
    }

    @Override
    public CoroutineContextKey minusKey(CoroutineContextKey.KeyedContext<?> keyedContext) {
        ParamChecks.checkNotNullParameter(keyedContext, "key");
        return CoroutineContextKey.ContextElementKey.DefaultImpls.minusKey(this, keyedContext);
    }

    @Override
    public CoroutineContextKey plus(CoroutineContextKey coroutineContextKey) {
        ParamChecks.checkNotNullParameter(coroutineContextKey, "context");
        return CoroutineContextKey.Defaults.plus(this, coroutineContextKey);
    }
}
