/*
 * Composite transition whose children form a tree. visit walks the tree depth first, handling this
 * set before its children, and reset empties the child list before resetting this set's own state.
 */
package unnamed;

import java.util.ArrayList;

public class TransitionSet extends BaseTransition {
    public ArrayList<BaseTransition> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void visit(TransitionVisitor visitor) {
        super.visit(visitor);
        // The size is read once, so children added during the walk are not visited.
        int count = children.size();
        for (int i = 0; i < count; i++) {
            children.get(i).visit(visitor);
        }
    }

    /**
     * Recurses into nested TransitionSets only; other children are not touched.
     */
    public void resetChildren() {
        if (children != null) {
            int count = children.size();
            for (int i = 0; i < count; i++) {
                BaseTransition transition = children.get(i);
                if (transition instanceof TransitionSet) {
                    ((TransitionSet) transition).resetChildren();
                }
            }
        }
    }
}
