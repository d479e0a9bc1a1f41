/*
 * Wraps any value, including a Failure or Closed marker, and compares by value. Two Results are
 * equal when their values are equal, the hash is the value's hash, and toString shows either the
 * Closed form or Value(...).
 */
package unnamed;

public final class Result<T> {

    /**
     * Failure does not override equals, so values compare with this shared instance by identity.
     */
    public static final Failure FAILURE = new Failure();

    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        final Object value = this.value;
        // Objects.equals treats two null values as equal.
        return other instanceof Result && java.util.Objects.equals(value, ((Result) other).value);
    }

    @Override
    public final int hashCode() {
        final Object value = this.value;
        return (value == null) ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        final Object value = this.value;
        // Only a Closed value prints bare. A plain Failure such as FAILURE prints as
        // Value(Failed).
        return (value instanceof Closed) ? ((Closed) value).toString() : "Value(" + value + ')';
    }

    public static class Failure {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    /**
     * Closed compares by its cause, so two Closed objects with null causes are equal.
     */
    public static final class Closed extends Failure {

        /**
         * The cause of closing, may be null.
         */
        public final Throwable cause;

        public Closed(final Throwable cause) {
            this.cause = cause;
        }

        @Override
        public final boolean equals(final Object other) {
            return other instanceof Closed && java.util.Objects.equals(cause, ((Closed) other).cause);
        }

        @Override
        public final int hashCode() {
            return (cause != null) ? cause.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return StringHelpers.newBuilderFrom("Closed(").append(cause).append(')').toString();
        }
    }
}
