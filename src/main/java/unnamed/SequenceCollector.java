/*
 * Abstract contract: turn a value into a Flow, or collect an iterator's elements given a resume
 * handle.
 */
package unnamed;

import java.util.Iterator;

public abstract class SequenceCollector<T> {
    public abstract Flow toFlow(Object obj, ResumeHandle continuation);

    public abstract Object collectSequence(Iterator<? extends T> it, ResumeHandle<? super UnitValue> continuation);
}
