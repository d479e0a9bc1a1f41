/*
 * Resumes a continuation when a Play services Task completes. An exception resumes it with a
 * failure, a cancelled task cancels it with no cause, and otherwise it resumes with the task's
 * result.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation<TResult> implements OnCompleteListener {
    public final ResumableContinuation<Object> continuation;

    public TaskContinuation(ResumableContinuationImpl continuationImpl) {
        this.continuation = continuationImpl;
    }

    @Override
    public final void onComplete(Task task) {
        // The exception is checked before cancellation, so a task carrying an exception is always
        // reported as a failure.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                this.continuation.cancel(null);
            } else {
                this.continuation.resumeWith(ResultValue.constructor_impl(task.getResult()));
            }
        } else {
            this.continuation.resumeWith(ResultValue.constructor_impl(FailureFactory.createFailure(exception)));
        }

    }


}
