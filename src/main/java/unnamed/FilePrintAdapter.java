package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter
{
    public Context context;
    public String path;

    public FilePrintAdapter(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback,
        Bundle metadata)
    {
        // A cancelled layout is reported at once and no document info is built.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo pdi = new PrintDocumentInfo
            .Builder(" file name")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(-1)
            .build();
        // The second argument tells the framework whether the content changed. It is true only
        // when the new attributes differ from the old ones.
        callback.onLayoutFinished(pdi, !newAttributes.equals(oldAttributes));
    }

    @Override
    public final void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal,
        final WriteResultCallback callback)
    {
        InputStream input;
        OutputStream output;
        input = null;
        output = null;
        try {
            if (path.startsWith("content://")) {
                input = context.getContentResolver().openInputStream(Uri.parse(path));
            }
            else {
                input = new FileInputStream(new File(path));
            }
            output = new FileOutputStream(destination.getFileDescriptor());

            final byte[] buf = new byte[16384];
            int bytesRead;

            // read returns -1 at end of stream, which ends the loop.
            while ((bytesRead = input.read(buf)) >= 0) {
                // On cancellation the loop stops before the current chunk is written, so only part
                // of the file may reach the destination.
                if (cancellationSignal.isCanceled()) {
                    break;
                }
                output.write(buf, 0, bytesRead);
            }

            // Checked again after the loop because a break and a normal end of stream both leave
            // the loop, and only the signal tells them apart.
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            }
            else {
                // ALL_PAGES is reported because the whole file is copied, whatever the pages array
                // asked for.
                callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
            }
        }
        catch (Exception e) {
            // Any exception, such as a missing file or a resolver error, is reported as a failure
            // with its message.
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        }
        finally {
            // The streams are closed on every path: after a finished copy, a cancelled one or a
            // failed one.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
