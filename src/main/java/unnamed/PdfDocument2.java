/*
 * Ties a document at the COS level, either parsed or blank, to its page tree, save step and
 * cleanup. Both load methods feed bytes to a CosParser backed by scratch storage and return the
 * document it builds, closing what they opened if parsing fails. The no-argument constructor
 * builds a minimal catalog in memory. getPageTree builds its wrapper on first need and then caches
 * it. save runs and clears the pending callbacks before writing through a CosWriter.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

/**
 * PDF document backed by a {@link CosDocument}.
 *
 * A blank document is created with the no-argument constructor; existing
 * documents are read with {@link #load(File)} or {@link #load(InputStream)}.
 * {@link #close()} closes the underlying document, its source and every
 * registered resource.
 */
public final class PdfDocument2 implements Closeable {

    public final CosDocument cosDocument;
    public final ResourceSink source;

    /**
     * Callbacks run before the document is written by {@link #save(OutputStream)}.
     */
    public final HashSet<PendingCallback> pendingCallbacks = new HashSet<>();

    public PageTree pageTree;

    public PdfCatalog structure;

    public SourceWrapper info;

    /**
     * Resources closed together with the document.
     */
    public final HashSet<CloseableResource> closeables = new HashSet<>();

    public PdfDocument2(CosDocument cosDocument, ResourceSink source) {
        new ParseState(1);
        this.cosDocument = cosDocument;
        this.source = source;
    }

    /**
     * Loads a PDF document from a file.
     */
    public static PdfDocument2 load(File file) throws IOException {
        MemoryConfig config = new MemoryConfig();
        FileSourceWrapper source = new FileSourceWrapper(file);
        // Nested try blocks handle failure. A parse failure closes the scratch storage, and then
        // the outer catch also closes the file source before rethrowing. On success, neither is
        // closed here.
        try {
            // If creating the scratch storage fails, only the outer catch runs and only the file
            // source is closed.
            ScratchStorage tempFileSource = new ScratchStorage(config);
            try {
                CosParser fileParser = new CosParser(source, tempFileSource);
                fileParser.parse();
                return fileParser.buildDocument();
            } catch (IOException e) {
                AppLogger.closeQuietly(tempFileSource);
                throw e;
            }
        } catch (IOException e) {
            AppLogger.closeQuietly(source);
            throw e;
        }
    }

    /**
     * Loads a PDF document from an input stream.
     */
    public static PdfDocument2 load(InputStream input) throws IOException {
        MemoryConfig config = new MemoryConfig();
        ScratchStorage tempFileSource = new ScratchStorage(config);
        try {
            ScratchWriter tempFile = new ScratchWriter(tempFileSource);
            // Copies the whole stream into scratch storage in 8 KB chunks until read returns -1. A
            // read of zero bytes keeps the loop going. The caller's stream is not closed here.
            byte[] buffer = new byte[8192];

            int nbytes;
            while ((nbytes = input.read(buffer)) > -1) {
                tempFile.write(buffer, 0, nbytes);
            }

            // Rewinds to the start so the parser reads from the first byte that was written.
            tempFile.seek(0L);
            CosParser parser = new CosParser(tempFile, tempFileSource);
            parser.parse();
            return parser.buildDocument();
        } catch (IOException e) {
            // Only the scratch storage is closed on failure; the input stream stays with the
            // caller.
            AppLogger.closeQuietly(tempFileSource);
            throw e;
        }
    }

    /**
     * Returns null when the catalog is missing or its page-tree entry is not a dictionary. While
     * that holds, each call checks again; once a wrapper is built, it is cached and returned from
     * then on.
     */
    public final PageTree getPageTree() {
        if (this.pageTree == null) {
            PdfDictionary catalog = this.cosDocument.catalog;
            if (catalog != null && catalog.getItem(PdfName.PAGE_TREE) instanceof PdfDictionary) {
                PdfDictionary dict = this.cosDocument.catalog.getDictionary(PdfName.PAGE_TREE);
                this.pageTree = new PageTree(dict);
            }
        }

        return this.pageTree;
    }

    @Override
    public final void close() {
        CosDocument document = this.cosDocument;
        // Does nothing when the document is already marked closed.
        if (!document.closed) {
            // Errors are carried in ioe rather than thrown at once. The source and every
            // registered resource are still handled before any error is raised.
            IOException ioe = AppLogger.closeAndAccumulate(document, null);
            ResourceSink source = this.source;
            if (source != null) {
                ioe = AppLogger.closeAndAccumulate(source, ioe);
            }

            for (CloseableResource closeable : this.closeables) {
                ioe = AppLogger.closeAndAccumulate(closeable, ioe);
            }

            if (ioe != null) {
                // sneakyThrow passes the IOException on to the caller even though this override
                // declares no checked exception.
                throw sneakyThrow(ioe);
            }
        }
    }

    public final void save(OutputStream output) throws IOException {
        if (this.cosDocument.closed) {
            throw new IOException("Cannot save a document which has been closed");
        } else {
            // Each callback runs before writing, and the set is then cleared, so a registered
            // callback runs only once. HashSet gives no order among the callbacks.
            for (PendingCallback callback : this.pendingCallbacks) {
                callback.execute();
            }

            this.pendingCallbacks.clear();

            CosWriter writer = new CosWriter(output);
            try {
                writer.write(this);
            } finally {
                writer.close();
            }

        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown unchanged. The return
        // type only lets callers write "throw".
        throw (T) thrown;
    }

    static {
        SystemConfig config = SystemConfig.INSTANCE;
        ConfigSection section = config.section;
        SectionLimit limit = section.limit;
        if (limit == null) {
            section.values.clone();
        } else {
            Arrays.copyOf(section.values, limit.length());
        }
        try {
            ParsedNumber.parseNumber("0");
            ParsedNumber.parseNumber("1");
        } catch (IOException e) {
            // ignored
        }
    }

    public PdfDocument2() {
        MemoryConfig config = new MemoryConfig();
        new ParseState(1);
        ScratchStorage scratchFile;
        // If scratch storage cannot be made, a second attempt is made with a fresh MemoryConfig.
        // If that also fails, the document is built with null scratch storage.
        try {
            scratchFile = new ScratchStorage(config);
        } catch (IOException e) {
            e.getMessage();
            scratchFile = null;
            try {
                scratchFile = new ScratchStorage(new MemoryConfig());
            } catch (IOException e1) {
                // continue without scratch storage
            }
        }
        this.cosDocument = new CosDocument(scratchFile);
        this.source = null;

        // Builds the minimal structure of a blank document. setItem takes the value first and the
        // key second.
        PdfDictionary catalog = new PdfDictionary();
        this.cosDocument.catalog = catalog;

        PdfDictionary pages = new PdfDictionary();
        catalog.setItem(pages, PdfName.PAGES);
        pages.setItem(PdfName.PAGES_VALUE, PdfName.TYPE);

        // The pages dictionary gets a version name and a resources dictionary. That resources
        // dictionary holds an empty proc-set array and a default rotation value.
        pages.setItem(PdfName.of("1.4"), PdfName.VERSION);
        PdfDictionary resources = new PdfDictionary();
        pages.setItem(resources, PdfName.RESOURCES);
        resources.setItem(PdfName.RESOURCES, PdfName.TYPE);
        PdfArray procSets = new PdfArray();
        resources.setItem(procSets, PdfName.PROC_SET);
        resources.setItem(NumberConstants.DEFAULT_VALUE, PdfName.ROTATION);
    }
}
