/*
 * Immutable pair of a key and a Long value, with value-based equality, a hash and a Kotlin-style
 * toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
	public final String key;
	public final Long value;

    public Preference(final String key, final Long value) {
        this.key = key;
        this.value = value;
    }

	@Override
	public boolean equals(final Object other) {
		if(this == other) return true;
		if (!(other instanceof Preference)) return false;
		final Preference another = (Preference) other;
		// areEqual compares without failing on null, so two null values count as equal.
		if (!Intrinsics.areEqual(key, another.key)) return false;
		if (!Intrinsics.areEqual(value, another.value)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// key.hashCode() throws on a null key; a null value adds 0, so key "a" (hash 97) with a
		// null value gives 97 * 31 = 3007.
		int result = key.hashCode();
		result = result * 31 + (value == null ? 0 : value.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Preference(key=" + key + ", value=" + value + ')';
	}
}
