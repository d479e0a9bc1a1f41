/*
 * Holds an Integer flow seeded with its start value under a drop-oldest policy; getValue reads the
 * newest buffered value while holding the object's lock.
 */
package unnamed;

public final class IntReplayFlow extends AbstractStateFlow<Integer> implements ValueHolder {
    public IntReplayFlow(int i) {
        super(OverflowPolicy.DROP_OLDEST);
        tryEmit(i);
    }

    @Override
    public final Object getValue() {
        Integer integer;
        synchronized (this) {
            Object[] buffer = this.buffer;
            NullChecks.checkNotNull(buffer);
            // Index of the last replayed element in the ring buffer
            int index = (int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1L);
            // Masking by length minus one wraps the index only when the buffer length is a power
            // of two.
            integer = ((Number) buffer[(buffer.length - 1) & index]).intValue();
        }
        return integer;
    }
}
