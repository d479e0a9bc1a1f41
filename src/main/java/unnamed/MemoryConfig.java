/*
 * Immutable memory setting. Its only constructor fixes main-memory-only mode with both limits at
 * -1, which toString reports as no restriction.
 */
package unnamed;

public final class MemoryConfig {

    public final long maxMemoryBytes;
    public final long maxScratchBytes;
    public final boolean memoryOnly;

    public MemoryConfig() {
        this.memoryOnly = true;
        this.maxMemoryBytes = -1;
        this.maxScratchBytes = -1;
    }

    public static MemoryConfig createDefault() {
        return new MemoryConfig();
    }

    @Override
    public final String toString() {
        // Memory mode shows a limit when maxMemoryBytes is 0 or more; scratch mode shows one only
        // above 0. With the defaults (true, -1), this gives "Main memory only with no size
        // restriction".
        return this.memoryOnly
                ? (this.maxMemoryBytes >= 0 ? "Main memory only with " + "max. of " + this.maxMemoryBytes + " bytes" : "Main memory only with " + "no " + "size " + "restriction")
                : (this.maxScratchBytes > 0 ? "Scratch file only with " + "max. of " + this.maxScratchBytes + " bytes" : "Scratch file only with " + "no " + "size " + "restriction");
    }
}
