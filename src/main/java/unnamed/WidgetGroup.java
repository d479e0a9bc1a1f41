/*
 * Holds a set of widgets together with an orientation value and a unique id. measureGroup resets a
 * cache, adds the first widget's container and every widget, runs p on the cache, records a
 * WidgetRef per widget, and returns the difference between two values read back for the chosen
 * axis. mergeGroup and resolveGroups share state through groupId: merging records the target's id,
 * and resolveGroups later merges into any listed group carrying that id.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A collection of widgets that are in the same orientation
 */
public final class WidgetGroup {
    public ArrayList<tz> widgets = new ArrayList<>();
    /**
     * Stays null until measureGroup fills it with one WidgetRef per widget.
     */
    public ArrayList<WidgetRef> anchors = null;
    /**
     * Static counter; each new group takes its current value as its id and then increments it, so
     * the first group has id 0 and the next has id 1.
     */
    public static int sCounter = 0;
    /**
     * -1 until mergeGroup sets it to the id of the group this one was merged into.
     */
    public int groupId = -1;
    public int id = sCounter++;
    public int orientation;

    /**
     * Reads the widget's anchor values from the solver
     */
    public final class WidgetRef {
        public WidgetRef(tz widget, q91 cache) {
            new WeakReference<>(widget);
            kz temp = widget.K;
            q91.n(temp);
            temp = widget.L;
            q91.n(temp);
            temp = widget.M;
            q91.n(temp);
            temp = widget.N;
            q91.n(temp);
            temp = widget.O;
            q91.n(temp);
        }
    }

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Uses a linear equals check, so a widget appears at most once. Returns whether it was added.
     */
    public final boolean addWidget(tz widget) {
        if (!this.widgets.contains(widget)) {
            this.widgets.add(widget);
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for an empty group without touching the cache. The first widget's W, cast to uz,
     * is used as the container for the whole group.
     */
    public final int measureGroup(q91 cache, int context) {
        int i2;
        int count = this.widgets.size();
        if (count == 0) {
            return 0;
        }
        ArrayList arrayList = this.widgets;
        tz widget = (tz) arrayList.get(0);

        uz constraintWidgetContainer = (uz) widget.W;
        // cache.t() runs before the container and widgets are added and again before each return,
        // bracketing this measurement.
        cache.t();
        constraintWidgetContainer.c(cache, false);
        for (i2 = 0; i2 < arrayList.size(); i2++) {
            ((tz) arrayList.get(i2)).c(cache, false);
        }
        // The extra mt3.k pass runs only for the axis being measured, and only when the
        // container's B0 (for context 0) or C0 (for context 1) is above zero.
        if (context == 0 && constraintWidgetContainer.B0 > 0) {
            mt3.k(constraintWidgetContainer, cache, arrayList, 0);
        }
        if (context == 1 && constraintWidgetContainer.C0 > 0) {
            mt3.k(constraintWidgetContainer, cache, arrayList, 1);
        }
        try {
            // An exception from p is only printed. The method still builds anchors and returns a
            // result from the values read afterwards.
            cache.p();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // anchors is replaced on every call, so it reflects only the latest measurement.
        this.anchors = new ArrayList();
        for (i2 = 0; i2 < arrayList.size(); i2++) {
            tz widget2 = (tz) arrayList.get(i2);
            WidgetRef anchor = new WidgetRef(widget2, cache);
            this.anchors.add(anchor);
        }
        // Context 0 returns n(M) minus n(K) of the container, and any other value returns n(N)
        // minus n(L); for example, 10 and 250 give 240.
        if (context == 0) {
            i2 = cache.n(constraintWidgetContainer.K);
            count = cache.n(constraintWidgetContainer.M);
            cache.t();
            return count - i2;
        }
        i2 = cache.n(constraintWidgetContainer.L);
        count = cache.n(constraintWidgetContainer.N);
        cache.t();
        return count - i2;
    }

    /**
     * Adds every widget to the target group, where addWidget skips duplicates. Each widget is
     * tagged with the target's id in q0 for orientation 0, or in r0 otherwise. The widgets also
     * stay in this group's own list.
     */
    public final void mergeGroup(int orientation, WidgetGroup group) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            tz widget = (tz) it.next();
            group.addWidget(widget);
            int groupId = group.id;
            if (orientation == 0) {
                widget.q0 = groupId;
            } else {
                widget.r0 = groupId;
            }
        }
        // Recording the target id lets resolveGroups find that group again later.
        this.groupId = group.id;
    }

    /**
     * For a merged group that was non-empty on entry, merges into every listed group whose id
     * equals groupId.
     */
    public final void resolveGroups(ArrayList<WidgetGroup> groups) {
        int count = this.widgets.size();
        if (this.groupId != -1 && count > 0) {
            for (int i2 = 0; i2 < groups.size(); i2++) {
                WidgetGroup widgetGroup = groups.get(i2);
                if (this.groupId == widgetGroup.id) {
                    mergeGroup(this.orientation, widgetGroup);
                }
            }
        }
        // The emptiness test uses the size read on entry. An empty group is removed from the list
        // by identity, since equals is not overridden.
        if (count == 0) {
            groups.remove(this);
        }
    }

    @Override
    public final String toString() {
        StringBuilder orientation = new StringBuilder();
        int orientation2 = this.orientation;
        String orientationName = "Unknown";
        if (orientation2 == 0) {
            orientationName = "Horizontal";
        } else if (orientation2 == 1) {
            orientationName = "Vertical";
        } else if (orientation2 == 2) {
            orientationName = "Both";
        }
        // Starts with the orientation name and the id in brackets. Orientations other than 0, 1
        // and 2 print as Unknown, and each widget then adds its k0 after a space.
        String result2 = CommonUtils3.appendIntAndString(orientation.append(orientationName).append(" ["), this.id, "] <");
        Iterator allGroups = this.widgets.iterator();
        for (; allGroups.hasNext(); ) {
            result2 = CommonUtils2.newBuilderTwo(result2, " ").append(((tz) allGroups.next()).k0).toString();
        }
        return CommonUtils2.concatTwo(result2, " >");
    }
}
