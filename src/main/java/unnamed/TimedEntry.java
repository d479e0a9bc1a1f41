/*
 * Immutable BaseEntry that holds a timestamp and a tag and returns each unchanged.
 */
package unnamed;

public final class TimedEntry extends BaseEntry {
    public final long timestamp;
    public final bi tag;

    public TimedEntry(long j, TagSource tagSource) {
        this.timestamp = j;
        // Storing a TagSource in the bi-typed field compiles only because TagSource is a bi.
        this.tag = tagSource;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final bi getTag() {
        return this.tag;
    }
}
