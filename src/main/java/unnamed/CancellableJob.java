package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ScopeParent {

    /**
     * Returns the CancellationException this job was cancelled with.
     */
    CancellationException getCancellationError();
}
