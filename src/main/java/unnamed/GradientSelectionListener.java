/*
 * Turns a gradient picked in the colour picker into a GradientItem for a sticker shadow fragment.
 * The item carries the angle, radius, type, colours and free flag. It goes to the editor callbacks
 * and becomes the selected item in the fragment's gradient adapter.
 */
package unnamed;

public final class GradientSelectionListener implements ColorPickerDialog.GradientListener
{
    public final StickerShadowFragment owner;

    public GradientSelectionListener(StickerShadowFragment stickerShadowFragment) {
        this.owner = stickerShadowFragment;
    }

    @Override
    public final void onReset() {
        int i = StickerShadowFragment.initMarker;
    }

    @Override
    public final void onGradientSelected(GradientColor gradientColor, int isFree) {
        final StickerShadowFragment fragment = this.owner;
        GradientItem item = new GradientItem();
        // A null or empty colour array leaves both the editor and the adapter unchanged.
        if (gradientColor.getColorArray() != null && gradientColor.getColorArray().length > 0) {
            item.setAngle((float) gradientColor.getAngle());
            item.setGradientRadius(gradientColor.getGradientRadius());
            item.setGradientType(gradientColor.getGradientType());
            item.setColorList(ActivityUtils.toColorList(gradientColor.getColorArray()));
            item.setIsFree(isFree);
            int i = StickerShadowFragment.initMarker;
            item.toString();
            EditorCallbacks callbacks = fragment.editorCallbacks;
            // A null editorCallbacks field only skips handing the item to removeLayer; the adapter
            // selection below still happens.
            if (callbacks != null) {
                callbacks.removeLayer(item);
            }

            GradientColorAdapter gradientColorAdapter = fragment.gradientColorAdapter;
            if (gradientColorAdapter != null) {
                // After the new selection is set, every row is redrawn with notifyDataSetChanged.
                gradientColorAdapter.setSelectedItem(item);
                fragment.gradientColorAdapter.notifyDataSetChanged();
            }
        }
    }
}
