/*
 * Contract for a parent that decides whether child Glide requests may set images or report status,
 * and receives their success or failure.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {
    public static enum State {
        /**
         * Only SUCCESS and FAILED count as complete.
         */
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        private final boolean isComplete;

        private State(boolean isComplete) {
            this.isComplete = isComplete;
        }

        public boolean isComplete() {
            return this.isComplete;
        }
    }

    boolean canNotifyCleared(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canSetImage(Request request);

    boolean isAnyResourceSet();

    void onRequestFailed(Request request);

    void onRequestSucceeded(Request request);

    RequestCoordinator getRoot();
}
