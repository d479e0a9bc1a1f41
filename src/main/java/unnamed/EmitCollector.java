/*
 * Flow that emits its single stored value; it passes the suspend marker through, and otherwise
 * returns Unit once emit completes.
 */
package unnamed;

public final class EmitCollector implements Flow {
    public final Object flow;

    public EmitCollector(FlowValue value) {
        this.flow = value;
    }

    @Override // unnamed.Flow
    public final Object collect(Collector collector, Continuation2 continuation) {
        Object emit = collector.emit(this.flow, continuation);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
