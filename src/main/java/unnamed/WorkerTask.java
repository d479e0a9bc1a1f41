/*
 * Each run opens one transaction on the updater's work database, looks up the spec by the string
 * form of the id, and writes a SetRunningStateWork row built from the input only while the spec's
 * state is RUNNING.
 */
package unnamed;

import java.util.UUID;

/**
 * Stores the given progress for a running work spec and completes the future with null, or with
 * the failure when that does not succeed.
 */
public final class WorkerTask implements Runnable {

    public final WorkProgressUpdater manager;
    public final UUID workId;
    public final androidx.work.Data input;
    public final SettableFuture future;

    public WorkerTask(WorkProgressUpdater manager, UUID workId, androidx.work.Data input,
                      SettableFuture future) {
        this.manager = manager;
        this.workId = workId;
        this.input = input;
        this.future = future;
    }

    @Override
    public void run() {
        String workSpecId = workId.toString();
        Log2.get();
        manager.mWorkDatabase.beginTransaction();

        try {
            ConstraintWorkSpec workSpec = manager.mWorkDatabase.workSpecDao().getWorkSpec(workSpecId);

            // A missing spec throws inside the try, so the catch fails the future and the
            // transaction ends without being marked successful.
            if (workSpec == null) {
                throw new IllegalStateException(
                        "Calls to setProgressAsync() must complete before a ListenableWorker "
                                + "signals completion of work by returning an instance of "
                                + "Result."
                );
            }

            if (workSpec.state == WorkInfoState.RUNNING) {
                SetRunningStateWork progress = new SetRunningStateWork(workSpecId, input);
                manager.mWorkDatabase.workProgressDao().insert(progress);
            } else {
                // A spec in any other state stores nothing, yet the future still completes with
                // null.
                Log2.get();
            }

            // The future is completed before the commit, which happens only in endTransaction in
            // the finally block.
            future.set(null);

            manager.mWorkDatabase.setTransactionSuccessful();
        } catch (Throwable throwable) {
            Log2.get();
            future.setException(throwable);

        } finally {
            manager.mWorkDatabase.endTransaction();
        }
    }
}
