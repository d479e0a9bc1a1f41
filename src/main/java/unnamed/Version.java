/*
 * Immutable version value fixed at 1.8.22 and exposed as the CURRENT singleton. Ordering, equality
 * and hashing all use the packed versionCode, while toString prints the separate components as
 * major.minor.patch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int major;
    public final int minor;
    public final int patch;
    // Packed as (major << 16) + (minor << 8) + patch.
    public final int versionCode;

    public Version() {
        this.major = 1;
        this.minor = 8;
        this.patch = 22;
        // Each component must lie in 0..255 so it fits one byte of versionCode; with these
        // constants the check passes.
        boolean z = new IntRange(0, 255).contains(1) && new IntRange(0, 255).contains(8) && new IntRange(0, 255).contains(22);
        if (z) {
            // (1 << 16) + (8 << 8) + 22 = 65536 + 2048 + 22 = 67606.
            this.versionCode = 67606;
            return;
        }
        throw new IllegalArgumentException("Version components are out of range: 1.8.22".toString());
    }

    @Override
    public final int compareTo(Object obj) {
        Version other = (Version) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Codes packed from 0..255 components stay below 2^24, so the subtraction cannot overflow;
        // a negative result means this version is older.
        return this.versionCode - other.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version other = null;
        if (obj instanceof Version) {
            other = (Version) obj;
        }
        if (other != null && this.versionCode == other.versionCode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.versionCode;
    }

    @Override
    public final String toString() {
        int i = this.major;
        int i2 = this.minor;
        int i3 = this.patch;
        return i + "." + i2 + "." + i3;
    }
}
