package unnamed;

import android.content.Context;

import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's files: its own folder, and plain file and folder operations. A folder given without a
 * leading "/" is taken inside the app's folder.
 */
public class AppFileManager {
    /**
     * May be null; the path getters then fall back to the application-wide context.
     */
    public final Context context;

    public AppFileManager(Context context) {
        this.context = context;
    }

    /**
     * Uses the given context, then BusinessCardApplication.context, then the JVM temp folder.
     * Within a context it prefers the external files folder and uses the internal one when
     * getExternalFilesDir returns null.
     */
    private static File baseDir(Context context) {
        Context ctx = context != null ? context : BusinessCardApplication.context;
        if (ctx == null) {
            return new File(System.getProperty("java.io.tmpdir"));
        }
        File external = ctx.getExternalFilesDir(null);
        return external != null ? external : ctx.getFilesDir();
    }

    private static File resolve(String path) {
        File file = new File(path.replace("file://", ""));
        return file.isAbsolute() ? file : new File(baseDir(null), path);
    }

    public String getRootPath() {
        return baseDir(this.context).getAbsolutePath();
    }

    public String getBaseDir() {
        return getRootPath();
    }

    public String getBaseDirPath() {
        return getRootPath();
    }

    public String getCachePath() {
        // Without a context there is no cache folder to ask for, so the root path is returned
        // instead.
        return this.context != null ? this.context.getCacheDir().getAbsolutePath() : getRootPath();
    }

    // ---- existence ----

    public static boolean exists(String path) {
        // The null check comes first because resolve would fail on null. The empty check keeps ""
        // from resolving to the base folder, which exists.
        return path != null && !path.isEmpty() && resolve(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path) && resolve(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean directoryExists(String path) {
        return exists(path) && resolve(path).isDirectory();
    }

    public static boolean isDirectoryExists(String path) {
        return directoryExists(path);
    }

    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
    }

    // ---- folders ----

    /** Makes the folder (and its parents); returns its absolute path. */
    public static String createDirectory(String path) {
        File dir = resolve(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the path is returned even when creation failed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String createDir(String path) {
        return createDirectory(path);
    }

    public static List<File> listFiles(String path) {
        File dir = path != null ? resolve(path) : null;
        // listFiles returns null for a missing path or a plain file, and each such case gives an
        // empty list.
        File[] files = dir != null ? dir.listFiles() : null;
        return files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<>();
    }

    public static List<File> getFiles(String path) {
        return listFiles(path);
    }

    // ---- deleting and copying ----

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(String path) {
        return path != null && deleteRecursively(resolve(path));
    }

    /**
     * Children are removed first because File.delete cannot remove a folder that still holds
     * files. A child that fails to delete shows up only as a false result for the folder.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteDirectory(String path) {
        return delete(path);
    }

    public static boolean copyFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File target = resolve(to);
        // Missing parent folders are created so the output stream can open the target.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // try-with-resources closes both streams, including when an IOException makes the method
        // return false.
        try (InputStream in = new FileInputStream(resolve(from)); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
