/*
 * Runs one download job on the calling thread until it completes, pauses, is cancelled or fails.
 * It sets the job status to 2 and resumes from a stored progress record only if the temp file
 * still exists. It then connects and treats any non-2xx response as a server error. The body is
 * streamed in 4096-byte chunks into the temp file, reporting progress and flushing as needed after
 * each chunk. job.status is re-read after prepare, before reading, before writing and after every
 * chunk, so status 5 cancels and status 3 pauses. At end of stream the temp file is renamed to its
 * final path, and the outcome goes to the callback executor or is delivered to the job as an
 * error.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class DownloadTask implements Runnable {

    public final DownloadJob job;
    /**
     * Copied from the job at construction, so later changes to job.id or job.retries do not affect
     * these values.
     */
    public final int jobId;
    public final int retries;

    public DownloadTask(DownloadJob job) {
        this.job = job;
        this.jobId = job.id;
        this.retries = job.retries;
    }

    @Override
    public final void run() {
        final DownloadJob job = this.job;
        job.status = 2;
        DownloadSession downloadSession = new DownloadSession(job);
        DownloadResult downloadResult = new DownloadResult();
        try {
            if (job.options != null) {
                downloadSession.options = new DownloadOptions(job.options);
            }

            downloadSession.tempPath = Analytics.getTempPath(job.dirPath, job.fileName);
            File outputFile = new File(downloadSession.tempPath);
            // Stored progress for this download, or null when there is none; it decides whether
            // the byte counters can be carried over.
            DownloadRecord existingResource = downloadSession.loadRecord();

            // A record is used only when its temp file still exists. Otherwise the record is
            // removed and both counters are reset to 0, so the job starts over.
            if (existingResource != null) {
                if (outputFile.exists()) {
                    job.totalBytes = existingResource.totalBytes;
                    job.downloadedBytes = existingResource.downloadedBytes;
                } else {
                    ((DownloadDaoImpl) ServiceLocator.instance.getApiService()).remove(job.downloadId);
                    job.totalBytes = 0L;
                    job.downloadedBytes = 0L;
                    existingResource = null;
                }
            }

            downloadSession.connection = ServiceLocator.instance.getFontHelper();
            downloadSession.connection.prepare(job);
            // First cancel/pause check, made after prepare and before any response is requested.
            int status = job.status;
            if (status == 5) {
                downloadResult.cancelled = true;
            } else if (status == 3) {
                downloadResult.paused = true;
            } else {
                downloadSession.connection = Analytics.resolveConnection(downloadSession.connection, job);
                downloadSession.responseCode = downloadSession.connection.getResponseCode();
                downloadSession.eTag = downloadSession.connection.urlConnection.getHeaderField("ETag");
                // Checked against the fresh response code and ETag. A stale record is dropped,
                // which later lets a new one be inserted when resuming.
                if (downloadSession.isRecordStale(existingResource)) {
                    existingResource = null;
                }
                // Only codes 200 to 299 continue. For example, 404 or 416 becomes a server error
                // carrying the code and the response headers, with the error stream closed first.
                if (downloadSession.responseCode < 200 || downloadSession.responseCode >= 300) {
                    ErrorResult errorResult = new ErrorResult();
                    errorResult.isServerError = true;
                    URLConnection connection = downloadSession.connection.urlConnection;
                    DownloadSession.closeStream(connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getErrorStream() : null);
                    errorResult.headerFields = downloadSession.connection.urlConnection.getHeaderFields();
                    errorResult.responseCode = downloadSession.responseCode;
                    downloadResult.error = errorResult;
                } else {
                    // 206 Partial Content: the server continues an earlier download
                    downloadSession.isResuming = downloadSession.responseCode == 206;
                    downloadSession.totalBytes = job.totalBytes;
                    // Only a 206 keeps the temp file; a plain 200 deletes it so the body is
                    // written from the start.
                    if (!downloadSession.isResuming) {
                        downloadSession.deleteTempFile();
                    }
                    // The total size comes from Content-Length only when the job has none yet, and
                    // it is copied back onto the job. A missing or non-numeric header makes
                    // parseLong throw and sets the total to -1, while "1048576" gives 1048576.
                    if (downloadSession.totalBytes == 0) {
                        String contentLength = downloadSession.connection.urlConnection.getHeaderField("Content-Length");
                        long length;
                        try {
                            length = Long.parseLong(contentLength);
                        } catch (NumberFormatException e) {
                            length = -1;
                        }
                        downloadSession.totalBytes = length;
                        downloadSession.job.totalBytes = downloadSession.totalBytes;
                    }
                    // A resumed download with no valid record gets one inserted, so its progress
                    // can be kept for a later resume.
                    if (downloadSession.isResuming && existingResource == null) {
                        downloadSession.insertRecord();
                    }
                    int sessionStatus = downloadSession.job.status;
                    if (sessionStatus == 5) {
                        downloadResult.cancelled = true;
                    } else if (sessionStatus == 3) {
                        downloadResult.paused = true;
                    } else {
                        downloadSession.job.onDownloadStarted();
                        downloadSession.inputStream = downloadSession.connection.urlConnection.getInputStream();
                        byte[] buffer = new byte[4096];
                        // Creates the temp file, and its parent directories when they are missing;
                        // if mkdirs fails, no file is created here.
                        if (!outputFile.exists()) {
                            if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
                                if (outputFile.getParentFile().mkdirs()) {
                                    outputFile.createNewFile();
                                }
                            } else {
                                outputFile.createNewFile();
                            }
                        }
                        downloadSession.output = new DownloadFileOutput(outputFile);
                        // On resume, writing starts after the bytes already stored: with 5000
                        // downloaded, the first new chunk lands at offset 5000. A fresh download
                        // starts at offset 0.
                        if (downloadSession.isResuming && downloadSession.job.downloadedBytes != 0) {
                            ((RandomAccessFile) downloadSession.output.randomAccessFile).seek(downloadSession.job.downloadedBytes);
                        }
                        int writeStatus = downloadSession.job.status;
                        if (writeStatus == 5) {
                            downloadResult.cancelled = true;
                        } else if (writeStatus == 3) {
                            downloadResult.paused = true;
                        } else {
                            while (true) {
                                // Reads up to 4096 bytes. A return of -1 marks end of stream and
                                // is the only exit that marks the download completed.
                                int bytesRead = downloadSession.inputStream.read(buffer, 0, buffer.length);
                                if (bytesRead == -1) {
                                    // The finished temp file is renamed to the path built from the
                                    // job's directory and file name. For a resumed download the
                                    // stored record is then removed.
                                    String finalPath = downloadSession.job.dirPath
                                        + File.separator
                                        + downloadSession.job.fileName;
                                    Analytics.renameFile(downloadSession.tempPath, finalPath);
                                    downloadResult.completed = true;
                                    if (downloadSession.isResuming) {
                                        ((DownloadDaoImpl) ServiceLocator.instance.getApiService())
                                                .remove(downloadSession.job.downloadId);
                                    }
                                    break;
                                }
                                ((BufferedOutputStream) downloadSession.output.outputStream).write(buffer, 0, bytesRead);
                                // The counter advances only after the chunk is handed to the
                                // output stream, so a saved pause position matches the bytes
                                // already written.
                                downloadSession.job.downloadedBytes += bytesRead;
                                downloadSession.notifyProgress();
                                downloadSession.flushIfNeeded(downloadSession.output);
                                // A cancel stops at once. A pause first saves state through
                                // saveOnPause, so a later run can resume from it.
                                int loopStatus = downloadSession.job.status;
                                if (loopStatus == 5) {
                                    downloadResult.cancelled = true;
                                    break;
                                } else if (loopStatus == 3) {
                                    downloadSession.saveOnPause(downloadSession.output);
                                    downloadResult.paused = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | IllegalAccessException e) {
            // A failed resumable download keeps its partial temp file, while a non-resuming one
            // deletes it. Either way a connection error is recorded.
            if (!downloadSession.isResuming) {
                downloadSession.deleteTempFile();
            }
            ErrorResult errorResult = new ErrorResult();
            errorResult.isConnectionError = true;
            downloadResult.error = errorResult;
        } finally {
            // Runs on every path, including early exits where no output was ever opened.
            downloadSession.closeOutput(downloadSession.output);
        }

        // Outcomes are checked in order: completed, then paused, then error, then a generic error
        // if no flag was set; a cancelled result delivers nothing. The completion and pause
        // callbacks are skipped if the status became 5 in the meantime, and completion sets status
        // 4 first.
        if (downloadResult.completed) {
            if (job.status != 5) {
                job.status = 4;
                AppContainer.getInstance().appExecutors.callbackExecutor.execute(new CompleteTask(job));
            }
        } else if (downloadResult.paused) {
            if (job.status != 5) {
                AppContainer
                        .getInstance()
                        .appExecutors
                        .callbackExecutor
                        .execute(new RetryTask(job));
            }
        } else if (null != downloadResult.error) {
            job.deliverError(downloadResult.error);
        } else if (!downloadResult.cancelled) {
            job.deliverError(new ErrorResult());
        }
    }
}
