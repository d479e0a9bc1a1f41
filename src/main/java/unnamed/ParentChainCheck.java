/*
 * Scope node that attaches to its parent on construction and stores in terminal whether some
 * ancestor node is terminal. isTerminal returns that stored result, and isAutoComplete is always
 * true.
 */
package unnamed;

public class ParentChainCheck extends ScopeNode2 {
    public final boolean terminal;

    @Override
    public final boolean isTerminal() {
        return this.terminal;
    }

    @Override
    public final boolean isAutoComplete() {
        return true;
    }

    public ParentChainCheck(ScopeParent parent) {
        super(true);
        attachToParent(parent);
        // Walks up the parent chain; true once any ancestor reports itself terminal.
        var element = ScopeNode2.parentField.get(this);
        // Only a ScopeParentElement parent counts; any other parent type, or none, leaves found
        // false.
        ParentHandle baseSettingsFragment = element instanceof ScopeParentElement ? (ScopeParentElement) element : null;
        boolean found = true;
        if (baseSettingsFragment != null) {
            var scopeNode2 = baseSettingsFragment.getNode();
            while (true) {
                // The direct parent's node is checked first. If it is not terminal but the
                // grandparent is, the loop gives true. If the chain reaches a parent that is not a
                // ScopeParentElement first, it gives false.
                if (scopeNode2.isTerminal()) {
                    break;
                }
                var element1 = ScopeNode2.parentField.get(scopeNode2);
                baseSettingsFragment = element1 instanceof ScopeParentElement ? (ScopeParentElement) element1 : null;
                if (baseSettingsFragment == null) {
                    found = false;
                    break;
                } else {
                    scopeNode2 = baseSettingsFragment.getNode();
                }
            }
        } else {
            found = false;
        }
        this.terminal = found;
    }
}
