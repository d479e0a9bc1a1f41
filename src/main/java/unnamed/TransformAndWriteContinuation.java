/*
 * Holds the suspended state of the data store's transformAndWrite call: the slots L$0 to L$2,
 * label and the last result. invokeSuspend stores the result, sets label's top bit and re-enters
 * this$0.i with this continuation so the call resumes.
 */
package unnamed;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {402, 410}, m = "transformAndWrite")
public final class TransformAndWriteContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;

    public final SingleProcessDataStore<Object> this$0;

    public TransformAndWriteContinuation(final SingleProcessDataStore<Object> singleProcessDataStore, final Continuation2<? super TransformAndWriteContinuation> $completion) {
        super($completion);
        this.this$0 = singleProcessDataStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.i(this, null, null);
    }
}
