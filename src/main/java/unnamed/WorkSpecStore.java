/*
 * Declares the storage operations for WorkManager WorkSpec records: setting output, deleting,
 * finding by id, tag, name or state, counting, and updating state, stop reason, period start and
 * retry count. The list methods return raw ArrayList, so callers get no element type from this
 * interface. Only the declarations appear here, and the behavior comes from the implementing
 * class.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

@SuppressLint("UnknownNullness")
public interface WorkSpecStore {
	void setOutput(String str, Data data);

	void delete(String str);

	WorkSpec findById(String str);

	ArrayList findDependents(String str);

	ArrayList findAllPending();

	ArrayList findAllIds();

	ArrayList findByLimit(int i);

	ArrayList findEnqueued();

	ArrayList findRunning();

	ArrayList findScheduled();

	WorkInfo.State findStateById(String str);

	ArrayList findIdsByTag(String str);

	ArrayList findStatesByName(String str);

	ArrayList findOutputsById(String str);

	ArrayList findPendingSince(long j);

	void insertWorkSpec(WorkSpec constraintWorkSpec);

	boolean hasUnfinished();

	int countAll();

	int countAllPending();

	int countByName(String str);

	int countByGroup(String str);

	int countByState(String str);

	int countByTag(long j, String str);

	void setCompleted(String str);

	void setStopReason(String str, int i);

	int updateState(WorkInfo.State workInfoState, String str);

	void setPeriodStart(long j, String str);

	void setRetryCount(int i, String str);
}
