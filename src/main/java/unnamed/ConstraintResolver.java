/*
 * Builds groups of widgets that are linked by constraints along one axis, where 0 selects the
 * horizontal group fields and any other value the vertical ones. resolveAnchor places a widget in
 * a group, merging groups or creating one in the shared list, then passes the group and the list
 * to each of the widget's anchors through findDependents, so the list changes during the walk.
 * isConnectionValid is a separate predicate over numeric modes.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintResolver {
    /**
     * True when either axis alone qualifies: mode 1 or 2, or mode 4 with that axis's parent value
     * other than 2. Example: horizontal mode 4 with parent 2 and vertical mode 3 gives false;
     * vertical mode 2 alone gives true.
     */
    public static boolean isConnectionValid(int horizontalParent, int verticalParent, int horizontalMode, int verticalMode) {
        return (horizontalMode == 1 ||
                horizontalMode == 2 ||
                (horizontalMode == 4 &&
                        horizontalParent != 2))
                || (verticalMode == 1 ||
                verticalMode == 2 ||
                (verticalMode == 4 && verticalParent !=
                2));
    }

    public static WidgetGroup resolveAnchor(BaseTransition baseTransition, int orientation, ArrayList<WidgetGroup> groups, WidgetGroup group) {
        int anchorType;
        int foundAnchorType;
        int id = orientation;
        ArrayList<WidgetGroup> arrayList = groups;
        WidgetGroup group2 = group;
        if (id == 0) {
            anchorType = baseTransition.horizontalGroup;
        } else {
            anchorType = baseTransition.verticalGroup;
        }
        // A widget already recorded in the passed group gets that group back unchanged, which ends
        // the walk there. A widget with no recorded group (-1) keeps the passed group, which may
        // be null.
        if (anchorType == -1 || (group2 != null && anchorType == group2.id)) {
            if (anchorType != -1) {
                return group2;
            }
        } else {
            int idx = 0;
            while (true) {
                if (idx >= arrayList.size()) {
                    break;
                }
                WidgetGroup searchGroup = arrayList.get(idx);
                // When the widget's recorded group is found in the list, the passed group is moved
                // into it and removed from the list, merging the two; if no entry has that id, the
                // passed group is kept as is.
                if (searchGroup.id == anchorType) {
                    if (group2 != null) {
                        group2.moveTo(id, searchGroup);
                        groups.remove(group2);
                    }
                    group2 = searchGroup;
                    break;
                } else {
                    idx++;
                }
            }
        }
        // Still without a group: try the group of a container's child, else create a new one;
        // either way the result is appended to the list.
        if (group2 == null) {
            if (baseTransition instanceof WidgetContainer) {
                // reuse the group of the first child that already belongs to one
                WidgetContainer container = (WidgetContainer) baseTransition;
                int i = 0;
                while (true) {
                    // The exhausted loop sets -1, so the lookup below is skipped when no child has
                    // a group.
                    if (i >= container.widgetCount) {
                        foundAnchorType = -1;
                        break;
                    }
                    BaseTransition child = container.widgets[i];
                    if (id == 0 && (foundAnchorType = child.horizontalGroup) != -1) {
                        break;
                    } else if (id == 1 && (foundAnchorType = child.verticalGroup) != -1) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (foundAnchorType != -1) {
                    int k = 0;
                    while (true) {
                        if (k >= arrayList.size()) {
                            break;
                        }
                        WidgetGroup potentialGroup = arrayList.get(k);
                        if (potentialGroup.id == foundAnchorType) {
                            group2 = potentialGroup;
                            break;
                        }
                        k++;
                    }
                }
            }
            if (group2 == null) {
                group2 = new WidgetGroup(id);
            }
            arrayList.add(group2);
        }
        // Anchors are walked only when add returns true, so a widget that add refuses is not
        // traversed again from here. A guideline also walks its own anchor along the perpendicular
        // axis.
        if (group2.add(baseTransition)) {
            if (baseTransition instanceof GuidelineWidget) {
                GuidelineWidget guideline = (GuidelineWidget) baseTransition;
                guideline.anchor.findDependents(guideline.orientation == 0 ? 1 : 0, group2, arrayList);
            }
            // The group id is stored on the widget before its anchors are walked, so a later
            // resolveAnchor call that reaches it again already finds it grouped.
            if (id == 0) {
                baseTransition.horizontalGroup = group2.id;
                baseTransition.left.findDependents(id, group2, arrayList);
                baseTransition.right.findDependents(id, group2, arrayList);
            } else {
                baseTransition.verticalGroup = group2.id;
                baseTransition.top.findDependents(id, group2, arrayList);
                baseTransition.baseline.findDependents(id, group2, arrayList);
                baseTransition.bottom.findDependents(id, group2, arrayList);
            }
            baseTransition.center.findDependents(id, group2, arrayList);
        }
        return group2;
    }
}
