/*
 * Holds a batch of xt3 work items for kt3, plus a string id for each item, and offers static
 * checks for dependency cycles across parent continuations. The public two-argument constructor
 * sets no name and no parents, fixes the policy at 2, and fills ids and allIds with the same ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of WorkContinuation that chain tasks.
 */
public final class WorkContinuationImpl extends p1 {
    public final String name;
    public final int existingWorkPolicy;
    public final List<? extends xt3> work;
    public final kt3 workManagerImpl;
    public final List<WorkContinuationImpl> parents;
    public final ArrayList ids;
    public final ArrayList allIds;
    public boolean enqueued;
    public q42 status;

    // Not meant to be called; always fails.
    public WorkContinuationImpl() {
        // throw null raises a NullPointerException at runtime.
        throw null;
    }

    public WorkContinuationImpl(kt3 workManagerImpl, List<? extends xt3> work) {
        this.workManagerImpl = workManagerImpl;
        this.name = null;
        this.existingWorkPolicy = 2;
        this.work = work;
        this.parents = null;
        this.ids = new ArrayList(work.size());
        this.allIds = new ArrayList();
        for (int i = 0; i < work.size(); ++i) {
            // Ids are the toString of each item's a field, in list order, so ids and allIds start
            // as equal lists.
            final String string = work.get(i).a.toString();
            this.ids.add(string);
            this.allIds.add(string);
        }
    }

    /**
     * Depth-first walk up through parents, with set holding the ids on the current path. It adds
     * this node's ids and reports a cycle if any path id is also an id of a direct parent. It then
     * recurses into each parent and, on the way back, removes its own ids so sibling branches do
     * not see them. For example, if A has id x and its parent B's ids include x, the set holds x,
     * B's ids contain x, and true is returned. On a true result the added ids are left in the set.
     */
    public static boolean hasCycle(final WorkContinuationImpl workContinuationImpl, final HashSet set) {
        set.addAll(workContinuationImpl.ids);
        final HashSet collectPrerequisiteIds = collectPrerequisiteIds(workContinuationImpl);
        for (final String s : (HashSet<String>) set) {
            if (collectPrerequisiteIds.contains(s)) {
                return true;
            }
        }
        final List<WorkContinuationImpl> parents = workContinuationImpl.parents;
        if (parents != null && !parents.isEmpty()) {
            final Iterator<WorkContinuationImpl> iterator2 = parents.iterator();
            while (iterator2.hasNext()) {
                if (hasCycle(iterator2.next(), set)) {
                    return true;
                }
            }
        }
        set.removeAll(workContinuationImpl.ids);
        return false;
    }

    /**
     * Union of the ids of direct parents only, not earlier ancestors. It is empty when parents is
     * null or empty, as it is for any continuation built by the public constructor.
     */
    public static HashSet collectPrerequisiteIds(final WorkContinuationImpl workContinuationImpl) {
        final HashSet<String> set = new HashSet<String>();
        final List<WorkContinuationImpl> parents = workContinuationImpl.parents;
        if (parents == null || parents.isEmpty()) {
            return set;
        }
        final Iterator<WorkContinuationImpl> iterator = parents.iterator();
        while (iterator.hasNext()) {
            set.addAll(iterator.next().ids);
        }
        return set;
    }

    static {
        va1.b("WorkContinuationImpl");
    }
}
