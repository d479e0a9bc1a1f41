/*
 * Three value types share an abstract base: an Absolute pair of floats, a Relative pair of doubles
 * fixed at 0.5 and 0.5, and a Between holding two Absolute bounds. Each compares by its fields and
 * has a matching hashCode, so instances behave as keys in maps and sets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class Dimension {

    public static final class Absolute extends Dimension {
        public final float horizontal;
        public final float vertical;

        public Absolute(float horizontal, float vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Absolute)) return false;

            Absolute other = (Absolute) o;

            // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f. This matches the
            // floatToIntBits values used in hashCode, so equal objects hash alike.
            if (Float.compare(horizontal, other.horizontal) != 0) return false;
            if (Float.compare(vertical, other.vertical) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(horizontal);
            result = 31 * result + Float.floatToIntBits(vertical);
            return result;
        }

        @Override
        public String toString() {
            return "Absolute(x=" + horizontal + ", y=" + vertical + ")";
        }
    }

    public static final class Relative extends Dimension {
        public final double horizontal;
        public final double vertical;

        /**
         * This is the only constructor, so every Relative is (0.5, 0.5) and all Relative instances
         * are equal to each other.
         */
        public Relative() {
            this.horizontal = 0.5;
            this.vertical = 0.5;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Relative)) return false;

            Relative other = (Relative) o;

            if (Double.compare(horizontal, other.horizontal) != 0) return false;
            if (Double.compare(vertical, other.vertical) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            long temp = Double.doubleToLongBits(horizontal);
            // Folds the 64-bit pattern into an int by XOR of its high and low halves, as
            // Double.hashCode does.
            int result = (int)(temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(vertical);
            result = 31 * result + (int)(temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Relative(x=" + horizontal + ", y=" + vertical + ")";
        }
    }

    public static final class Between extends Dimension {
        public final Dimension min;
        public final Dimension max;

        /**
         * The fields are typed Dimension, but only Absolute bounds can be passed in.
         */
        public Between(Absolute min, Absolute max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Between)) return false;

            Between other = (Between) o;

            if (!Intrinsics.areEqual(this.min, other.min)) return false;
            if (!Intrinsics.areEqual(this.max, other.max)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // min and max must be non-null here, because hashCode calls methods on both; equals
            // tolerates nulls through Intrinsics.areEqual.
            int result = this.min.hashCode();
            result = 31 * result + this.max.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "between(min=" + min + ", max=" + max + ")";
        }
    }
}
