package unnamed;

/**
 * States of an asynchronous operation: success, failure or in progress.
 */
public interface Status {

    // State as an abstract class with three states
    public abstract class State {


        // Success state represents operation completion
        public static final class Success extends State {

            @Override
            public String toString() {
                return "SUCCESS";

            }
        }

        // Failure state holds the error that occurred
        public static final class Failure extends State {
            /**
             * Failure is the only state carrying data, so each failure is its own instance.
             */
            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }

            @Override
            public String toString() {
                return StringHelpers.newBuilderFrom("FAILURE (").append(error.getMessage()).append(")").toString();
            }
        }

        // In-progress state represents an ongoing operation
        public static final class InProgress extends State {

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }

        }

    }


    // Shared instances of the stateless states
    State.Success SUCCESS = new State.Success();
    /**
     * Interface fields are implicitly public static final, so these are shared constants. Since
     * equals is not overridden, separately created states never equal them.
     */
    State.InProgress IN_PROGRESS = new State.InProgress();


}
