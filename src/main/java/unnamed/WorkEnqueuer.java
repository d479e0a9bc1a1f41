package unnamed;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.List;

/**
 * Enqueue one or more work requests.
 */
@SuppressLint("AddedAbstractMethod")
public abstract class WorkEnqueuer {


    /**
     * Enqueues a {@link WorkItemRequest} for execution
     *
     * @param workRequest The {@link WorkItemRequest} to enqueue
     */
    public final void enqueue(WorkItemRequest workRequest) {
        // The single request is wrapped in a one-element immutable list, and the returned
        // operation is discarded.
        enqueue(Collections.singletonList(workRequest));
    }

    /**
     * Enqueues a list of {@link WorkItemRequest} for execution
     *
     * @param workRequests One or more {@link WorkItemRequest} to enqueue
     */
    public abstract EnqueueOperation enqueue(List<? extends WorkItemRequest> workRequests);

}
