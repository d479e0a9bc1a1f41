package unnamed;

public interface RequestCoordinator {
    /**
     * SUCCESS and FAILED count as complete. RUNNING, PAUSED and CLEARED do not.
     */
    public static enum State {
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

    boolean canNotifyCleared(ImageRequest request);

    boolean canNotifyStatusChanged(ImageRequest request);

    boolean canSetImage(ImageRequest request);

    boolean isAnyResourceSet();

    void onRequestFailed(ImageRequest request);

    void onRequestSucceeded(ImageRequest request);

    RequestCoordinator getRoot();
}
