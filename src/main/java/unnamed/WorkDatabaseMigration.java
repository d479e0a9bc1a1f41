/*
 * Moves WorkManager's database files from the app database directory into the no-backup directory.
 * On API 23 and up, when the database exists, migrateWorkDatabase maps each file to the same name
 * under the no-backup directory. The files are the main database plus one per suffix in
 * WorkDatabaseFiles.SUFFIXES, and each source that exists is renamed to its target.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class WorkDatabaseMigration {
  /**
   * Path of the database named androidx.work.workdb in the app database directory; the file need
   * not exist.
   */
  public static File getWorkDatabaseFile(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    File databasePath = context.getDatabasePath("androidx.work.workdb");
    Intrinsics.checkNotNullExpressionValue(databasePath, "context.getDatabasePath(WORK_DATABASE_NAME)");
    return databasePath;
  }

  public static final void migrateWorkDatabase(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    File dbFile = getWorkDatabaseFile(context);
    int sdkVersion = Build.VERSION.SDK_INT;
    if (sdkVersion >= 23 && dbFile.exists()) {
      Log2 logger = Log2.get();
      String[] suffixes = WorkDatabaseFiles.SUFFIXES;
      logger.getClass();
      Map migrationPaths;
      if (sdkVersion >= 23) {
        File workDatabaseFile = getWorkDatabaseFile(context);
        File noBackupDatabaseFile;
        if (sdkVersion < 23) {
          noBackupDatabaseFile = getWorkDatabaseFile(context);
        } else {
          noBackupDatabaseFile = new File(ContextPaths.INSTANCE.getNoBackupDirectory(context), "androidx.work.workdb");
        }
        String[] array = WorkDatabaseFiles.SUFFIXES;
        // Capacity is sized for the suffix count but never below 16.
        int capacity = AdLogger.mapCapacity(array.length);
        Map mapOf = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String suffix : array) {
          // Each suffix is appended to both full paths, so a suffix s maps <database path>s to
          // <no-backup path>s.
          File sourceFile = new File(workDatabaseFile.getPath() + suffix);
          File targetFile = new File(noBackupDatabaseFile.getPath() + suffix);
          Pair pair = new Pair(sourceFile, targetFile);
          mapOf.put(pair.getFirst(), pair.getSecond());
        }
        Pair pair = new Pair(workDatabaseFile, noBackupDatabaseFile);
        // LinkedHashMap insertion order puts the suffix files first and the main database last;
        // with no suffixes the map holds the main database alone.
        if (mapOf.isEmpty()) {
          migrationPaths = Collections.singletonMap(pair.getFirst(), pair.getSecond());
          Intrinsics.checkNotNullExpressionValue(migrationPaths, "singletonMap(pair.first, pair.second)");
        } else {
          Map map = new LinkedHashMap(mapOf);
          map.put(pair.getFirst(), pair.getSecond());
          migrationPaths = map;
        }
      } else {
        migrationPaths = lc1.Q();
      }
      for (Map.Entry entry : (Set<Map.Entry>) migrationPaths.entrySet()) {
        File source = (File) entry.getKey();
        File target = (File) entry.getValue();
        if (source.exists()) {
          if (target.exists()) {
            Log2 existingLogger = Log2.get();
            String[] existingSuffixes = WorkDatabaseFiles.SUFFIXES;
            target.toString();
            existingLogger.getClass();
          }
          // A failed rename leaves the source in place and the loop moves on to the next file; an
          // existing target does not stop the attempt.
          if (source.renameTo(target)) {
            source.toString();
            target.toString();
          } else {
            source.toString();
            target.toString();
          }
          Log2 resultLogger = Log2.get();
          String[] resultSuffixes = WorkDatabaseFiles.SUFFIXES;
          resultLogger.getClass();
        }
      }
    }
  }
}
