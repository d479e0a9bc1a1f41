/*
 * A singleton queue: addJob gives each job a new id, records it in jobs and runs it on the pool,
 * while cancelJob marks the job and drops it from jobs. The job's cancelled flag is read while
 * bytes are copied, before the rename, after the transfer and again on the main thread, so
 * cancelling at any of these points suppresses the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app's file downloads on a small thread pool. Bytes go to a ".temp" file that is renamed
 * to dirPath/fileName once complete; the outcome reaches the job's callback on the main thread,
 * unless the job was cancelled first. jobs holds the jobs still running, by id.
 */
public class DownloadQueue {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * queue.
     */
    private static DownloadQueue instance;

    public final Map<Integer, DownloadJob> jobs = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and only grow; getAndIncrement keeps them unique across threads.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * At most three downloads transfer at once; further jobs wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    /** Creates the shared queue ahead of the first download. */
    public static void start() {
        getInstance();
    }

    public int addJob(DownloadJob job) {
        // The id is set before the job is queued, so cancelJob can remove it even before run
        // starts.
        job.id = nextId.getAndIncrement();
        jobs.put(job.id, job);
        executor.execute(() -> run(job));
        return job.id;
    }

    public void cancelJob(DownloadJob job) {
        job.cancelled = true;
        jobs.remove(job.id);
    }

    private void run(DownloadJob job) {
        ErrorResult error = null;
        File target = new File(job.request.dirPath, job.request.fileName);
        // Example: dirPath /a and fileName b.pdf give target /a/b.pdf and temp /a/b.pdf.temp, so a
        // partial file never carries the final name.
        File temp = new File(target.getPath() + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(job.request.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404, becomes a server error carrying that
            // code, and no file is written.
            if (code < 200 || code >= 300) {
                error = new ErrorResult();
                error.serverError = true;
                error.responseCode = code;
            } else {
                File dir = new File(job.request.dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The flag is read before each 8 KB chunk, so a cancel stops the copy within
                    // one read.
                    while (!job.cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // A cancelled download is not renamed; its temp file is deleted in finally.
                if (!job.cancelled && !temp.renameTo(target)) {
                    throw new IOException("cannot rename " + temp);
                }
            }
        } catch (IOException e) {
            // Every IOException, including a 20-second timeout and the failed rename above, is
            // reported as an internet error.
            error = new ErrorResult();
            error.internetError = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the temp file no longer exists, so only leftovers of
            // failed or cancelled transfers are deleted.
            if (temp.exists()) {
                temp.delete();
            }
        }
        // A cancelled job gets no callback; cancelJob has already removed it from jobs.
        if (job.cancelled) {
            return;
        }
        jobs.remove(job.id);
        final ErrorResult result = error;
        mainHandler.post(() -> {
            // Checked again because cancelJob may run after the post but before this block reaches
            // the main thread.
            if (job.cancelled || job.callback == null) {
                return;
            }
            if (result == null) {
                job.callback.onDownloadComplete();
            } else {
                job.callback.onResult(result);
            }
        });
    }
}
