/*
 * Continuation state for the flow first operation named in its d50 annotation. invokeSuspend
 * stores the resumed result, sets the top bit of label and calls me0.v again with this object.
 */
package unnamed;

@d50(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = 183, m = "first")
public final class FirstContinuation<T> extends v00 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;

    public FirstContinuation(u00<? super FirstContinuation> continuation) {
        super((u00) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return me0.v(null, null, this);
    }
}
