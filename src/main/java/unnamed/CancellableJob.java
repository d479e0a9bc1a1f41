/*
 * Extends a coroutine Job so callers can also read the exception that cancelled it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public interface CancellableJob extends Job {

    CancellationException getCancellationError();
}
