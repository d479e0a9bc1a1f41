/*
 * Turns a gradient picked in a color dialog into a GradientItem, hands it to the host panel's
 * editor callbacks and marks it as selected in the host's adapter.
 */
package unnamed;

public final class GradientSelectionListener2 implements ColorPickerDialog.GradientListener {
    public final EffectPanel host;

    public GradientSelectionListener2(EffectPanel effectPanel) {
        this.host = effectPanel;
    }

    @Override
    public final void onDismiss() {
        // Dismissing the dialog only reads a static field into a local.
        int i = EffectPanel.stable;
    }

    @Override
    public final void onGradientSelected(GradientColor gradientColor, int i) {
        GradientItem gradientItem = new GradientItem();
        // A null or empty color array ends the call before the callbacks or the adapter are
        // touched.
        if (gradientColor.getColorArray() == null || gradientColor.getColorArray().length <= 0) {
            return;
        }
        gradientItem.setAngle((float) gradientColor.getAngle());
        gradientItem.setGradientRadius(gradientColor.getGradientRadius());
        gradientItem.setGradientType(gradientColor.getGradientType());
        gradientItem.setColorList(ActivityUtils.toColorList(gradientColor.getColorArray()));
        // The dialog's int argument is passed straight to setIsFree.
        gradientItem.setIsFree(i);
        EditorCallbacks editorCallbacks = this.host.callbacks;
        if (editorCallbacks != null) {
            editorCallbacks.moveLayer(-1, gradientItem, 2, false);
        }
        // Either host reference may be null, and each step is skipped on its own when it is.
        GradientAdapter gradientAdapter = this.host.gradientAdapter;
        if (gradientAdapter != null) {
            gradientAdapter.setSelectedGradient(gradientItem);
            this.host.gradientAdapter.notifyDataSetChanged();
        }
    }
}
