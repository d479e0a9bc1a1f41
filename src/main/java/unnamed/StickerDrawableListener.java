/*
 * Handles the result of a Glide drawable load for one image sticker of the editor. When the
 * drawable arrives, it wraps it in a DrawableSticker2 of the given size and takes the editor
 * fragment's next sticker id. It writes that id into the matching entry of the current JSON, then
 * adds the sticker to the fragment's stickerController, either centered or at its stored position.
 * The choice depends on the fresh-install preference, whether the sticker's matrix values are the
 * default, and its re-edited flag.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.ui.editor.fragment.EditorFragment;

import java.util.ArrayList;

public final class StickerDrawableListener implements RequestListener<Drawable> {

    /**
     * Placement values captured when the load starts, because this callback runs later.
     */
    public final float height;
    public final ImageStickerJson sticker;
    public final float posX;
    public final float posY;
    public final double rotation;
    public final EditorFragment editorFragment;
    public final float width;
    public final ArrayList stickers;

    public StickerDrawableListener(EditorFragment editorFragment, float width, float height, ArrayList stickers, ImageStickerJson sticker, float posX, float posY, double rotation) {
        this.editorFragment = editorFragment;
        this.width = width;
        this.height = height;
        this.stickers = stickers;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
    }
    /**
     * Returning false leaves failure handling to Glide, so no sticker is added for a failed load.
     */
    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        int n = EditorFragment.DEFAULT_FLAG;
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        try {
            DrawableSticker2 drawableSticker = new DrawableSticker2(drawable, width, height);
            // The counter is advanced before use, so the same new id goes to both the JSON entry
            // and the controller.
            ++this.editorFragment.nextStickerId;
            JsonListObj json = this.editorFragment.currentJson;
            // The JSON entry is found by this sticker's index in stickers, so both lists must
            // share order; if the sticker is absent, indexOf gives -1, get throws, and the catch
            // below skips the sticker.
            if (json != null) {
                ((ImageStickerJson) json.getImageStickerJson().get(this.stickers.indexOf(this.sticker))).setId(this.editorFragment.nextStickerId);
            }

            drawableSticker.setUrl(this.sticker.getImageStickerImage());
            ((Sticker) drawableSticker).setAlpha(this.sticker.getOpacity());
            // On a fresh install a default matrix means centered placement and any other matrix
            // uses the stored position; otherwise a default matrix is centered only when the
            // sticker was not re-edited.
            if (PrefsStore.getInstance().getFreshAppInstall() == 1) {
                float[] values = this.sticker.getValues();
                if (EditorFragment.isDefaultMatrix(values)) {
                    EditorFragment fragment = this.editorFragment;
                    fragment.stickerController.addStickerCentered(drawableSticker, fragment.nextStickerId, this.posX, this.posY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.DEFAULT_PIVOT, this.rotation, false);
                } else {
                    EditorFragment fragment = this.editorFragment;
                    fragment.stickerController.addSticker(drawableSticker, fragment.nextStickerId, this.posX, this.posY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.DEFAULT_PIVOT, this.rotation, false);
                }
            } else {
                float[] values = this.sticker.getValues();
                if (EditorFragment.isDefaultMatrix(values)) {
                    if (this.sticker.getReEdited()) {
                        EditorFragment fragment = this.editorFragment;
                        fragment.stickerController.addSticker(drawableSticker, fragment.nextStickerId, this.posX, this.posY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.DEFAULT_PIVOT, this.rotation, false);
                    } else {
                        EditorFragment fragment = this.editorFragment;
                        fragment.stickerController.addStickerCentered(drawableSticker, fragment.nextStickerId, this.posX, this.posY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.DEFAULT_PIVOT, this.rotation, false);
                    }
                } else {
                    EditorFragment fragment = this.editorFragment;
                    fragment.stickerController.addSticker(drawableSticker, fragment.nextStickerId, this.posX, this.posY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.DEFAULT_PIVOT, this.rotation, false);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Returning false lets Glide still deliver the drawable to its target as usual.
        return false;
    }
}
