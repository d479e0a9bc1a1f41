/*
 * A segment in a chain of semaphore segments that holds a fixed number of atomically updated
 * slots. Releasing a slot stores the RELEASED marker in it and then notifies the base class. The
 * base class keeps the id used by toString.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Target<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    @Override
    public final int getSize() {
        return SemaphoreSegmentConstants.SEGMENT_SIZE;
    }

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        // The slot array is sized by the same constant that getSize reports, so every index the
        // base class hands out fits.
        this.slots = new AtomicReferenceArray(SemaphoreSegmentConstants.SEGMENT_SIZE);
    }

    @Override
    public final void releaseSlot(int index, CoroutineContextKey context) {
        // The marker is written before the base class is told about the release.
        this.slots.set(index, SemaphoreSegmentConstants.RELEASED);
        onSlotReleased();
    }

    @Override
    public final String toString() {
        // For example, a segment with id 5 prints as "SemaphoreSegment[id=5, hashCode=<identity
        // hash>]".
        return StringUtil.newBuilder("SemaphoreSegment[id=").append(this.id).append(", hashCode=").append(hashCode()).append(']').toString();
    }
}
