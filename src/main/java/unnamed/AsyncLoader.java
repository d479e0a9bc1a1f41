package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one piece of work off the main thread and hands its result to a callback on the main
 * thread, unless it was cancelled first.
 */
public class AsyncLoader<T> {

    /** The work; implementations override load or doInBackground. */
    public interface LoadTask<T> {
        default T load() {
            return doInBackground();
        }

        default T doInBackground() {
            return load();
        }
    }

    /** Receives the result on the main thread. */
    public interface Callback {
        void onResult(Object result);
    }

    /** Collects the work and its callback; build makes the loader. */
    public static class LoaderBuilder<T> {
        public LoadTask<T> task;
        public Callback callback;
        /** The callback, under the name some callers set it by. */
        public Callback resultListener;

        public AsyncLoader<T> build() {
            return new AsyncLoader<>(this.task, this.callback != null ? this.callback : this.resultListener);
        }
    }

    /** The same builder, under the name some callers use. */
    public static class Request<T> extends LoaderBuilder<T> {
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LoadTask<T> task;
    private final Callback callback;
    private volatile boolean cancelled;
    private Future<?> future;

    public AsyncLoader(LoadTask<T> task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void execute() {
        if (this.task == null) {
            return;
        }
        this.future = EXECUTOR.submit(() -> {
            T result = this.task.load();
            if (!this.cancelled && this.callback != null) {
                MAIN.post(() -> {
                    if (!this.cancelled) {
                        this.callback.onResult(result);
                    }
                });
            }
        });
    }

    public void start() {
        execute();
    }

    public void cancel() {
        this.cancelled = true;
        if (this.future != null) {
            this.future.cancel(true);
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
