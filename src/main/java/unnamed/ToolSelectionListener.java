/*
 * Reacts to an effect chosen in a tool options fragment by adding a ToolItem for that effect to
 * the parent editor. The item carries the editor's card id. "Neon" is added only when no gradient
 * is selected and the label text is empty, while other effects are always added.
 */
package unnamed;

/**
 * Adds the selected effect as a new tool item on the parent editor fragment.
 */
public final class ToolSelectionListener implements EffectSelectionListener {
    public final ToolOptionsFragment fragment;

    public ToolSelectionListener(ToolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEffectSelected(String effectName) {
        // The parent must be an EditorFragment or null. Any other type makes this cast throw,
        // outside the try blocks.
        EditorFragment parentFragment = (EditorFragment) fragment.getParentFragment();
        if (parentFragment != null) {
            if (effectName.equals("Neon")) {
                // If a gradient is selected or label text exists, a "Neon" choice is ignored with
                // no feedback.
                if (EditorDefaults.selectedGradient == null
                        && EditorDefaults.labelText.isEmpty()) {
                    try {
                        // prepareToolAdd runs before the item is built. A failure after it is
                        // printed and swallowed, so its effects stay.
                        parentFragment.prepareToolAdd();
                        ToolItem toolItem = new ToolItem();
                        toolItem.cardId = parentFragment.cardId;
                        toolItem.effectName = effectName;
                        parentFragment.addToolItem(toolItem);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } else {
                try {
                    parentFragment.prepareToolAdd();
                    ToolItem toolItem = new ToolItem();
                    toolItem.cardId = parentFragment.cardId;
                    toolItem.effectName = effectName;
                    parentFragment.addToolItem(toolItem);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDialogResult(ResultCallback2.Result result) {
    }
}
