/*
 * Wraps a value in a Result, turning a FailureState into a failure built from its cause.
 */
package unnamed;

public final class ResultRecovery {
    public static final Object wrapResult(Object obj) {
        if (!(obj instanceof FailureState)) {
            return Result.constructor_impl(obj);
        }
        return Result.constructor_impl(AppLogger.createFailure(((FailureState) obj).cause));
    }
}
