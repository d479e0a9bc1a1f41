/*
 * Progress updater that keeps the work database and task executor given at construction; loading
 * the class creates the WorkProgressUpdater log tag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater implements ProgressUpdater {
  public static final int LOG_TAG_OFFSET;
  
  public final WorkDatabase workDatabase;
  
  public final TaskExecutor taskExecutor;
  
  static {
    LOG_TAG_OFFSET = 0;
    Log2.createTag("WorkProgressUpdater");
  }
  
  public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
    this.workDatabase = workDatabase;
    this.taskExecutor = taskExecutor;
  }
}
