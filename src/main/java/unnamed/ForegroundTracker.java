/*
 * Looks up a work spec by id and, when it has constraints, registers it for constraint tracking on
 * the given processor. While holding processor.d's lock, it puts the spec into processor.g and the
 * result of ConstraintTracking.listen into processor.i, both keyed by
 * MiscUtils.toSnapshot(workSpec).
 */
package unnamed;

public final class ForegroundTracker implements Runnable {
    public final androidx.work.impl.foreground.a processor;
    public final String workSpecId;

    public ForegroundTracker(androidx.work.impl.foreground.a processor,
                       String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }
    @Override
    public final void run() {
        WorkProcessor workProcessor = processor.a.f;
        String id = workSpecId;
        WorkSpecRecord workSpec;
        // The work processor's lock guards only the lookup. An unknown id yields null, and then
        // nothing else happens.
        synchronized (workProcessor.lock) {
            WorkWrapper wrapper = workProcessor.getWorkWrapper(id);
            if (wrapper != null) {
                workSpec = wrapper.workSpec;
            } else {
                workSpec = null;
            }
        }
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (processor.d) {
                processor.g.put(MiscUtils.toSnapshot(workSpec), workSpec);
                androidx.work.impl.foreground.a processor = this.processor;
                ParentChainCheck maxV = ConstraintTracking.listen(
                        processor.j,
                        workSpec,
                        processor.c.b(),
                        this.processor);

                this.processor.i.put(MiscUtils.toSnapshot(workSpec),maxV);

            }
        }
    }
}
