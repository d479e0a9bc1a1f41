/*
 * Hosts an image eraser: a loaded picture is scaled down to fit the screen, shown as a mask bitmap
 * in a zoomable view, and edited by touch with erase, restore, lasso and colour-tolerance fill
 * tools. Touch positions are mapped from view to bitmap pixels through the view's zoom and
 * translation and a vertical brush offset. Strokes are drawn live onto the mask, and on release
 * they are committed to four parallel history lists capped at 150 entries; older entries are baked
 * into editedBitmap. redrawMask rebuilds the mask from editedBitmap by replaying that history, and
 * FloodFillTask clears similar-coloured pixels on a background thread while recording them so they
 * can be replayed or reverted. Saving runs MergeMaskTask, which applies the mask to the full-size
 * source, then SaveImageTask, which writes a PNG and passes its path either to the background
 * remover or back to the caller. Delivery waits until the fragment is resumed, and so does editor
 * setup when the bitmap arrives while paused.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Priority;
import android.graphics.drawable.Drawable;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.view.BrushView;
import com.ui.eraser.view.TouchImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

public class EraserFragment extends Fragment implements View.OnTouchListener, ImageSelectionListener, BgRemoverNavigationListener, AnalyticsCallback, ErrorListener, EraserCallback {

    /**
     * Assigned in onAttach from the host activity cast to EraserActivity; it must be set before
     * onCreate builds the image loader with it.
     */
    public EraserActivity activity;
    /**
     * Latest touch position in view pixels, refreshed on every event before any mapping into the
     * bitmap.
     */
    public float touchX, touchY;
    /**
     * Stroke being drawn, in mask-bitmap coordinates rather than view coordinates. commitStroke
     * moves this object into paths and replaces it with an empty Path, so the stored entry is
     * never drawn into again.
     */
    public Path currentPath;
    /**
     * Pixels cleared by the running flood fill, appended from the background thread; commitStroke
     * hands this vector to pointLists and starts a new one, so each vector belongs to exactly one
     * fill.
     */
    public Vector<Point> currentPoints;
    /**
     * While true, every event takes the pan-and-zoom branch of onTouch and no stroke is drawn; the
     * code here only ever sets it to false.
     */
    public boolean isTouchLocked;
    /**
     * moveCount counts move events of the current stroke up to moveThreshold, which onViewCreated
     * sets to 20. It also serves as the "finger moved" test on release, so a tap with no moves
     * commits nothing.
     */
    public int moveCount, moveThreshold;
    /**
     * Becomes true on the twentieth move event; from then on a second finger no longer diverts the
     * gesture to zoom, and the stroke keeps drawing.
     */
    public boolean isMoveThresholdReached;
    /**
     * History of committed strokes. paths, pointLists, brushModes and strokeWidths are parallel:
     * index i of each describes the same entry, so every add or remove must touch all four
     * together. Fill entries carry an empty Path, and erase, restore and lasso entries an empty
     * point vector.
     */
    public ArrayList<Path> paths;
    public ArrayList<Vector<Point>> pointLists;
    /**
     * Redo state. Here it is emptied by clearAllEdits and clearRedoStacks, and redoPaths.size() is
     * what the activity is given as the redo count.
     */
    public ArrayList<Vector<Point>> redoPointLists;
    public ArrayList<Path> redoPaths;
    /**
     * brushModes holds history codes rather than tool numbers: 1 erase, 2 restore, 7 lasso, and 6
     * for a pixel list produced by tools 3 and 4. strokeWidths holds each entry's width in bitmap
     * pixels.
     */
    public Vector<Integer> brushModes, redoBrushSizes, redoMarkers, strokeWidths;
    /**
     * brushMode is the active tool (1 erase, 2 restore, 4 colour fill, 7 lasso; 3 ignores size
     * changes and commits nothing on release). strokeWidth is fixed at touch down as brushRadius
     * divided by the current zoom.
     */
    public int brushMode, strokeWidth;
    /**
     * 1 from touch down until release or cancel; move and release events draw or commit only while
     * it is 1.
     */
    public int touchState;
    /**
     * Per-channel colour tolerance for the fill tool, restored from preferences with
     * EraserDefaults.AUTO_THRESHOLD as fallback; setBrushSize replaces it while in fill mode.
     */
    public int autoThreshold = PrefsStore.getInstance().prefs.getInt("eraser_auto_last_threshold", EraserDefaults.AUTO_THRESHOLD);
    /**
     * Vertical shift in view pixels between finger and brush. The touch y minus this value is what
     * gets mapped into the bitmap, so the brush works above the fingertip.
     */
    public int brushOffset = PrefsStore.getInstance().prefs.getInt("eraser_last_offset", EraserDefaults.OFFSET);
    /**
     * Acts as the on-screen brush diameter: the cursor circle gets half of it as radius, and the
     * stroke width is it divided by zoom. A stored size of 30 gives 50, a cursor radius of 25 and
     * a 25-pixel stroke at zoom 2.
     */
    public float brushRadius = PrefsStore.getInstance().getEraserLastSize() + 20.0F;
    /**
     * Display size measured in onViewCreated; setupEditor centres the brush cursor on it.
     */
    public Point screenSize = null;
    /**
     * True while a fill seed inside the mask is known. setBrushSize refills only when it is set,
     * and FloodFillTask commits only if it is still set after filling.
     */
    public boolean hasSeedPoint;
    /**
     * Fill seed in mask-bitmap coordinates, kept so a tolerance change can refill from the same
     * point.
     */
    public int seedX, seedY;
    /**
     * Marks a refill caused by a tolerance change. FloodFillTask.onPreExecute then reverts the
     * last fill first, and floodFillAtSeed starts the task even when the seed pixel is already
     * transparent.
     */
    public boolean isRedoing;
    /**
     * Height available for the image: screen height minus both footers and the action bar,
     * computed in onViewCreated and used to fit portrait and square images.
     */
    public int canvasHeight = 0;

    /** A dimension resource in dp, which the footer heights are scaled from. */
    private float dp(int id) {
        // getDimension returns pixels, so dividing by density gives the dp value back; for
        // example, 168 px at density 3 gives 56.
        return getResources().getDimension(id) / getResources().getDisplayMetrics().density;
    }
    /**
     * sourceBitmap is the loaded image at full size, and the final result is cut from it.
     * editedBitmap is a mutable copy of the scaled image into which history entries beyond the cap
     * are baked, and it is the base redrawMask starts from.
     */
    public Bitmap editedBitmap = null, sourceBitmap = null;
    /**
     * Output of MergeMaskTask at sourceBitmap's size, or null when merging failed.
     */
    public Bitmap resultBitmap;
    /**
     * Scaled copy of the image with nothing erased. Restore strokes paint from it through a
     * shader, and reverting a fill copies pixels back from it, so it must keep the same size as
     * maskBitmap.
     */
    public Bitmap originalBitmap = null;
    /**
     * The bitmap shown in touchImageView and drawn on by every tool; maskCanvas wraps it and is
     * recreated together with it in setupEditor.
     */
    public Bitmap maskBitmap = null;
    public Canvas maskCanvas = null;
    /**
     * Reset on touch down and set once a move lands strictly inside the mask; strokes that never
     * reached the image are not committed.
     */
    public boolean hasStrokeInBounds = false;
    public String imagePath;
    public int screenWidth = 0;
    /**
     * True only when createScaledBackground actually produced a smaller copy. MergeMaskTask then
     * stretches the mask back up to sourceBitmap; otherwise it uses a copy of the mask as is.
     */
    public boolean hasResultBitmap = false;
    /**
     * Raised in SaveImageTask.onPostExecute; together with pendingSavedPath it lets onResume
     * deliver a result that arrived while the fragment was paused.
     */
    public boolean shouldSaveResult = false;
    /**
     * Raised when the loaded bitmap arrives and cleared once setupEditor has run. If it is still
     * true in onResume, the bitmap came in while paused, and setup is finished there.
     */
    public boolean isImageLoading = false;
    /**
     * Follows onResume and onPause, so setup and result delivery, which change or close the
     * screen, wait for a resumed fragment.
     */
    public boolean isResumed = true;
    /**
     * Chooses where a saved image goes: true opens the background remover with it, false returns
     * it to the caller. It is reset after one save.
     */
    public boolean isSavingForExternal = false;
    /**
     * Saved path waiting for onResume. A null save result is stored as an empty string, so
     * onResume still calls deliverSavedResult, which then shows the save error.
     */
    private String pendingSavedPath = null;
    public RelativeLayout containerView;
    public BrushView brushView;
    public TouchImageView touchImageView;
    public ProgressBar progressBar;
    public String bgImagePath;
    public ImageView bgImageView;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate, and again in loadImage if it is still missing.
     */
    public ImageLoader imageLoader;

    /**
     * Static, so one value is shared by every instance and outlives this fragment; it is set from
     * the is_from_bg_remover argument.
     */
    public static boolean isFromBgRemover = false;
    public static boolean sProgressDebug = false;
    /**
     * Static flag raised by MergeMaskTask before saving, so that SaveImageTask does not invalidate
     * the options menu a second time.
     */
    public static boolean sOptionsMenuInvalidated = false;

    @Override
    public final void onEditingStarted() {
    }

    /**
     * The new offset reaches the cursor view at once; only with permanent set is it also written
     * under eraser_last_offset, which onViewCreated reads back.
     */
    public final void setOffset(int offset, boolean permanent) {
        this.brushOffset = offset;
        if (permanent) {
            PrefsStore store = PrefsStore.getInstance();
            store.editor.putInt("eraser_last_offset", brushOffset);
            store.editor.apply();
        }
        brushView.offset = brushOffset;
        brushView.invalidate();
    }

    /**
     * In fill mode the slider value is the colour tolerance rather than a size. Mode 3 ignores it,
     * and any other mode sets brushRadius to the value plus 20 and updates the cursor. Only with
     * permanent set are the values written to preferences.
     */
    public final void setBrushSize(int size, boolean permanent) {
        if (brushMode == 4) {
            autoThreshold = size;
            if (permanent) {
                PrefsStore store = PrefsStore.getInstance();
                store.editor.putInt("eraser_auto_last_threshold", autoThreshold);
                store.editor.apply();
            }
            if (!hasSeedPoint) {
                return;
            }
            // Refills from the stored seed; with isRedoing set, the task first reverts the
            // previous fill, so the new tolerance replaces it rather than adding to it.
            isRedoing = true;
            floodFillAtSeed();
            return;
        }
        if (brushMode == 3) {
            return;
        }
        // The raw slider value is what gets stored, not brushRadius; field setup and onViewCreated
        // add 20 to the stored size again when reading it.
        brushRadius = size + 20.0F;
        if (permanent) {
            PrefsStore store = PrefsStore.getInstance();
            store.editor.putFloat("eraser_last_size", (float) size);
            store.editor.apply();
        }
        brushView.radius = brushRadius / 2.0f;
        brushView.invalidate();
    }

    /**
     * Decides whether a pixel joins a fill. A colour equal to 0 on either side never matches;
     * cleared pixels are 0, so the fill stops at them and a pixel is not cleared twice. Alpha is
     * ignored, and red, green and blue must each differ by no more than autoThreshold.
     */
    public final boolean isSimilarColor(int muA, int muB) {
        if (muA == 0 || muB == 0) {
            return false;
        }
        if (muA == muB) {
            return true;
        }
        int distR = Math.abs(Color.red(muA) - Color.red(muB));
        int distG = Math.abs(Color.green(muA) - Color.green(muB));
        int distB = Math.abs(Color.blue(muA) - Color.blue(muB));
        int threshold = this.autoThreshold;
        // With a tolerance of 30, (200,100,50) and (220,90,75) differ by 20, 10 and 25 and match;
        // raising the second blue to 85 makes that gap 35, and they no longer match.
        return distR <= threshold && distG <= threshold && distB <= threshold;
    }

    /**
     * Recycles every bitmap this fragment owns and nulls the fields, so a second call, as
     * onDestroyView followed by onDetach makes, finds nothing left to do.
     */
    public final void recycleBitmaps() {
        if (editedBitmap != null) {
            editedBitmap.recycle();
            editedBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @Override
    public final void onImageSelected(String path) {
        // Content URIs are passed on as they are; other paths become file URIs first.
        if (path != null && !path.isEmpty()) {
            if (!path.startsWith("content://")) {
                path = FileUtils.toFileUri(path);
            }
            // Cleared so that only the arrival of this new bitmap raises it again.
            isImageLoading = false;
            loadImage(path);
        }
    }

    @Override
    public final void onPathChanged(String path) {
    }

    /**
     * Appends the finished stroke or fill to the parallel history lists, first evicting the oldest
     * entry when 150 are stored. It then swaps in a fresh currentPath and currentPoints and
     * reports the new counts to the activity. It is called on touch release for erase, restore and
     * lasso, and by FloodFillTask after a fill.
     */
    public final void commitStroke() {
        paths.size();
        // Once the history is full, the oldest stroke is baked into the edited bitmap
        if (paths.size() >= 150) {
            try {
                Canvas editCanvas = new Canvas(editedBitmap);
                // Only the entry at index 0 is applied here, with the same drawing rules as
                // redrawMask, so later rebuilds start from a base that already contains it.
                for (int i2 = 0; i2 < 1; i2++) {
                    int brushWidth = strokeWidths.get(i2).intValue();
                    int mode = brushModes.get(i2).intValue();
                    Paint pnt = new Paint();
                    // Erase: SRC with colour 0 writes transparent pixels along the stroke instead
                    // of blending over them.
                    if (mode == 1) {
                        pnt.setColor(0);
                        pnt.setStyle(Paint.Style.STROKE);
                        pnt.setAntiAlias(true);
                        pnt.setStrokeJoin(Paint.Join.ROUND);
                        pnt.setStrokeCap(Paint.Cap.ROUND);
                        pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        pnt.setStrokeWidth((float) brushWidth);
                        editCanvas.drawPath(paths.get(i2), pnt);
                    } else if (mode == 2) {
                        // Restore: the shader paints originalBitmap's pixels at the same
                        // coordinates, so the stroke brings back the unedited image.
                        pnt.setStrokeWidth((float) brushWidth);
                        pnt.setStyle(Paint.Style.STROKE);
                        pnt.setAntiAlias(true);
                        pnt.setStrokeJoin(Paint.Join.ROUND);
                        pnt.setStrokeCap(Paint.Cap.ROUND);

                        BitmapShader resBS = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        pnt.setColor(Color.WHITE);
                        pnt.setShader(resBS);

                        editCanvas.drawPath(paths.get(i2), pnt);

                    } else if (mode == 7) {
                        // Lasso: the bitmap is copied and cleared, the path is filled, and the
                        // copy is drawn back with SRC_IN, so only pixels inside the path survive.
                        Bitmap backupBitmap = editedBitmap;
                        Bitmap backupConfigBitmap = backupBitmap.copy(backupBitmap.getConfig(), true);
                        new Canvas(backupConfigBitmap).drawBitmap(editedBitmap, 0, 0, null);

                        Canvas workCanvas = new Canvas(editedBitmap);
                        workCanvas.drawColor(0,
                                PorterDuff.Mode.CLEAR);

                        Paint workPaint = new Paint();
                        workPaint.setAntiAlias(true);

                        workCanvas.drawPath(
                                paths.get(i2), workPaint);

                        workPaint.setXfermode(
                                new PorterDuffXfermode(
                                        PorterDuff.Mode.SRC_IN
                                )
                        );

                        workCanvas.drawBitmap(
                                backupConfigBitmap, 0, 0, workPaint
                        );
                    } else if (mode == 6) {
                        // Fill: each recorded pixel is set back to transparent.
                        Vector<Point> pxList = pointLists.get(i2);
                        for (int j = 0; j < pxList.size(); j++) {
                            Point pt = pxList.get(j);
                            editedBitmap.setPixel(pt.x, pt.y, 0);
                        }
                    }

                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Removed from all four lists together so the indexes stay aligned.
            pointLists.remove(0);
            paths.remove(0);
            brushModes.remove(0);
            strokeWidths.remove(0);
        }
        // Checked before the new entry is added: on the first commit into an empty history, undo
        // is shown fully enabled and redo dimmed.
        if (paths.size() == 0 && ActivityUtils.isActivityValid(activity) && isAdded()) {
            activity.setUndoAlpha(1f);
            activity.setRedoAlpha(0.5f);
        }
        // Tool numbers become history codes; tools 3 and 4 are both stored as 6, a pixel list that
        // is replayed with setPixel.
        if (brushMode == 1) {
            brushModes.add(1);
        } else if (brushMode == 2) {
            brushModes.add(2);
        } else if (brushMode == 3 || brushMode == 4) {
            brushModes.add(6);
        } else if (brushMode == 7) {
            brushModes.add(7);
        }
        // The current Path and point vector objects themselves are stored and then replaced, so
        // later drawing cannot alter a committed entry.
        strokeWidths.add(strokeWidth);
        paths.add(currentPath);
        currentPath = new Path();
        pointLists.add(currentPoints);
        currentPoints = new Vector<>();

        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            activity.updateCounts(paths.size(), redoPaths.size());
        }

    }

    /**
     * Shows the wait dialog and asks the image loader for the bitmap at IMMEDIATE priority. The
     * listener hides the dialog and, on failure, runs setupEditor(false), which falls back to a
     * placeholder; the target keeps a copy of the delivered bitmap and sets up the editor right
     * away when resumed.
     */
    public final void loadImage(String path) {
        showProgressBarWithoutHide();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(activity);
        }
        imageLoader.load(path, new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = (Bitmap) obj;
                hideProgressBar();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException loadException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed load still builds an editor, from the placeholder drawable, after
                // reporting the error.
                setupEditor(false);
                hideProgressBar();
                return false;
            }
        }, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transitionFactory) {
                Bitmap resource = (Bitmap) obj;
                try {
                    isImageLoading = true;
                    hideProgressBar();
                    if (!resource.isRecycled()) {
                        sourceBitmap = null;
                        sourceBitmap = Bitmap.createBitmap(resource);
                        // If the fragment is paused, isImageLoading stays true, and onResume later
                        // runs setupEditor with this sourceBitmap.
                        if (isResumed && isImageLoading) {
                            setupEditor(true);
                            isImageLoading = false;
                        }
                        return;
                    }
                    resource.isRecycled();
                } catch (Throwable r8) {
                    r8.printStackTrace();

                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        }, Priority.IMMEDIATE);
    }

    @Override
    public final void onLogEvent(Bundle params, String eventName) {
        AnalyticsLogger.getInstance().logEvent(eventName, params);
    }

    /**
     * Fits the source into the work area, keeping the aspect ratio: images wider than tall are
     * fitted to the screen width, others, square ones included, to canvasHeight. The result is
     * used only when it is no larger than the source in both dimensions. Otherwise, and on any
     * failure, sourceBitmap itself is returned and hasResultBitmap stays false.
     */
    public final Bitmap createScaledBackground() {
        float newWidth, newHeight;
        float originalWidth = sourceBitmap.getWidth();
        float originalHeight = sourceBitmap.getHeight();
        if (originalWidth > originalHeight) {
            newWidth = screenWidth;
            // Example: 4000x3000 on a 1080-pixel-wide screen gives 1080x810 at scale 0.27.
            newHeight = (newWidth * originalHeight) / originalWidth;
        }
        else {
            newHeight = canvasHeight;
            // Example: 3000x4000 with canvasHeight 1600 gives 1200x1600 at scale 0.4.
            newWidth = (newHeight * originalWidth) / originalHeight;
        }
        // A 600x400 image on a 1080-pixel screen would become 1080x720, larger than the source, so
        // the source is used unscaled.
        if (!(newWidth > originalWidth) && !(newHeight > originalHeight)) {
            try {
                Bitmap scaled = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
                Canvas surface = new Canvas(scaled);
                float scale = newWidth / originalWidth;
                float offset = StringHelpers.solveLinear(originalHeight, scale, newHeight, 2.0f);
                Matrix mat = new Matrix();
                // Although preScale is added after postTranslate, it acts first on each point, so
                // the image is scaled and then shifted down by the helper's offset.
                mat.postTranslate(0.0f, offset);
                mat.preScale(scale, scale);
                Paint pnt = new Paint();
                pnt.setFilterBitmap(true);
                surface.drawBitmap(sourceBitmap, mat, pnt);
                // Records that the mask is smaller than the source and must be stretched back up
                // when saving.
                hasResultBitmap = true;
                return scaled;
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
                return sourceBitmap;
            } catch (java.lang.Throwable th3) {
                th3.printStackTrace();
                return sourceBitmap;
            }
        } else {
            return sourceBitmap;
        }
    }

    /**
     * Returns the image's offset in touchImageView, used in the mapping imageX = (x - transform.x)
     * / zoom; if the view throws, the mapping proceeds as if the image were not panned.
     */
    public final PointF getImageTransform() {
        PointF translation = new PointF();
        try {
            translation = touchImageView.getTransForm();
        } catch (java.lang.Throwable th0) {
            th0.printStackTrace();
            translation.set(0.0f, 0.0f);
        }
        return translation;
    }

    /**
     * Rebuilds the displayed mask from editedBitmap by replaying every history entry, which is
     * also how a live stroke is discarded on cancel. With skipResultUpdate false it adds the
     * restore-mode preview and invalidates the view. onDestroyView and MergeMaskTask pass true,
     * the latter from its background thread.
     */
    public final void redrawMask(boolean skipResultUpdate) {
        try {
            maskCanvas.drawColor(0,
                    PorterDuff.Mode.CLEAR);
            maskCanvas.drawBitmap(editedBitmap, 0, 0, null);


            // Entries are replayed oldest first because each acts on the result of the ones
            // before; a lasso, for instance, keeps whatever earlier strokes left inside it.
            for (int i2 = 0; i2 < paths.size(); i2++) {
                int brushWidth = strokeWidths.get(i2).intValue();
                int mode = brushModes.get(i2).intValue();
                Paint pnt = new Paint();
                if (mode == 1) {
                    pnt.setColor(0);
                    pnt.setStyle(Paint.Style.STROKE);
                    pnt.setAntiAlias(true);
                    pnt.setStrokeJoin(Paint.Join.ROUND);
                    pnt.setStrokeCap(Paint.Cap.ROUND);
                    pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    pnt.setStrokeWidth((float) brushWidth);
                    maskCanvas.drawPath(paths.get(i2), pnt);
                } else if (mode == 2) {
                    pnt.setStrokeWidth((float) brushWidth);
                    pnt.setStyle(Paint.Style.STROKE);
                    pnt.setAntiAlias(true);
                    pnt.setStrokeJoin(Paint.Join.ROUND);
                    pnt.setStrokeCap(Paint.Cap.ROUND);

                    BitmapShader resBS = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    pnt.setColor(Color.WHITE);
                    pnt.setShader(resBS);
                    maskCanvas.drawPath(paths.get(i2), pnt);
                } else if (mode == 7) {
                    if (maskBitmap != null) {
                        Bitmap backupBitmap = maskBitmap;
                        Bitmap backupConfigBitmap = backupBitmap.copy(backupBitmap.getConfig(), true);
                        new Canvas(backupConfigBitmap).drawBitmap(maskBitmap, 0, 0, null);

                        // Drawing the path with a fresh Paint fills it opaque, and SRC_IN then
                        // keeps the copied pixels only where that fill lies.
                        Canvas workCanvas = new Canvas(maskBitmap);
                        workCanvas.drawColor(
                                0,
                                PorterDuff.Mode.CLEAR
                        );

                        Paint workPaint = new Paint();
                        workCanvas.drawPath(
                                paths.get(i2), workPaint
                        );

                        workPaint.setXfermode(
                                new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        );

                        workCanvas.drawBitmap(
                                backupConfigBitmap, 0, 0, workPaint
                        );
                    }
                } else if (mode == 6) {
                        if (maskBitmap != null) {
                            Vector<Point> pxList = pointLists.get(i2);
                            for (int j = 0; j < pxList.size(); j++) {
                                Point pt = pxList.get(j);
                                maskBitmap.setPixel(pt.x, pt.y, 0);
                            }
                        }
                    }

                }

            if (!skipResultUpdate) {
                // In restore mode the whole original is drawn under the mask with a translucent
                // green tint at alpha 150, so the areas a restore stroke can bring back show
                // through wherever the mask is transparent. This preview lives in maskBitmap
                // itself until the next rebuild.
                if (brushMode == 2 && maskBitmap != null && originalBitmap != null) {
                    Bitmap backupMask = maskBitmap;
                    Bitmap progressOverlay = backupMask.copy(backupMask.getConfig(), false);
                    maskCanvas.drawBitmap(originalBitmap, 0, 0, null);
                    maskCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    maskCanvas.drawBitmap(progressOverlay, 0, 0, null);
                }

                touchImageView.invalidate();
            }


        } catch (java.lang.Throwable th0) {
            th0.printStackTrace();
        }
    }

    /**
     * Moves the cursor overlay to a view position and refreshes its offset and radius from the
     * current fields, so the cursor always matches the brush that the next stroke will use.
     */
    public final void updateBrushCursor(float x, float y) {
        try {
            brushView.offset = brushOffset;
            brushView.touchX = x;
            brushView.touchY = y;
            brushView.radius = brushRadius / 2.0f;
            brushView.invalidate();
        } catch (java.lang.Throwable th0) {
            th0.printStackTrace();
        }
    }

    /**
     * Empties history and redo and reports zero counts; setupEditor calls it after every new image
     * so that no entry refers to an earlier bitmap.
     */
    public final void clearAllEdits() {
        pointLists.clear();
        redoPointLists.clear();
        paths.clear();
        strokeWidths.clear();
        brushModes.clear();
        redoPaths.clear();
        redoMarkers.clear();
        redoBrushSizes.clear();

        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            activity.setUndoAlpha(0.5f);
            activity.setRedoAlpha(0.5f);
            activity.updateCounts(paths.size(), redoPaths.size());
        }
    }

    /**
     * A new stroke or fill starts a new branch of edits, so anything that could be redone is
     * dropped and redo is dimmed.
     */
    public final void clearRedoStacks() {
        redoPointLists.clear();
        redoPaths.clear();
        redoMarkers.clear();
        redoBrushSizes.clear();
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            activity.setRedoAlpha(0.5f);
            activity.updateCounts(paths.size(), redoPaths.size());
        }
    }

    /**
     * The seed is read on the UI thread first. If it is transparent on a new tap, hasSeedPoint is
     * cleared and no task starts, so later tolerance changes don't refill. A refill still starts,
     * since the previous fill has cleared the seed. A seed outside the mask throws and is caught
     * here.
     */
    public final void floodFillAtSeed() {
        try {
            int muA = maskBitmap.getPixel(seedX, seedY);
            String hexColor = String.format(getString(R.string.hex_color), muA & 16777215);
            if (muA == 0 && !isRedoing) {
                hasSeedPoint = false;
            } else {
                // Runs with no arguments; the task reads the seed from seedX and seedY itself.
                FloodFillTask floodFillTask = new FloodFillTask();
                Void[] voidArr = new Void[0];
                floodFillTask.execute(voidArr);
            }
        } catch (Throwable th0) {
            th0.printStackTrace();
        }
    }

    /**
     * Builds the editing bitmaps from sourceBitmap, shows them, and installs the footer and the
     * touch handling. With fromImageLoad false the load failed: an error is shown and a
     * placeholder image from resources is used, and if no bitmap is available at all the activity
     * is finished. Requires onViewCreated to have run, since it uses the views and screenSize.
     */
    public final void setupEditor(boolean fromImageLoad) {
        if (ActivityUtils.isActivityValid(activity)) {
            if (!fromImageLoad) {
                try {
                    showSnackBar(getString(R.string.err_process_img));
                    sourceBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_img_loader);
                } catch (java.lang.Throwable th0) {
                    th0.printStackTrace();
                    sourceBitmap = null;
                }
            }

            if (sourceBitmap != null) {
                // A background image, when one was passed in, is loaded into bgImageView with the
                // progress bar shown, and PlaceholderHideListener receives the outcome.
                if (bgImagePath != null && bgImagePath.length() != 0) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (imageLoader != null) {
                        if (bgImageView != null && bgImagePath != null && !bgImagePath.isEmpty()) {
                            imageLoader.loadInto(bgImageView, bgImagePath, new PlaceholderHideListener(this));
                        }
                    }
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (ActivityUtils.isActivityValid(activity)) {
                    try {
                        // The mask and scaled image from any earlier setup are recycled before new
                        // ones are made.
                        hasResultBitmap = false;
                        if (originalBitmap != null) {
                            originalBitmap.recycle();
                            originalBitmap = null;
                        }
                        if (maskBitmap != null) {
                            maskBitmap.recycle();
                            maskBitmap = null;
                        }
                        maskCanvas = null;
                        originalBitmap = createScaledBackground();
                        // editedBitmap is a separate mutable ARGB_8888 copy, so baking entries
                        // into it never alters originalBitmap, which restore strokes and fill
                        // reverts read from.
                        Bitmap mBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        editedBitmap = mBitmap;

                        // The mask has the scaled image's size, which is what the touch bounds
                        // checks compare against.
                        maskBitmap = Bitmap.createBitmap(editedBitmap.getWidth(), editedBitmap.getHeight(),

                                Bitmap.Config.ARGB_8888);
                        maskCanvas = new Canvas(maskBitmap);
                        maskCanvas.drawBitmap(editedBitmap, 0, 0, null);

                        touchImageView.setImageBitmap(maskBitmap);

                    } catch (java.lang.Throwable th) {
                        th.printStackTrace();
                        // Any failure while building the bitmaps ends the screen after a long
                        // toast (duration 1).
                        Toast.makeText(activity, R.string.err_process_img, 1).show();
                        activity.finish();
                    }
                    touchImageView.setOnTouchListener(this);

                    try {
                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            // The footer fragment gets this fragment both as its callback and as
                            // its canvas host, and it replaces any footer left from an earlier
                            // setup.
                            MenuFooterFragment menuFooterFragment = new MenuFooterFragment();
                            menuFooterFragment.callback = this;
                            menuFooterFragment.canvasHost = this;
                            childFragmentManager.beginTransaction().replace(R.id.menu_footer, menuFooterFragment).commit();
                        }
                    } catch (java.lang.Throwable th2) {
                        th2.printStackTrace();
                    }
                    clearAllEdits();
                }
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    activity.currentFragment = this;
                }

                // Starts the cursor in the middle of the display.
                updateBrushCursor(screenSize.x / 2, screenSize.y / 2);
            } else {
                // Reached when even the placeholder decode produced no bitmap.
                showSnackBar(getString(R.string.err_process_img));
                activity.finish();
            }

        }
    }

    @Override
    public final void onError(String message) {
        if (ActivityUtils.isActivityValid(activity) && isAdded() &&
                message != null && !message.isEmpty()) {
            showSnackBar(message);
        }
    }

    public final void hideProgressBar() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which needs the activity for the image loader.
        activity = (EraserActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        imageLoader = new ImageLoader(activity);
        Bundle arguments = getArguments();
        Objects.toString(arguments);
        if (arguments != null) {
            // Missing keys leave the paths null; a null bgImagePath simply skips the background
            // image in setupEditor.
            imagePath = arguments.getString("img_path");
            bgImagePath = arguments.getString("bg_image");
            isFromBgRemover = arguments.getBoolean("is_from_bg_remover");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_eraser, container, false);
    }

    @Override
    public final void onDestroy() {
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The mask is rebuilt without the restore preview and without touching the view before all
        // bitmaps are recycled.
        redrawMask(true);
        recycleBitmaps();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Second cleanup; when onDestroyView has already run, recycleBitmaps finds every field
        // null.
        recycleBitmaps();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // Finishes a setup that was postponed because the bitmap arrived while the fragment was
        // paused.
        if (isImageLoading && sourceBitmap != null) {
            setupEditor(true);
            isImageLoading = false;
        }
        // Delivers a save result that arrived while paused; the path is cleared before delivery,
        // so it is used once.
        if (shouldSaveResult && pendingSavedPath != null) {
            shouldSaveResult = false;
            String savedPath = pendingSavedPath;
            pendingSavedPath = null;
            deliverSavedResult(savedPath);
        }
    }

    /**
     * Returns the saved path to the caller as RESULT_OK (-1) under img_path and finishes the
     * activity; a null or empty path shows the save error and keeps the screen open.
     */
    private void deliverSavedResult(String imgPath) {
        if (imgPath != null && imgPath.length() > 0) {
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("img_path", imgPath);
                intent.putExtras(bundle);
                activity.setResult(-1, intent);
                activity.finish();
            }
        } else {
            showSnackBar(getString(R.string.err_save_img));
        }
    }

    /**
     * One finger draws with the active tool; a second finger before 20 moves, or the locked state,
     * cancels the stroke and passes events to touchImageView for zoom and pan. Positions map to
     * bitmap pixels as ((x - transX) / zoom, (y - offset - transY) / zoom). Action codes compared:
     * 0 down, 1 up, 2 move, 6 pointer up.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked;
        touchX = motionEvent.getX();
        touchY = motionEvent.getY();
        actionMasked = motionEvent.getAction();
        // Once the threshold is reached, a second finger no longer cancels, and the stroke
        // continues.
        if (!isTouchLocked && (motionEvent.getPointerCount() == 1 ||
                isMoveThresholdReached)) {
            float touchX;
            float touchY;
            if (actionMasked != 0) {
                if (actionMasked == 2) {
                    // Moves after a cancel, or without a preceding down, are consumed without
                    // drawing.
                    if (touchState != 1) {
                        return true;
                    }
                    this.touchX = motionEvent.getX();
                    this.touchY = motionEvent.getY();
                    // The lasso outline follows the finger in view coordinates on the overlay,
                    // raised by the offset like the brush.
                    if (brushMode == 7) {
                        BrushView aov = brushView;
                        aov.path.lineTo(motionEvent.getX(), motionEvent.getY() - aov.offset);
                    }
                    updateBrushCursor(this.touchX, this.touchY);
                    // The fill tool acts only on release, so moves just move the cursor.
                    if (brushMode == 4) {
                        return true;
                    }
                    Bitmap mask = maskBitmap;
                    if (mask != null) {
                        touchX = this.touchX;
                        touchY = this.touchY;
                        int i = moveCount;
                        // Counts up to the threshold and then stops, so moveCount stays at 20 for
                        // the rest of the stroke.
                        if (i < moveThreshold && (moveCount = i + 1) == moveThreshold) {
                            isMoveThresholdReached = true;
                        }
                        float zoom = 0f;
                        try {
                            zoom = touchImageView.getCurrentZoom();
                        } catch (java.lang.Throwable th0) {
                            th0.printStackTrace();
                        }
                        // Example: a touch at (540, 900) with offset 100, image shifted by (20,
                        // 50) and zoom 2 maps to bitmap point (260, 375).
                        float adjustedTouchY = touchY - brushOffset;
                        PointF transform = getImageTransform();
                        int imageTouchX = (int) ((touchX - transform.x) / zoom);
                        int imageTouchY = (int) ((adjustedTouchY - transform.y) / zoom);
                        // Row and column 0 do not count as inside here, and once set the flag
                        // stays set for the rest of the stroke.
                        if (!hasStrokeInBounds && imageTouchX > 0 && imageTouchX < mask.getWidth()) {
                            if (imageTouchY > 0 && imageTouchY < mask.getHeight()) {
                                hasStrokeInBounds = true;
                            }
                        }

                        currentPath.lineTo(imageTouchX, imageTouchY);
                    }
                    // The lasso cuts only on release, so nothing is drawn onto the mask while it
                    // is traced.
                    if (brushMode == 7) {
                        return true;
                    }
                    try {
                        Paint bel = new Paint();

                        if (brushMode == 1) {
                            bel.setStrokeWidth((float) strokeWidth);
                            bel.setColor(0);
                            bel.setStyle(Paint.Style.STROKE);
                            bel.setAntiAlias(true);
                            bel.setStrokeJoin(Paint.Join.ROUND);
                            bel.setStrokeCap(Paint.Cap.ROUND);
                            bel.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        } else if (brushMode == 2) {
                            bel.setStrokeWidth((float) strokeWidth);
                            bel.setStyle(Paint.Style.STROKE);
                            bel.setAntiAlias(true);
                            bel.setStrokeJoin(Paint.Join.ROUND);
                            bel.setStrokeCap(Paint.Cap.ROUND);

                            BitmapShader objBS = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            bel.setColor(Color.RED);
                            bel.setShader(objBS);
                        }

                        // The whole path so far is drawn again on each move; with SRC and an
                        // opaque shader, overlapping segments produce the same pixels again.
                        maskCanvas.drawPath(currentPath, bel);
                        touchImageView.invalidate();
                    } catch (java.lang.Throwable th2) {
                        th2.printStackTrace();
                    }
                } else {
                    // Any other action, such as cancel (3), is left unconsumed.
                    if (actionMasked != 6 && actionMasked != 1) {
                        if (actionMasked != 1 && actionMasked != 6) {
                            return false;
                        }
                        touchState = 0;
                        return true;
                    }

                    if (touchState == 1) {
                        // A fill tap: the old seed is dropped first, and a new one is stored only
                        // if the tap maps inside the mask, here including row and column 0.
                        if (brushMode == 4) {
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            if (maskBitmap != null) {
                                hasSeedPoint = false;
                                float zoom = 0f;
                                try {
                                    zoom = touchImageView.getCurrentZoom();
                                } catch (java.lang.Throwable th0) {
                                    th0.printStackTrace();
                                }
                                PointF transform = getImageTransform();
                                double dx = touchX - transform.x;
                                double zoomValue = zoom;
                                int imageTouchX = (int) (float) (dx / zoomValue);
                                // Uses the cursor's offset, which updateBrushCursor keeps equal to
                                // brushOffset.
                                int imageTouchY = (int) (float) (((touchY - brushView.offset) - transform.y) / zoomValue);
                                if (imageTouchX >= 0 && imageTouchX < maskBitmap.getWidth() && imageTouchY >= 0 && imageTouchY < maskBitmap.getHeight()) {
                                    hasSeedPoint = true;
                                    seedX = imageTouchX;
                                    seedY = imageTouchY;
                                    isRedoing = false;
                                    floodFillAtSeed();
                                }

                            }
                        } else if (brushMode != 3 && (brushMode == 1 || brushMode == 2 ||
                                brushMode == 7) && moveCount > 0) {
                            // For a lasso, the overlay outline is removed and, if the path reached
                            // the image, everything outside it is cleared from the mask at once;
                            // commitStroke then records the same path so that rebuilds repeat the
                            // cut.
                            if (brushMode == 7) {
                                brushView.path.reset();
                                brushView.invalidate();
                                if (hasStrokeInBounds && maskBitmap != null) {
                                    try {
                                        Bitmap backupBitmap = maskBitmap;
                                        Bitmap backupConfigBitmap = backupBitmap.copy(backupBitmap.getConfig(), true);
                                        new Canvas(backupConfigBitmap).drawBitmap(maskBitmap, 0, 0, null);

                                        maskCanvas.drawColor(
                                                0,
                                                PorterDuff.Mode.CLEAR);

                                        Paint pnt = new Paint();
                                        pnt.setAntiAlias(true);

                                        maskCanvas.drawPath(
                                                currentPath, pnt
                                        );

                                        pnt.setXfermode(
                                                new PorterDuffXfermode(
                                                        PorterDuff.Mode.SRC_IN
                                                )
                                        );

                                        maskCanvas.drawBitmap(
                                                backupConfigBitmap, 0, 0, pnt
                                        );
                                        touchImageView.invalidate();
                                    } catch (java.lang.Throwable th3) {
                                        th3.printStackTrace();
                                    }
                                }
                            }
                            // Erase, restore and lasso strokes are recorded only if they touched
                            // the image.
                            if (hasStrokeInBounds) {
                                commitStroke();
                            }
                        }
                    }

                    // Reset after every release, committed or not, so the next down starts from
                    // zero.
                    isMoveThresholdReached = false;
                    moveCount = 0;
                    touchState = 0;
                    return true;
                }
            } else {
                // The down event is passed to touchImageView as well, and the per-stroke counters
                // and bounds flag are reset.
                hasStrokeInBounds = false;

                touchImageView.onTouchEvent(motionEvent);

                touchState = 1;

                moveCount = 0;
                isMoveThresholdReached = false;
                if (brushMode == 1 || brushMode == 2 || brushMode == 7) {
                    float touchEventX = motionEvent.getX();
                    float touchEventY = motionEvent.getY();
                    float f3 = 0;
                    try {
                        f3 = touchImageView.getCurrentZoom();
                    } catch (java.lang.Throwable th2) {
                        th2.printStackTrace();
                    }
                    try {
                        float adjustedTouchY = touchEventY - brushOffset;
                        // Starting a stroke discards redo, as committing a fill does.
                        if (redoPaths.size() > 0) {
                            clearRedoStacks();
                        }
                        PointF transform = getImageTransform();
                        double dx = touchEventX - transform.x;
                        double zoomValue = f3;
                        int yRivi = (int) (float) ((adjustedTouchY - transform.y) / zoomValue);
                        currentPath.moveTo((int) (float) (dx / zoomValue), yRivi);

                        // Fixing the width at touch down keeps the stroke's thickness equal to the
                        // cursor diameter at the zoom it began in; brushRadius 80 at zoom 4 gives
                        // a width of 20.
                        strokeWidth = (int) (brushRadius / f3);
                    } catch (java.lang.Throwable th3) {
                        th3.printStackTrace();
                    }
                }
                // The lasso outline starts at the finger, raised by the offset, in view
                // coordinates.
                if (brushMode == 7) {
                    BrushView aov = brushView;
                    Path pathRef = aov.path;
                    pathRef.reset();
                    pathRef.moveTo(motionEvent.getX(), motionEvent.getY() - aov.offset);
                }
                updateBrushCursor(motionEvent.getX(), motionEvent.getY());
                return true;
            }
        } else {
            // Cancels a stroke in progress. For erase and restore, the live drawing is wiped by
            // rebuilding the mask from the history, and the unfinished path is dropped. For the
            // lasso, the outline and the unfinished path are cleared.
            if (moveCount > 0) {
                if (brushMode == 1 || brushMode == 2) {
                    redrawMask(false);
                    currentPath.reset();
                } else if (brushMode == 7) {
                    brushView.path.reset();
                    brushView.invalidate();
                    currentPath.reset();
                }
                moveCount = 0;
            }
            // Every event in this branch still reaches touchImageView, which is how two-finger
            // zoom and pan take effect.
            touchImageView.onTouchEvent(motionEvent);

            touchState = 0;
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        containerView = (RelativeLayout) view.findViewById(R.id.container_view);
        brushView = (BrushView) view.findViewById(R.id.imgBrush);
        touchImageView = (TouchImageView) view.findViewById(R.id.imgTouchView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        bgImageView = (ImageView) view.findViewById(R.id.bgImageView);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        currentPath = new Path();
        currentPoints = new Vector<>();
        isTouchLocked = false;
        moveThreshold = 20;
        paths = new ArrayList<>();
        brushModes = new Vector<>();
        strokeWidths = new Vector<>();
        touchState = 0;
        brushMode = 1;
        brushRadius = PrefsStore.getInstance().getEraserLastSize() + 20.0F;
        brushOffset = PrefsStore.getInstance().prefs.getInt("eraser_last_offset", EraserDefaults.OFFSET);
        touchX = 0;
        touchY = 0;
        pointLists = new ArrayList<>();
        redoPointLists = new ArrayList<>();
        redoPaths = new ArrayList<>();
        redoBrushSizes = new Vector<>();
        redoMarkers = new Vector<>();
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenSize = new Point();

        float density = getResources().getDisplayMetrics().density;

        display.getSize(screenSize);

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // actionBarHeight stays 0 when the theme defines no action bar size.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        float xdpi = activity.getResources().getDisplayMetrics().xdpi / 160.0F;

        // Footer heights are turned into pixels with xdpi / 160. Example: a 2340-pixel screen,
        // footers of 56 and 48 dp at a factor of 3 (168 and 144 px) and a 168 px action bar leave
        // 1860 pixels.
        canvasHeight = screenSize.y - Math.round(xdpi * dp(R.dimen.main_footer_height)) - Math.round(xdpi * dp(R.dimen.sbmain_footer_height)) - actionBarHeight;
        // Cleared so that only the arrival of this load raises it.
        isImageLoading = false;
        loadImage(imagePath);

    }

    /**
     * Shows a single non-cancelable, indeterminate wait dialog, creating it on first use and
     * showing it again later; hideProgressBar dismisses it. Failures are printed and ignored.
     */
    public final void showProgressBarWithoutHide() {
        try {
            if (ActivityUtils.isActivityValid(activity)) {
                Dialog dialog = progressDialog;
                if (dialog == null) {
                    progressDialog = new ProgressDialog(activity,
                            R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else
                    if (dialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                } else
                   if (!progressDialog.isShowing()) {
                       progressDialog.setMessage(getString(R.string.please_wait));
                       progressDialog.show();
                   }
            }

        } catch (java.lang.Throwable th0) {
            th0.printStackTrace();
        }
    }

    public final void showSnackBar(String snap) {
        // Snackbars appear only while the activity is valid and the fragment attached, anchored to
        // the activity's rootView.
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
            return;
        }
        EraserActivity a = activity;
        if (a instanceof EraserActivity) {
            if (a != null) {
                ActivityUtils.showSnackBar(a, a.rootView, null, snap, 5);
            }
        }
    }

    @Override
    public final void onSupportRequest(int count, String path){
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
            return;
        }
        // The title is the app name followed by " Support".
        String title = getString(com.karumi.dexter.R.string.app_name) + " Support";
        ActivityUtils.showSupportDialog(activity, title, path, count);

    }

    /**
     * Runs a tolerance flood fill from (seedX, seedY) on maskBitmap off the UI thread, clearing
     * matching pixels and recording each one in currentPoints. onPreExecute shows the wait dialog
     * and, for a refill, reverts the previous fill; onPostExecute commits the recorded pixels as
     * one history entry. Matching compares against the seed's colour as read when the fill starts.
     */
    public final class FloodFillTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            Point mPoint = new Point(seedX, seedY);
            int muA = maskBitmap.getPixel(seedX, seedY);
            Bitmap mask = maskBitmap;
            // A transparent seed leaves nothing to fill; clearing hasSeedPoint also stops
            // onPostExecute from committing.
            if (muA == 0) {
                hasSeedPoint = false;
            } else {
                try {
                    // Scanline flood fill: clears matching pixels to the left and right of each point
                    LinkedList<Point> stack = new LinkedList<>();
                    stack.add(mPoint);
                    while (stack.size() > 0) {
                        // poll takes from the head, so points are handled in the order they were
                        // queued; a point queued twice fails the match on its second visit because
                        // its pixel is already 0.
                        Point point = stack.poll();
                        if (isSimilarColor(mask.getPixel(point.x, point.y), muA)) {
                            Point belowIndex = new Point(point.x + 1, point.y);

                            // Walks left from the point, clearing each matching pixel and queueing
                            // matching neighbours directly above and below. point.x is changed in
                            // place, which is fine because the rightward walk starts from its own
                            // point made beforehand.
                            while (true) {
                                int pxRef = point.x;
                                if (pxRef <= 0 || !isSimilarColor(mask.getPixel(pxRef, point.y), muA)) {
                                    break;
                                }
                                mask.setPixel(point.x, point.y, 0);
                                currentPoints.add(new Point(point.x, point.y));
                                if (point.y > 0 && isSimilarColor(mask.getPixel(point.x, point.y - 1), muA)) {
                                    stack.add(new Point(point.x, point.y - 1));
                                }
                                if (point.y < mask.getHeight() - 1
                                        && isSimilarColor(mask.getPixel(point.x, point.y + 1), muA)) {
                                    stack.add(new Point(point.x, point.y + 1));
                                }
                                point.x--;
                            }

                            // Then walks right from the pixel after the start, clearing and
                            // queueing in the same way.
                            while (belowIndex.x < mask.getWidth() - 1
                                    && isSimilarColor(mask.getPixel(belowIndex.x, belowIndex.y), muA)) {
                                mask.setPixel(belowIndex.x, belowIndex.y, 0);
                                currentPoints.add(new Point(belowIndex.x, belowIndex.y));
                                if (belowIndex.y > 0
                                        && isSimilarColor(mask.getPixel(belowIndex.x, belowIndex.y - 1), muA)) {
                                    stack.add(new Point(belowIndex.x, belowIndex.y - 1));
                                }
                                if (belowIndex.y < mask.getHeight() - 1
                                        && isSimilarColor(mask.getPixel(belowIndex.x, belowIndex.y + 1), muA)) {
                                    stack.add(new Point(belowIndex.x, belowIndex.y + 1));
                                }
                                belowIndex.x++;
                            }
                        }
                    }
                } catch (java.lang.Throwable th0) {
                    th0.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onCancelled(Object objCanceled) {
            Void canceledVoid = (Void) objCanceled;
            super.onCancelled(canceledVoid);
        }

        @Override
        public final void onPostExecute(Object objPost) {
            Void void1 = (Void) objPost;
            super.onPostExecute(void1);
            // Only a fill that actually ran keeps hasSeedPoint true; it then becomes one history
            // entry with code 6, and redo is cleared.
            if (hasSeedPoint) {
                commitStroke();
                clearRedoStacks();
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    activity.setUndoAlpha(1f);
                    activity.setRedoAlpha(0.5f);
                }

            }
            hideProgressBar();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgressBarWithoutHide();

            // On a threshold change the previous fill is undone before filling again
            if (isRedoing) {
                // The last history entry is reverted only when it is a fill; each of its pixels
                // takes originalBitmap's value again.
                int lastIndex = paths.size() - 1;
                if (brushModes.get(lastIndex).intValue() == 6) {
                    Vector<Point> pxList = pointLists.get(lastIndex);
                    for (int j = 0; j < pxList.size(); j++) {
                        Point pt = pxList.get(j);
                        maskBitmap.setPixel(pt.x, pt.y,
               originalBitmap.getPixel(pt.x, pt.y));
                    }

                    // Removing the entry from all four lists keeps them aligned; the refill then
                    // appends its replacement.
                    pointLists.remove(lastIndex);
                    paths.remove(lastIndex);
                    brushModes.remove(lastIndex);
                    strokeWidths.remove(lastIndex);
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        activity.updateCounts(paths.size(), redoPaths.size());
                    }
                }
            }

        }

        @Override
        public final void onProgressUpdate(Object[] arr) {
            Integer[] numArr = (Integer[]) arr;
            super.onProgressUpdate(numArr);
        }

    }

   @Override
   public final void OpenBgRemover() {
       // Starts an activity through ActivityUtils with a bundle whose come_from is bg_remove,
       // provided the activity is valid and the fragment attached.
       if (ActivityUtils.isActivityValid(activity) && isAdded()) {
           android.os.Bundle packet = ListUtils.bundleOf("come_from", "bg_remove");
           ActivityUtils.startActivityWithBundle(activity, packet);
       }
    }

    /**
     * Writes bitmaps[0] as a PNG into the eraser folder under a generated name, off the UI thread,
     * and returns its file URI. On the UI thread it then routes the path either to the background
     * remover or back to the caller. MergeMaskTask starts it with resultBitmap.
     */
    public final class SaveImageTask extends AsyncTask {

            @Override
            public final String doInBackground(Object[] objArray) {
                Bitmap[] bitmaps =
                        (Bitmap[]) objArray;
                String date = new SimpleDateFormat("ddMMyyyy_HHmmss",
                        Locale.getDefault()).format(new Date());
                // Fills imagePath from the current time when no path was given; the saved file's
                // name below does not depend on it.
                if (imagePath == null || imagePath.length() == 0) {
                    StringBuilder sb = new StringBuilder();
                    imagePath = CommonUtils2.getProductIdResponse(sb,
                            BusinessCardApplication.PREFIX_SAVED_IMG, "", date);
                }
                Bitmap bitmap = bitmaps[0];
                String fileName =
                        FileUtils.generateFileName("eraser_image");
                return FileUtils.toFileUri(FileUtils.saveBitmap(activity, bitmap,
                        BusinessCardApplication.IMAGE_ERASER_FOLDER, fileName,
                        Bitmap.CompressFormat.PNG));

            }


            @Override
            public final void onPostExecute(Object obj) {
                String imgPath = (String) obj;
                super.onPostExecute(imgPath);
                hideProgressBar();
                // PostSaveRunnable is posted to run 500 ms later on this thread's looper.
                new Handler().postDelayed(new PostSaveRunnable(EraserFragment.this), 500L);

                // Set and consumed within this call. If the fragment isn't resumed, it stays true
                // until onResume delivers the result.
                shouldSaveResult = true;

                // The result goes on to the background remover, or back to the caller as an
                // activity result.
                if (isSavingForExternal) {
                        isSavingForExternal = false;

                        // With no saved path, the background remover is not opened and nothing is
                        // reported.
                        if (imgPath == null || imgPath.isEmpty()) {
                            return;
                        }

                        startActivity(new Intent(activity, ObBgRemoverMainActivity.class).putExtra("img_path", imgPath));
                    }
                 else {
                        if (isResumed && shouldSaveResult) {
                            shouldSaveResult = false;
                            deliverSavedResult(imgPath);
                        } else {
                            // While paused, the path waits in pendingSavedPath for onResume.
                            pendingSavedPath = imgPath == null ? "" : imgPath;
                        }
                    }

            }
            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                showProgressBarWithoutHide();
                if (!sOptionsMenuInvalidated) {
                    sOptionsMenuInvalidated = true;
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        activity.supportInvalidateOptionsMenu();
                    }
                }
            }
        }



    /**
     * Turns the edited mask into the final image off the UI thread, then hands it to
     * SaveImageTask, or shows the save error when nothing was produced. When the image was scaled
     * down for editing, the mask's alpha is stretched back to sourceBitmap's size and applied to
     * it, so the result keeps full resolution.
     */
    public final class MergeMaskTask extends AsyncTask {
        @Override
        public final java.lang.Object doInBackground(java.lang.Object[] params) {
            java.lang.Void[] voids = (java.lang.Void[]) params;
            if (maskBitmap != null) {
                try {
                    // In restore mode the mask still holds the tinted preview, so it is rebuilt
                    // without it first; the following draws leave the mask equal to that rebuilt
                    // copy.
                    if (brushMode == 2) {
                        redrawMask(true);
                        Bitmap backupBitmap = maskBitmap;
                        Bitmap workBitmap = backupBitmap.copy(backupBitmap.getConfig(), false);
                        maskCanvas.drawBitmap(originalBitmap, 0, 0, null);

                        maskCanvas.drawColor(
                                0,
                                PorterDuff.Mode.CLEAR);
                        maskCanvas.drawBitmap(workBitmap, 0, 0, null);
                    }
                    if (hasResultBitmap) {
                        // Map the scaled mask back onto the full-size source image
                        try {
                            // backupBitmap becomes an inverse alpha mask: white wherever the
                            // edited mask is transparent, transparent wherever it is opaque,
                            // stretched from the mask's size to the source's.
                            Bitmap backupBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                    sourceBitmap.getConfig());
                            Canvas compCanvas = new Canvas(backupBitmap);
                            Paint pnt = new Paint();
                            pnt.setColor(Color.argb(255, 255, 255, 255));
                            Rect workRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                            Rect destRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                            compCanvas.drawRect(destRect, pnt);
                            pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            compCanvas.drawBitmap(maskBitmap, workRect, destRect, pnt);
                            resultBitmap = null;

                            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                    sourceBitmap.getConfig());
                            Canvas portCanvas = new Canvas(resultBitmap);
                            portCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                            pnt = new Paint();
                            pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            // DST_OUT with the inverse mask keeps the source where the mask was
                            // opaque. Mask alpha 255 gives white alpha 0, so the pixel is kept;
                            // mask alpha 0 gives white alpha 255, so the result is transparent;
                            // mask alpha 128 keeps the source at about half alpha.
                            portCanvas.drawBitmap(backupBitmap, 0.0F, 0.0F, pnt);
                        } catch (java.lang.Throwable th0) {
                            th0.printStackTrace();
                            resultBitmap = null;
                        }
                    } else {

                        // Without scaling, the mask already has the source's size, so a mutable
                        // copy of it is the result.
                        resultBitmap = null;
                        Bitmap mask = maskBitmap;

                        resultBitmap = mask.copy(mask.getConfig(), true);
                    }
                } catch (java.lang.Throwable th) {
                    th.printStackTrace();
                    resultBitmap = null;
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Void vd = (Void) obj;
            super.onPostExecute(vd);
            // A failed merge hides the dialog and reports the error instead of saving.
            if (resultBitmap == null) {
                hideProgressBar();
                showSnackBar(getString(R.string.err_save_img));
                return;
            }
            new SaveImageTask().execute(new Bitmap[]{resultBitmap});
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Raises the shared flag and invalidates the options menu before merging starts.
            sOptionsMenuInvalidated = true;
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                activity.supportInvalidateOptionsMenu();
            }
        }
    }


}
