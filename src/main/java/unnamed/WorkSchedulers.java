/*
 * Passes WorkSpecs to a list of schedulers. Within one database transaction, scheduleWorkers reads
 * specs through findByLimit, and through findAllIds from API 24, passes each to countByTag with
 * the current time via scheduleAll, and reads findRunning. After the transaction ends, the first
 * set goes to enabled schedulers and the running set to schedulers that are not enabled.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class WorkSchedulers {
    public static final int DEFAULT_VALUE = 0;
    static {

        Log2.createTag("Schedulers");

    }

    /**
     * Reads the clock once, so every spec in one call gets the same time value.
     */
    public static void scheduleAll(WorkSpecDao workSpecDao, ApiClient apiClient, List<ConstraintWorkSpec> ytList) {
        if (ytList.size() > 0) {

            long l = System.currentTimeMillis();
            Iterator<ConstraintWorkSpec> it = ytList.iterator();
            while (it.hasNext()) {
                ConstraintWorkSpec yt = it.next();
                workSpecDao.countByTag(l, yt.id);
            }
        }
    }

    /**
     * A null or empty scheduler list returns before the database is touched.
     */
    public static void scheduleWorkers(androidx.work.a configuration, WorkDatabase workDatabase, List<Scheduler2> rrList) {
        List<ConstraintWorkSpec> list1, list, list2;
        if (rrList == null || rrList.size() == 0) {
            return;
        }
        WorkSpecDao zt = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        list1 = null;
        try {
            // From API 24 the findAllIds results are also stamped and appended to the findByLimit
            // list, so both sets reach the enabled schedulers in one array.
            if (Build.VERSION.SDK_INT >= 24) {
                list1 = zt.findAllIds();
                scheduleAll(zt, configuration.c, list1);
            }
            list = zt.findByLimit(configuration.j);
            scheduleAll(zt, configuration.c, list);
            if (list1 != null) {
                list.addAll(list1);
            }
            list2 = zt.findRunning();
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Each array is built once and the same array goes to every matching scheduler.
        if (list.size() > 0) {
            ConstraintWorkSpec[] yts = (ConstraintWorkSpec[]) list.toArray(new ConstraintWorkSpec[list.size()]);
            for (Scheduler2 schedulers : rrList) {
                if (schedulers.isEnabled()) {
                    schedulers.schedule(yts);
                }
            }
        }
        if (list2.size() > 0) {
            ConstraintWorkSpec[] yts = (ConstraintWorkSpec[]) list2.toArray(new ConstraintWorkSpec[list2.size()]);
            for (Scheduler2 schedulers2 : rrList) {
                if (!schedulers2.isEnabled()) {
                    schedulers2.schedule(yts);
                }
            }
        }
    }
}
