package unnamed;

/**
 * A no-argument callback, told when a result has been logged.
 */
public interface CallBack {
    void call();
}
