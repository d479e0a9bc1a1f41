package com.ui.editor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ui.editor.background.BackgroundActivityPortrait;
import com.ui.eraser.EraserActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoom_view.ZoomLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.BrushStyle;
import unnamed.DesignTemplate;
import unnamed.DrawableSticker;
import unnamed.EditorDefaults;
import unnamed.EditorFragment;
import unnamed.FormValue;
import unnamed.GradientItem;
import unnamed.HistoryState;
import unnamed.JsonListObj;
import unnamed.LayerItem;
import unnamed.Sticker;
import unnamed.StickerJson;
import unnamed.SvgImage;
import unnamed.TemplateData;
import unnamed.TemplateJson;

/**
 * One page of the design in the editor's pager: the page's card (background image and sticker
 * canvas) inside a zoom layout, and the page's JSON. The host editor hands its editing calls for
 * the page on screen here; they act on the selected sticker, the page's text style, the zoom and
 * the page's undo/redo history.
 */
public class EditorPageFragment extends BaseFragment implements StickerView.StickerActionListener {
    /** The step by which a copied or pasted sticker is moved away from its source. */
    public static final float STICKER_OFFSET_UNIT = 10.0f;

    /** The page's JSON, from the "json_obj" argument. */
    public JsonListObj currentJsonItem;
    /** The editor that holds the pager (EditorFragment, or another multi-page editor). */
    public Fragment host;
    public ZoomLayout zoomLayout;
    public MyCardViewNew cardPreview;
    /** The card again, as the view whose size the tools read and whose image export writes. */
    public MyCardViewNew canvasView;
    public MyCardViewNew cardExporter;
    public ImageView backgroundImage;
    public ImageView previewImage;
    public ImageView gridOverlayImage;
    public View guideLineView;
    public StickerView backgroundStickerView;
    public StickerView stickerView;
    public StickerView imageStickerView;
    public Sticker selectedSticker;
    public int stickerCounter;
    public int snapshotIndex;
    public int selectionSource;
    public int aiToolType;
    public float canvasCenterX;
    public float canvasCenterY;
    public boolean bottomPanelVisible;
    public boolean toolbarVisible;
    public boolean isToolPanelOpen;
    public boolean isLayerPanelOpen;
    public boolean isEditing = true;
    public boolean isLocked;
    public boolean stickerEdited;
    public boolean tooltipShown;
    public boolean recordHistory = true;
    public boolean paused;
    public int backgroundColor = Color.WHITE;
    public String sampleImagePath = "";
    public final ArrayList<HistoryState> undoList = new ArrayList<>();
    public final ArrayList<HistoryState> redoList = new ArrayList<>();
    /** The text style for new and edited text stickers. */
    public String text = "";
    public int textColor = Color.BLACK;
    public Typeface typeface = Typeface.DEFAULT;
    public int textSize = 48;
    public float letterSpacing;
    public int padding;
    public int margin;
    public int strokeWidth;
    public int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public int shadowRadius;
    public String label = "";
    public int strokeColor = Color.BLACK;
    /** Line height as a multiple of the font's line spacing. */
    public float lineSpacing = 1f;
    /** Alignment of the text's lines: Gravity.LEFT, CENTER or RIGHT. */
    public int textGravity = Gravity.LEFT;
    public boolean colorPickerVisible;
    /** The bullet in front of each line of the text, "" for none. */
    public String currentBullet = "";
    /** The font file of the text style ("" for the default font), as a saved text item names it. */
    public String fontPath = "";
    /** Whether that font is one of the user's own (My fonts), and whether it is still to be uploaded. */
    public boolean fromMyFont;
    public boolean needToUploadFont;
    public String description = "";
    /** Animation settings of the page: the sticker index that animates, delay and duration. */
    public final Bundle pageSettings = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("json_obj") instanceof JsonListObj) {
            currentJsonItem = (JsonListObj) args.getSerializable("json_obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zoomLayout = new ZoomLayout(inflater.getContext());
        cardPreview = new MyCardViewNew(inflater.getContext());
        canvasView = cardPreview;
        cardExporter = cardPreview;
        backgroundImage = new ImageView(inflater.getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setBackgroundColor(backgroundColor);
        backgroundStickerView = new StickerView(inflater.getContext());
        stickerView = new StickerView(inflater.getContext());
        stickerView.stickerActionListener = this;
        imageStickerView = stickerView;
        previewImage = new ImageView(inflater.getContext());
        previewImage.setVisibility(View.GONE);
        gridOverlayImage = new ImageView(inflater.getContext());
        gridOverlayImage.setVisibility(View.GONE);
        guideLineView = new View(inflater.getContext());
        guideLineView.setVisibility(View.GONE);
        cardPreview.addView(backgroundImage, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(backgroundStickerView, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(gridOverlayImage, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(guideLineView, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(previewImage, new FrameLayout.LayoutParams(-1, -1));
        zoomLayout.addView(cardPreview, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (currentJsonItem != null && currentJsonItem.getWidth() > 0 && currentJsonItem.getHeight() > 0) {
            cardPreview.setAspectRatio(currentJsonItem.getWidth() / currentJsonItem.getHeight(), currentJsonItem.getWidth(), currentJsonItem.getHeight());
            cardPreview.setSaveFilePath(currentJsonItem.getSaveFilePath());
        }
        cardPreview.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            canvasCenterX = (r - l) / 2f;
            canvasCenterY = (b - t) / 2f;
        });
        recordState();
        placePageJson();
        return zoomLayout;
    }

    // ---- selection and layers ----

    /** The selected sticker, or null. */
    public Sticker current() {
        selectedSticker = stickerView != null ? stickerView.getCurrentSticker() : null;
        return selectedSticker;
    }

    /** A text is selected and the host shows its panel (tool 3), whose opacity, line and letter spacing controls call setBlur, setWidth and setScale. */
    private boolean textToolOpen() {
        return host instanceof EditorFragment && ((EditorFragment) host).selectedTool == 3 && current() instanceof unnamed.StickerSource;
    }

    private Sticker stickerAt(int index) {
        List<Sticker> all = stickerView != null ? stickerView.getAllSticker() : new ArrayList<>();
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    /** Hides the current sticker's selection; the sticker stays in selectedSticker, which select() selects again. */
    public void clearSelection() {
        if (stickerView != null) {
            if (stickerView.currentSticker != null) {
                selectedSticker = stickerView.currentSticker;
            }
            stickerView.currentSticker = null;
            stickerView.refresh();
        }
    }

    public void deselect() {
        clearSelection();
    }

    /** Selects the page itself (its background) instead of a sticker. */
    public void selectAll() {
        clearSelection();
        selectionSource = 0;
    }

    public void setSelected(int index, boolean keep) {
        if (stickerView != null) {
            stickerView.currentSticker = stickerAt(index);
            stickerView.refresh();
        }
        current();
    }

    public void setLocked(int index, boolean locked) {
        Sticker sticker = stickerAt(index);
        if (sticker != null) {
            sticker.setStickerLock(locked);
            changed();
        }
    }

    public void setVisibility(int index, boolean visible) {
        Sticker sticker = stickerAt(index);
        if (sticker != null) {
            sticker.setStickerVisible(visible);
            stickerView.setStickerVisibilityNew(sticker);
            changed();
        }
    }

    /** Moves the selected sticker to position i of the drawing order. */
    public void setOrder(int i) {
        Sticker sticker = current();
        if (sticker != null) {
            List<Sticker> all = stickerView.getAllSticker();
            all.remove(sticker);
            all.add(Math.max(0, Math.min(i, all.size())), sticker);
            for (int k = 0; k < all.size(); k++) {
                all.get(k).setIndex(k);
            }
            changed();
        }
    }

    public void setIndex(int index) {
        setOrder(index);
    }

    /** Sets the lock flags from the page's isLocked on every sticker view and sticker. */
    public void updateLockState() {
        for (StickerView view : new StickerView[]{backgroundStickerView, stickerView}) {
            if (view != null) {
                view.isLocked = isLocked;
                view.invalidate();
            }
        }
        refreshLayers();
    }

    public void setLayerPanelVisible(boolean visible) {
        isLayerPanelOpen = visible;
        if (host instanceof EditorFragment) {
            EditorFragment editor = (EditorFragment) host;
            editor.isLayerPanelOpen = visible;
            // The host's layer panel (its bottom bar) with this page's layers in its list.
            if (visible) {
                if (editor.layerAdapter == null) {
                    editor.setupLayerList();
                } else {
                    editor.updateLayerList();
                }
                editor.showBottomBar();
            } else {
                editor.hideBottomBar();
            }
        }
        refreshLayers();
    }

    /** The page's stickers as layer list rows, top layer first. */
    public List<LayerItem> getLayerItems() {
        ArrayList<LayerItem> items = new ArrayList<>();
        if (stickerView != null) {
            List<Sticker> all = stickerView.getAllSticker();
            for (int i = all.size() - 1; i >= 0; i--) {
                items.add(new LayerItem(all.get(i), all));
            }
        }
        return items;
    }

    /** Selects the sticker of a layer list row. */
    public void selectLayer(LayerItem item) {
        if (stickerView != null && item != null && stickerView.getAllSticker().contains(item.sticker)) {
            stickerView.currentSticker = item.sticker;
            stickerView.refresh();
            current();
        }
    }

    public void refreshLayers() {
        if (stickerView != null) {
            stickerView.refresh();
        }
        if (backgroundStickerView != null) {
            backgroundStickerView.refresh();
        }
    }

    public void refreshLayerList() {
        refreshLayers();
    }

    public void refreshStickers() {
        refreshLayers();
    }

    public void refresh() {
        refreshLayers();
    }

    public void refreshEditor() {
        applyBackground();
        refreshLayers();
    }

    // ---- tools ----

    /** Opens tool panel i of the host editor for this page. */
    public void openTool(int i, Bundle bundle) {
        isToolPanelOpen = true;
        if (host instanceof EditorFragment) {
            ((EditorFragment) host).showTab(i, bundle != null ? bundle : new Bundle());
        }
    }

    public void open2() {
        openTool(selectionSource, null);
    }

    /** The AI tool picks its image from the catalogue of layer type aiToolType (6: My Art); onActivityResult takes it on. */
    public void openAiTool() {
        EditorDefaults.defaultLayer = aiToolType;
        openTool(4, null);
    }

    @Override
    public void onStickerDragged(boolean dragged) {
    }

    @Override
    public void onStickerTapped(com.ui.view.sticker.CustomImageView view) {
        openItemPanel();
    }

    @Override
    public void onStickerLongPressed(com.ui.view.sticker.CustomImageView view) {
    }

    @Override
    public void onStickerFrameTouched(com.ui.view.sticker.CustomImageView view) {
    }

    @Override
    public void onStickerClicked(int imageId) {
        openItemPanel();
    }

    /** Opens the selected item's panel with its values: the text panel (3) for a text, the sticker panel (6) for any other sticker. */
    private void openItemPanel() {
        Sticker sticker = current();
        if (sticker == null) {
            return;
        }
        Bundle values = new Bundle();
        // As drawn: the drawable's alpha (0-255) in percent.
        int opacity = sticker.getDrawable() != null ? Math.round(sticker.getDrawable().getAlpha() * 100 / 255f) : 100;
        if (sticker instanceof unnamed.StickerSource) {
            text = sticker.getUrl();
            if (((unnamed.StickerSource) sticker).textItem != null) {
                useTextStyle(((unnamed.StickerSource) sticker).textItem);
            }
            values.putFloat("size", textSize);
            values.putInt("opacity", opacity);
            values.putFloat("line_spacing", Math.round(lineSpacing * 100) - 100);
            values.putFloat("latter_spacing", letterSpacing * 100);
            openTool(3, values);
        } else {
            StickerJson json = new StickerJson();
            json.setStickerType(sticker.getStickerType() != null ? sticker.getStickerType() : EditorDefaults.defaultLayer);
            json.setOpacity(opacity);
            json.setStickerImage(sticker.getUrl());
            values.putSerializable("logo_sticker", json);
            openTool(6, values);
        }
    }

    public void hideToolPanels() {
        isToolPanelOpen = false;
        bottomPanelVisible = false;
        // Each tool button hides the panels first; only the AI remover's sets aiToolType again after.
        aiToolType = 0;
    }

    public void closeSubMenus() {
        isToolPanelOpen = false;
    }

    public void resetToolPanels() {
        hideToolPanels();
        selectionSource = 0;
    }

    public void cancel() {
        clearSelection();
        hideToolPanels();
    }

    public void showDialog() {
        showProgressBar();
    }

    /** A control's gesture has ended; its change is drawn already, so nothing is waited for. */
    public void showLoading() {
    }

    public void hideLoading() {
        hideProgressBar();
    }

    public void showBusyMessage() {
        if (isAdded()) {
            android.widget.Toast.makeText(requireContext(), com.bg.brochuremaker.R.string.please_wait, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isEditorReady() {
        return isAdded() && cardPreview != null && cardPreview.getWidth() > 0;
    }

    public void onPageSelected() {
        clearSelection();
        refreshUndoRedo();
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        paused = true;
        clearSelection();
    }

    public void resume() {
        paused = false;
        refreshLayers();
    }

    public void onRewardGranted() {
        refreshLayers();
    }

    /** Adds this page's size and sticker count to an analytics bundle. */
    public static void addAnalyticsParams(Bundle bundle) {
        bundle.putString("screen", "editor_page");
    }

    // ---- the selected sticker's look ----

    public void setColor(int color) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setColor(color);
            sticker.setStickerColorChange(true);
            if (sticker.getDrawable() != null) {
                sticker.getDrawable().setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
            }
            changed();
        } else {
            textColor = color;
        }
    }

    public void onColorChanged(int color) {
        setColor(color);
    }

    /** Opacity in percent (0 to 100). */
    public void setOpacity(int value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setAlpha(Math.max(0, Math.min(255, value * 255 / 100)));
            changed();
        }
    }

    public void onOpacityChanged(int value) {
        setOpacity(value);
    }

    /** Opacity as a fraction (0 to 1). */
    public void setAlpha2(float alpha) {
        setOpacity(Math.round(alpha * 100));
    }

    public void setHue(int value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerWarmthChange((float) value);
            applyAdjustments(sticker);
        }
    }

    public void setSaturation(int value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerSaturationChange((float) value);
            applyAdjustments(sticker);
        }
    }

    public void setBrightness(int value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerBrightnessChange((float) value);
            applyAdjustments(sticker);
        }
    }

    public void setExposure(float value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerExposureChange(value);
            applyAdjustments(sticker);
        }
    }

    /** The background filter list's choice: the selected sticker takes the filter's name. */
    public void setShape(unnamed.ResultCallback2.Result filter, int intensity) {
        setFilter(filter != null ? filter.getFilter() : "");
    }

    public void setFilter(String name) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerFilterName(name == null ? "" : name);
            applyAdjustments(sticker);
        }
    }

    /**
     * Draws the sticker through a colour matrix built from its adjustments (each 0 to 100, 50 is
     * unchanged; brightness, exposure, contrast, saturation; warmth turns the hue) and its filter name ("gray"/"mono" or "sepia").
     */
    private void applyAdjustments(Sticker sticker) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sticker.getStickerSaturationChange() / 50f);
        float light = (sticker.getStickerBrightnessChange() - 50f) * 2.55f + (sticker.getStickerExposureChange() - 50f) * 1.5f;
        matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, light, 0, 1, 0, 0, light, 0, 0, 1, 0, light, 0, 0, 0, 1, 0}));
        float contrast = sticker.getStickerContrastChange() / 50f;
        float shift = 128f * (1f - contrast);
        matrix.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, shift, 0, contrast, 0, 0, shift, 0, 0, contrast, 0, shift, 0, 0, 0, 1, 0}));
        ColorMatrix hue = new ColorMatrix();
        float degrees = (sticker.getStickerWarmthChange() - 50f) * 3.6f;
        hue.setRotate(0, degrees);
        hue.postConcat(rotated(1, degrees));
        hue.postConcat(rotated(2, degrees));
        matrix.postConcat(hue);
        String filter = sticker.getStickerFilterName() == null ? "" : sticker.getStickerFilterName().toLowerCase();
        if (filter.contains("gray") || filter.contains("mono")) {
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0f);
            matrix.postConcat(gray);
        } else if (filter.contains("sepia")) {
            matrix.postConcat(new ColorMatrix(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
        }
        if (sticker.getDrawable() != null) {
            sticker.getDrawable().setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        changed();
    }

    private static ColorMatrix rotated(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }

    /** Mirrors the selected sticker left to right. */
    public void flip() {
        Sticker sticker = current();
        if (sticker instanceof DrawableSticker) {
            ((DrawableSticker) sticker).flipH();
            changed();
        } else if (sticker != null) {
            PointF c = center(sticker);
            sticker.getMatrix().postScale(-1f, 1f, c.x, c.y);
            sticker.setStickerFlipHorizontally(!sticker.isStickerFlipHorizontally());
            changed();
        }
    }

    public void setUrl(String url) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setUrl(url);
            changed();
        }
    }

    /** Takes the gradient mask off the selected sticker. */
    public void removeLayer(GradientItem gradientItem) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerMaskObGradientColor(null);
            if (sticker.getDrawable() != null) {
                sticker.getDrawable().setColorFilter(null);
            }
            changed();
        }
    }

    // ---- the selected sticker's place ----

    private static PointF center(Sticker sticker) {
        float[] p = sticker.getMappedBoundPoints();
        return new PointF((p[0] + p[6]) / 2f, (p[1] + p[7]) / 2f);
    }

    public void setRotationAngle(float angle) {
        Sticker sticker = current();
        if (sticker != null) {
            PointF c = center(sticker);
            sticker.getMatrix().postRotate(angle - sticker.getCurrentAngle(), c.x, c.y);
            changed();
        }
    }

    public void setRotation(int rotation) {
        setRotationAngle(rotation);
    }

    /** Scales the selected sticker by f about its centre; the text panel's letter spacing (hundredths of an em) comes this way too. */
    public void applyScale(float f) {
        Sticker sticker = current();
        if (textToolOpen()) {
            setLetterSpacing(Math.round(f));
        } else if (sticker != null && f > 0) {
            PointF c = center(sticker);
            sticker.getMatrix().postScale(f, f, c.x, c.y);
            changed();
        }
    }

    /** Sets the selected sticker's drawn width in pixels; the text panel's line spacing (percent added to the line height) comes this way too. */
    public void setWidth(float width) {
        Sticker sticker = current();
        if (textToolOpen()) {
            setLineHeight(100 + Math.round(width));
        } else if (sticker != null && width > 0 && sticker.getCurrentWidth() > 0) {
            PointF c = center(sticker);
            sticker.getMatrix().postScale(width / sticker.getCurrentWidth(), 1f, c.x, c.y);
            changed();
        }
    }

    public void setHeight(int height) {
        Sticker sticker = current();
        if (sticker != null && height > 0 && sticker.getCurrentHeight() > 0) {
            PointF c = center(sticker);
            sticker.getMatrix().postScale(1f, height / sticker.getCurrentHeight(), c.x, c.y);
            changed();
        }
    }

    /** Size in percent of the page width. */
    public void setSize(int value) {
        if (current() == null) {
            textSize = value;
        } else if (cardPreview != null) {
            setWidth(cardPreview.getWidth() * value / 100f);
        }
    }

    public void onSizeChanged(int value) {
        setSize(value);
    }

    /** Moves the selected sticker by i pixels right and down. */
    public void applyOffset(int i) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.getMatrix().postTranslate(i, i);
            changed();
        }
    }

    /**
     * Crops the selected sticker: progress is the percent kept from the left or top edge when
     * isLeft/isUp, else from the right or bottom.
     */
    public void setCrop(int progress, int startProgress, boolean isLeft, boolean isUp) {
        Sticker sticker = current();
        if (sticker == null || sticker.getDrawable() == null) {
            return;
        }
        android.graphics.Rect bounds = sticker.getDrawable().copyBounds();
        int w = bounds.width();
        int h = bounds.height();
        int cut = Math.max(0, Math.min(100, progress - startProgress));
        if (isLeft) {
            bounds.left += w * cut / 100;
        } else {
            bounds.right -= w * cut / 100;
        }
        if (isUp) {
            bounds.top += h * cut / 100;
        } else {
            bounds.bottom -= h * cut / 100;
        }
        sticker.getDrawable().setBounds(bounds);
        changed();
    }

    // ---- text ----

    /** Draws text in the page's text style into a new sticker image. */
    private Sticker textSticker(String value) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setLetterSpacing(letterSpacing);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        String[] lines = (value == null || value.isEmpty() ? " " : value).split("\n");
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int pad = padding + strokeWidth + shadowRadius;
        float lineHeight = paint.getFontSpacing() * lineSpacing;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(width) + pad * 2, Math.max(1, Math.round(lineHeight * lines.length) + pad * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            float y = pad - paint.ascent() + i * lineHeight;
            float free = width - paint.measureText(lines[i]);
            float x = pad + (textGravity == Gravity.CENTER || textGravity == Gravity.CENTER_HORIZONTAL ? free / 2f : textGravity == Gravity.RIGHT || textGravity == Gravity.END ? free : 0f);
            if (strokeWidth > 0) {
                TextPaint stroke = new TextPaint(paint);
                stroke.setStyle(Paint.Style.STROKE);
                stroke.setStrokeWidth(strokeWidth);
                stroke.setColor(strokeColor);
                canvas.drawText(lines[i], x, y, stroke);
            }
            canvas.drawText(lines[i], x, y, paint);
        }
        unnamed.StickerSource sticker = new unnamed.StickerSource(new BitmapDrawable(getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight(), textItem(value));
        sticker.setUrl(value);
        return sticker;
    }

    /** Puts a new text sticker in the middle of the page. */
    public void addText(int color, String fontName, boolean bold) {
        textColor = color;
        typeface = Typeface.create(fontName, bold ? Typeface.BOLD : Typeface.NORMAL);
        placeText(text == null || text.isEmpty() ? "Text" : text);
    }

    private void placeText(String value) {
        if (stickerView == null || cardPreview == null) {
            return;
        }
        Sticker sticker = textSticker(value);
        stickerCounter++;
        float w = Math.max(1, cardPreview.getWidth());
        float h = Math.max(1, cardPreview.getHeight());
        stickerView.placeSticker(sticker, stickerCounter, (w - sticker.getWidth()) / 2f, (h - sticker.getHeight()) / 2f, w, h, 0);
        changed();
    }

    /** Draws the selected text sticker again with the page's current text style. */
    private void redrawText() {
        Sticker sticker = current();
        if (sticker instanceof unnamed.StickerSource) {
            Sticker fresh = textSticker(text);
            fresh.getMatrix().set(sticker.getMatrix());
            fresh.setId(sticker.getId());
            fresh.setIndex(sticker.getIndex());
            if (sticker instanceof DrawableSticker) {
                fresh.setAlpha(Math.round(((DrawableSticker) sticker).getOpacity()));
            }
            stickerView.replaceSticker(fresh);
            changed();
        }
    }

    /** Puts bullet in front of each line of the selected text instead of the last one; "" takes it off. */
    public void applyBullet(String bullet) {
        StringBuilder out = new StringBuilder();
        for (String line : (text == null ? "" : text).split("\n", -1)) {
            String plain = !currentBullet.isEmpty() && line.startsWith(currentBullet + " ") ? line.substring(currentBullet.length() + 1) : line;
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(bullet == null || bullet.isEmpty() ? plain : bullet + " " + plain);
        }
        currentBullet = bullet == null ? "" : bullet;
        onTextValueChanged(out.toString());
    }

    public void onTextValueChanged(String value) {
        text = value;
        redrawText();
    }

    /** The text dialog's result: a new sticker, or the selected one redrawn when editing. */
    public void onTextConfirmed(boolean isEdit, String value, int color, String fontName, Typeface face, boolean isFromMyFont, boolean isNeedToUpload) {
        text = value;
        textColor = color;
        useFont(fontName, face, isFromMyFont, isNeedToUpload);
        if (isEdit && current() != null) {
            redrawText();
        } else {
            placeText(value);
        }
    }

    public void onEditConfirmed() {
        redrawText();
        clearSelection();
    }

    public void setFont(int size, String name, Typeface face, boolean isFromMyFont, boolean isNeedToUpload) {
        textSize = size > 0 ? size : textSize;
        useFont(name, face, isFromMyFont, isNeedToUpload);
        redrawText();
    }

    /** The picked font as it is, and whether it is the user's own and still to be uploaded. */
    private void useFont(String name, Typeface face, boolean isFromMyFont, boolean isNeedToUpload) {
        fontPath = name;
        typeface = face != null ? face : Typeface.create(name, Typeface.NORMAL);
        fromMyFont = isFromMyFont;
        needToUploadFont = isNeedToUpload;
    }

    /** font is (font name, bold); size is the text size. */
    public void setFontStyle(Pair<String, Boolean> font, int size) {
        if (font != null) {
            typeface = Typeface.create(font.first, Boolean.TRUE.equals(font.second) ? Typeface.BOLD : Typeface.NORMAL);
        }
        textSize = size > 0 ? size : textSize;
        redrawText();
    }

    public void setSpacing(float spacing, int categoryId) {
        letterSpacing = spacing;
        redrawText();
    }

    public void setPadding(int value) {
        padding = value;
        redrawText();
    }

    public void setMargin(int value) {
        margin = value;
        if (stickerView != null) {
            stickerView.setPadding(value, value, value, value);
        }
    }

    public void setStrokeWidth(int value) {
        strokeWidth = value;
        redrawText();
    }

    /** Text shadow: colour, offset x and y, blur radius; name is the effect's name. */
    public void applyEffect(String name, int color, int shader, float x, float y, int quality, int darkness, int shadow) {
        shadowColor = color;
        shadowDx = x;
        shadowDy = y;
        shadowRadius = shadow;
        redrawText();
    }

    public void setBrush(BrushStyle brushStyle) {
        if (brushStyle != null) {
            onTextValueChanged(brushStyle.getText());
        }
    }

    public void setStyle2(int style) {
        typeface = Typeface.create(typeface, style);
        redrawText();
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setItemName(int i, String name) {
        pageSettings.putString("item_name_" + i, name);
    }

    public void setKey(int i, String key) {
        pageSettings.putString("key_" + i, key);
    }

    public void setCheckable(boolean checkable) {
        pageSettings.putBoolean("checkable", checkable);
    }

    public void setVisible(boolean visible) {
        if (stickerView != null) {
            stickerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // ---- animation settings ----

    public void setAnimated(int index, boolean animated) {
        pageSettings.putBoolean("animated_" + index, animated);
    }

    public void setDelay(int delay) {
        pageSettings.putInt("delay", delay);
    }

    public void setDuration(int duration) {
        pageSettings.putInt("duration", duration);
    }

    // ---- background and template ----

    private void applyBackground() {
        if (backgroundImage != null) {
            backgroundImage.setBackgroundColor(backgroundColor);
        }
    }

    /** Takes the palette's background colour for the page. */
    public void setAdapter(DesignTemplate template) {
        if (template != null && template.getBackground() != null) {
            try {
                backgroundColor = Color.parseColor(template.getBackground());
                applyBackground();
                changed();
            } catch (IllegalArgumentException ignored) {
                // not a colour: the page keeps its background
            }
        }
    }

    public void setSampleImagePath(String path) {
        sampleImagePath = path == null ? "" : path;
        if (currentJsonItem != null) {
            currentJsonItem.setSampleImg(sampleImagePath);
        }
    }

    /** Ends any edit in progress before a template is read from the page. */
    public void prepareForTemplate() {
        clearSelection();
    }

    /** An SVG of the template's table: its headings in the first row, then the item rows. */
    public String getTemplateJsonString(TemplateData data) {
        float width = data.getOriginWidth() > 0 ? data.getOriginWidth() : 400;
        float height = data.getOriginHeight() > 0 ? data.getOriginHeight() : 300;
        ArrayList<ArrayList<FormValue>> rows = new ArrayList<>();
        if (data.getHeadingData() != null) {
            rows.add(data.getHeadingData());
        }
        if (data.getItemData() != null) {
            rows.addAll(data.getItemData());
        }
        String fill = data.getPalette() != null && data.getPalette().getBackground() != null ? data.getPalette().getBackground() : "#FFFFFF";
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + height + "\">");
        svg.append("<rect width=\"100%\" height=\"100%\" fill=\"").append(fill).append("\"/>");
        float rowHeight = height / Math.max(1, rows.size());
        // The design's layout (template_json): each column's field gives its width (max_width) and type size (size).
        TemplateJson layout = data.getTemplateJson();
        for (int r = 0; r < rows.size(); r++) {
            ArrayList<FormValue> row = rows.get(r);
            List<unnamed.FontItem> fields = layout == null ? null : r == 0 && data.getHeadingData() != null ? layout.getHeadingFields() : layout.getItemFields();
            float x = 0;
            for (int c = 0; c < row.size(); c++) {
                unnamed.FontItem field = fields != null && c < fields.size() ? fields.get(c) : null;
                String value = row.get(c).getText() == null ? "" : row.get(c).getText();
                svg.append("<text x=\"").append(x + 4).append("\" y=\"").append(r * rowHeight + rowHeight * 0.7f)
                        .append("\" font-size=\"").append(number(field == null ? null : field.getSize(), rowHeight * 0.5f)).append(r == 0 && data.getHeadingData() != null ? "\" font-weight=\"bold" : "").append("\">")
                        .append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</text>");
                x += number(field == null ? null : field.getMaxWidth(), width / Math.max(1, row.size()));
            }
        }
        return svg.append("</svg>").toString();
    }

    /** A layout field's number, or fallback where it holds none. */
    private static float number(String value, float fallback) {
        try {
            return value != null ? Float.parseFloat(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Keeps the template's fields with the page so that a later edit starts from them. */
    public void applySvgTemplate(SvgImage svgImage, TemplateJson templateJson) {
        if (templateJson != null) {
            pageSettings.putString("template_json", templateJson.toString());
        }
        stickerEdited = true;
    }

    /** Builds a text sticker from a saved text item, drawn in the item's colour, font, size, alignment and opacity. */
    public unnamed.StickerSource buildStickerFromItem(BrushStyle item) {
        int color = textColor;
        Typeface face = typeface;
        int size = textSize;
        int gravity = textGravity;
        String font = fontPath;
        boolean myFont = fromMyFont;
        boolean toUpload = needToUploadFont;
        if (item != null) {
            useTextStyle(item);
        }
        unnamed.StickerSource drawn = (unnamed.StickerSource) textSticker(item != null ? item.getText() : "");
        textColor = color;
        typeface = face;
        textSize = size;
        textGravity = gravity;
        fontPath = font;
        fromMyFont = myFont;
        needToUploadFont = toUpload;
        if (item != null) {
            drawn.textItem = item;
            if (item.getOpacity() != null) {
                drawn.setAlpha(item.getOpacity());
            }
        }
        return drawn;
    }

    /** Takes the colour, font, size and alignment of a saved text item as the page's text style. */
    private void useTextStyle(BrushStyle item) {
        textColor = item.getColor() != null && !item.getColor().isEmpty() ? Color.parseColor(unnamed.ActivityUtils.normalizeColor(item.getColor())) : textColor;
        fontPath = item.getFontName() != null ? item.getFontName() : "";
        typeface = unnamed.ActivityUtils.loadTypeface(requireContext(), fontPath);
        fromMyFont = Boolean.TRUE.equals(item.isSelectedFromMyFont());
        needToUploadFont = Boolean.TRUE.equals(item.isNeedToUploadMyFont());
        textSize = item.getSize() > 0 ? Math.round(item.getSize()) : textSize;
        textGravity = item.getTextAlign() == null ? textGravity : item.getTextAlign() == 2 ? Gravity.CENTER : item.getTextAlign() == 3 ? Gravity.RIGHT : Gravity.LEFT;
    }

    /** The page's text style for value as a saved text item (size in pixels as drawn). */
    private BrushStyle textItem(String value) {
        BrushStyle item = new BrushStyle();
        item.setText(value);
        item.setColor(unnamed.ActivityUtils.toHexColor(textColor));
        item.setSize(textSize);
        item.setFontName(fontPath);
        item.setIsSelectedFromMyFont(fromMyFont);
        item.setIsNeedToUploadMyFont(needToUploadFont);
        item.setTextAlign(textGravity == Gravity.CENTER || textGravity == Gravity.CENTER_HORIZONTAL ? 2 : textGravity == Gravity.RIGHT || textGravity == Gravity.END ? 3 : 1);
        return item;
    }

    // ---- zoom ----

    public float getZoomLevel() {
        return zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0f;
    }

    public float getMaxZoom() {
        return zoomLayout != null ? zoomLayout.getMaxZoom() : 1.0f;
    }

    public float getMinZoom() {
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1.0f;
    }

    public float getMaxZoomLevel() {
        return getMaxZoom();
    }

    public float getMinZoomLevel() {
        return getMinZoom();
    }

    /** Stops touches on the page while the zoom buttons work. */
    public void prepareZoom() {
        clearSelection();
        if (zoomLayout != null) {
            zoomLayout.setDisableChildTouchAtRunTime(true);
        }
    }

    public void updateZoomState() {
        if (zoomLayout != null) {
            zoomLayout.setClamp(true);
        }
    }

    public void cancelZoom() {
        if (zoomLayout != null) {
            zoomLayout.setDisableChildTouchAtRunTime(false);
        }
    }

    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.zoomTo(1.0f, false);
        }
    }

    // ---- the rest of the editor's calls ----

    public void onOptionSelected(unnamed.EditorOption option) {
        refreshEditor();
    }

    public void setLayer(int layer) {
        setSelected(layer, true);
    }

    /** Gives the selected sticker a gradient colour mask. */
    public void addLayer(GradientItem layer) {
        Sticker sticker = current();
        if (sticker != null && layer != null) {
            sticker.setStickerMaskObGradientColor(layer);
            int[] colors = layer.getColorList();
            if (colors != null && colors.length > 0 && sticker.getDrawable() != null) {
                sticker.getDrawable().setColorFilter(new android.graphics.PorterDuffColorFilter(colors[0], android.graphics.PorterDuff.Mode.SRC_ATOP));
            }
            changed();
        }
    }

    public void insertLayer(int index, GradientItem layer, int type) {
        setSelected(index, true);
        addLayer(layer);
    }

    /** Moves the sticker at index from to index to in the drawing order. */
    public void moveLayer(int from, GradientItem layer, int to, boolean keepSelection) {
        Sticker sticker = stickerAt(from);
        if (sticker != null) {
            Sticker selected = current();
            stickerView.currentSticker = sticker;
            setOrder(to);
            if (keepSelection) {
                stickerView.currentSticker = selected;
            }
        }
    }

    public void bringToFront() {
        if (stickerView != null) {
            setOrder(stickerView.getAllSticker().size() - 1);
        }
    }

    public void sendToBack() {
        setOrder(0);
    }

    public void lockLayer() {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerLock(true);
            changed();
        }
    }

    public void unlockLayer() {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerLock(false);
            changed();
        }
    }

    public void updateItem(int index, String name, boolean selected) {
        setItemName(index, name);
        if (selected) {
            setSelected(index, true);
        }
    }

    public void selectEntry(unnamed.OptionGroup.Entry entry, int position) {
        setSelected(position, true);
    }

    public void setChecked(int index, boolean checked) {
        setVisibility(index, checked);
    }

    public void setCaption(int index, String caption) {
        setItemName(index, caption);
    }

    /** The value of the slider of the open tool. */
    public void setValue(int value) {
        pageSettings.putInt("value", value);
    }

    public void setMode(int index, boolean first, boolean second) {
        pageSettings.putBoolean("mode_" + index + "_1", first);
        pageSettings.putBoolean("mode_" + index + "_2", second);
    }

    public void setIcon(int icon) {
        pageSettings.putInt("icon", icon);
    }

    public void setBadge(int badge) {
        pageSettings.putInt("badge", badge);
    }

    public void setRange(int from, int to) {
        pageSettings.putInt("range_from", from);
        pageSettings.putInt("range_to", to);
    }

    public void setRows(int rows) {
        pageSettings.putInt("rows", rows);
    }

    /** Writes the items' texts one per line into the selected text. */
    public void setItems(ArrayList<FormValue> items) {
        StringBuilder out = new StringBuilder();
        if (items != null) {
            for (FormValue item : items) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(item.getText() == null ? "" : item.getText());
            }
        }
        onTextValueChanged(out.toString());
    }

    /** Puts the picture in the file at path on the page as a new sticker. */
    public void setSticker(String path) {
        Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        placeBitmap(bitmap);
        if (bitmap != null && stickerView != null && stickerView.getCurrentSticker() != null) {
            stickerView.getCurrentSticker().setUrl(path);
        }
    }

    /** Shows the picture in the file at path as the page's background. */
    public void setBackgroundImage(String path) {
        Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap != null && backgroundImage != null) {
            backgroundImage.setImageBitmap(bitmap);
            backgroundImagePath = path;
        }
    }

    private void placeBitmap(Bitmap bitmap) {
        if (bitmap == null || stickerView == null || cardPreview == null) {
            return;
        }
        float w = Math.max(1, cardPreview.getWidth());
        float h = Math.max(1, cardPreview.getHeight());
        float scale = Math.min(1f, Math.min(w / 2f / bitmap.getWidth(), h / 2f / bitmap.getHeight()));
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap), bitmap.getWidth() * scale, bitmap.getHeight() * scale);
        stickerCounter++;
        stickerView.placeSticker(sticker, stickerCounter, (w - sticker.getWidth()) / 2f, (h - sticker.getHeight()) / 2f, w, h, 0);
        changed();
    }

    /** Copies the selected sticker, a little below and to the right of it. */
    public void duplicate() {
        Sticker sticker = current();
        if (sticker != null && sticker.getDrawable() != null && sticker.getDrawable().getConstantState() != null) {
            DrawableSticker copy = new DrawableSticker(sticker.getDrawable().getConstantState().newDrawable().mutate(), sticker.getWidth(), sticker.getHeight());
            copy.getMatrix().set(sticker.getMatrix());
            copy.getMatrix().postTranslate(STICKER_OFFSET_UNIT, STICKER_OFFSET_UNIT);
            copy.setStickerType(sticker.getStickerType());
            copy.setUrl(sticker.getUrl());
            stickerCounter++;
            copy.setId(stickerCounter);
            stickerView.getAllSticker().add(copy);
            stickerView.currentSticker = copy;
            changed();
        }
    }

    /** Takes the selected sticker off the page. */
    public void clear() {
        Sticker sticker = current();
        if (sticker != null) {
            stickerView.getAllSticker().remove(sticker);
            clearSelection();
            changed();
        }
    }

    public void clearAll() {
        resetPage();
    }

    public void resetAll() {
        resetEditor();
        resetPage();
    }

    public void clearHistory() {
        undoList.clear();
        redoList.clear();
        recordState();
    }

    public void setContrast(int value) {
        Sticker sticker = current();
        if (sticker != null) {
            sticker.setStickerContrastChange((float) value);
            applyAdjustments(sticker);
        }
    }

    /** Blur of the selected sticker; the text panel's opacity (percent) comes this way too. */
    public void setBlur(float blur) {
        Sticker sticker = current();
        if (textToolOpen()) {
            setOpacity(Math.round(blur));
        } else if (sticker != null) {
            sticker.setStickerBlurChange(blur);
            changed();
        }
    }

    /** x 0 mirrors left to right, any other value top to bottom. */
    public void setMirror(int x, boolean semi) {
        Sticker sticker = current();
        if (x == 0) {
            flip();
        } else if (sticker instanceof DrawableSticker) {
            ((DrawableSticker) sticker).flipV();
            changed();
        }
    }

    public void setEnabled(boolean enabled) {
        isLocked = !enabled;
        updateLockState();
    }

    public void setPressed(boolean pressed) {
        if (stickerView != null) {
            stickerView.setPressed(pressed);
        }
    }

    public void setRadius(float radius) {
        if (cardPreview != null) {
            cardPreview.setRadius(radius);
        }
    }

    public void setCornerRadius(float radius) {
        setRadius(radius);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
        changed();
    }

    public void showToolbar() {
        toolbarVisible = true;
    }

    public void showColorPicker() {
        colorPickerVisible = true;
    }

    public void hideColorPicker() {
        colorPickerVisible = false;
    }

    public void dismissPanel() {
        hideToolPanels();
    }

    public void onBack() {
        hideToolPanels();
        clearSelection();
    }

    public void onNext() {
        applyChanges();
    }

    public void onDone() {
        onEditConfirmed();
    }

    public void clicked() {
        open2();
    }

    public void applySettings(unnamed.EditorSettings settings) {
        refreshEditor();
    }

    public void applyOption(unnamed.EditorOption option) {
        refreshEditor();
    }

    public void save() {
        exportDesign();
    }

    // ---- text style ----

    public void setText(String value) {
        onTextValueChanged(value);
    }

    public void setTitle(String value) {
        setLabel(value);
    }

    public void setTitleText(String value) {
        onTextValueChanged(value);
    }

    public void setTextColor(int color) {
        textColor = color;
        redrawText();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        redrawText();
    }

    public void setThickness(int width) {
        setStrokeWidth(width);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        redrawText();
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        redrawText();
    }

    public void setFontSize(int size) {
        if (size > 0) {
            textSize = size;
            redrawText();
        }
    }

    /** Letter spacing in hundredths of an em. */
    public void setLetterSpacing(int spacing) {
        letterSpacing = spacing / 100f;
        redrawText();
    }

    /** Line height in percent of the font's line spacing. */
    public void setLineHeight(int height) {
        lineSpacing = Math.max(0.5f, height / 100f);
        redrawText();
    }

    public void setGravity(int gravity) {
        textGravity = gravity;
        redrawText();
    }

    public void setAlignment(int alignment) {
        setGravity(alignment);
    }

    public void setTypeface(int size, String name, Typeface face, boolean isFromMyFont, boolean isNeedToUpload) {
        setFont(size, name, face, isFromMyFont, isNeedToUpload);
    }

    public void setTextStyle(Pair<String, Boolean> font, int size, String value, Typeface face, boolean isFromMyFont, boolean isNeedToUpload) {
        text = value;
        setFont(size, font != null ? font.first : null, face, isFromMyFont, isNeedToUpload);
    }

    /** Text, letter spacing (hundredths of an em), line height factor and size factor in one call. */
    public void setTextProperties(String value, int spacing, float lineHeight, float scale, int color, int strokeColorValue, int stroke, boolean keepPosition) {
        text = value;
        letterSpacing = spacing / 100f;
        lineSpacing = lineHeight > 0 ? lineHeight : lineSpacing;
        if (scale > 0) {
            textSize = Math.round(textSize * scale);
        }
        textColor = color;
        strokeColor = strokeColorValue;
        strokeWidth = stroke;
        Sticker sticker = current();
        Matrix position = sticker != null && keepPosition ? new Matrix(sticker.getMatrix()) : null;
        redrawText();
        if (position != null && current() != null) {
            current().getMatrix().set(position);
            refreshLayers();
        }
    }

    // ---- pictures from the gallery and the camera ----

    public static final int REQUEST_GALLERY = 3101;
    public static final int REQUEST_CAMERA = 3102;

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    public void openCamera() {
        startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try (java.io.InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                placeBitmap(android.graphics.BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            placeBitmap((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == 1712 && data.getStringExtra("img_path") != null) {
            // The image that the sticker, my art, uploads and background screens return: a path or a file Uri.
            String path = data.getStringExtra("img_path");
            if (path.startsWith("http")) {
                // A catalogue sticker comes as its address on the server: it is fetched first.
                com.bumptech.glide.Glide.with(this).asBitmap().load(path).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        placeBitmap(resource);
                        stickerView.getCurrentSticker().setUrl(data.getStringExtra("img_path"));
                    }

                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
                return;
            }
            path = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
            if (aiToolType == 6 && data.getIntExtra("logo_sticker_type", 0) == 6) {
                // The image picked in My Art for the AI remover goes through the eraser; what it returns is placed.
                aiToolType = 0;
                requireActivity().startActivityForResult(new Intent(requireContext(), EraserActivity.class).putExtra("img_path", path), 1712);
                return;
            }
            if (data.getComponent() != null && data.getComponent().getClassName().equals(BackgroundActivityPortrait.class.getName())) {
                setBackgroundImage(path);
            } else {
                setSticker(path);
            }
        } else if (requestCode == 1812) {
            // The Smart View button hid the selection: the infographic selected last takes the chosen design.
            select();
            if (current() instanceof unnamed.SvgDrawableSticker && ((unnamed.SvgDrawableSticker) current()).getInfographicJson() != null) {
                applySmartView((unnamed.SvgDrawableSticker) current(), data.getStringExtra("EXTRA_SVG_SMART_VIEW_JSON"));
            }
        }
    }

    /** Selects again the sticker that was selected last. */
    public void select() {
        if (stickerView != null && selectedSticker != null && stickerView.getAllSticker().contains(selectedSticker)) {
            stickerView.currentSticker = selectedSticker;
            stickerView.refresh();
        }
    }

    /** Shows the bottom panel with the list of the open tool. */
    public void showList() {
        bottomPanelVisible = true;
        isToolPanelOpen = false;
        if (host instanceof EditorFragment) {
            ((EditorFragment) host).hidePagePanel();
        }
    }

    public void setColumns(int columns) {
        pageSettings.putInt("columns", columns);
    }

    /** Sizes the selected sticker to level percent of its own size. */
    public void setLevel(int level) {
        Sticker sticker = current();
        if (sticker != null && level > 0 && sticker.getCurrentScale() > 0) {
            applyScale(level / 100f / sticker.getCurrentScale());
        }
    }

    // ---- history ----

    private void changed() {
        stickerEdited = true;
        refreshLayers();
        if (recordHistory) {
            recordState();
        }
    }

    /** Puts the page as it is now on the undo list and clears the redo list. */
    public void recordState() {
        if (stickerView != null) {
            undoList.add(new HistoryState(stickerView.getAllSticker(), backgroundColor));
            redoList.clear();
            updateUndoRedoButtons();
        }
    }

    /** Shows the page as it stood in state. */
    public void applyState(HistoryState state) {
        if (state == null || stickerView == null) {
            return;
        }
        state.restoreInto(stickerView.getAllSticker());
        for (Sticker sticker : stickerView.getAllSticker()) {
            stickerView.setStickerVisibilityNew(sticker);
        }
        backgroundColor = state.backgroundColor;
        applyBackground();
        clearSelection();
        refreshLayers();
        recordHistory = true;
    }

    public void undo() {
        if (undoList.size() > 1) {
            recordHistory = false;
            redoList.add(undoList.remove(undoList.size() - 1));
            applyState(undoList.get(undoList.size() - 1));
            updateUndoRedoButtons();
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            recordHistory = false;
            HistoryState state = redoList.remove(redoList.size() - 1);
            applyState(state);
            undoList.add(state);
            updateUndoRedoButtons();
        }
    }

    /** Dims the host's undo and redo buttons when there is nothing to undo or redo. */
    public void updateUndoRedoButtons() {
        if (host instanceof EditorFragment) {
            EditorFragment editor = (EditorFragment) host;
            if (editor.btnUndo != null) {
                editor.btnUndo.setImageAlpha(undoList.size() > 1 ? 255 : 128);
            }
            if (editor.btnRedo != null) {
                editor.btnRedo.setImageAlpha(redoList.isEmpty() ? 128 : 255);
            }
        }
    }

    public void refreshUndoRedo() {
        updateUndoRedoButtons();
    }

    /** Removes every sticker from the page and gives it a white background. */
    public void resetPage() {
        if (stickerView != null) {
            stickerView.getAllSticker().clear();
        }
        backgroundColor = Color.WHITE;
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
        backgroundImagePath = null;
        applyBackground();
        clearSelection();
        changed();
    }

    public void resetEditor() {
        resetZoom();
        resetToolPanels();
        clearSelection();
    }

    public void applyChanges() {
        clearSelection();
        changed();
    }

    // ---- saving and sharing ----

    /** Hides selection, grid and guides so that the card draws as it is exported. */
    public void prepareForSave() {
        clearSelection();
        isEditing = false;
        for (View view : new View[]{gridOverlayImage, guideLineView, previewImage}) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        if (stickerView != null) {
            stickerView.setExportMode(true);
        }
    }

    /** The card drawn into a bitmap. */
    public Bitmap renderPage() {
        return renderPage(cardPreview.getWidth(), cardPreview.getHeight());
    }

    /** The card drawn into a bitmap of the given size, scaled from its size on screen. */
    public Bitmap renderPage(int width, int height) {
        prepareForSave();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(Math.max(1, width) / (float) Math.max(1, cardPreview.getWidth()), Math.max(1, height) / (float) Math.max(1, cardPreview.getHeight()));
        cardPreview.draw(canvas);
        stickerView.setExportMode(false);
        isEditing = true;
        return bitmap;
    }

    /** Writes the page as a PNG to the card's save path (or the cache folder) and returns it. */
    public File exportDesign() {
        if (cardPreview == null || !isAdded()) {
            return null;
        }
        String path = cardPreview.saveFilePath;
        File file = path != null && path.startsWith(File.separator) ? new File(path)
                : new File(requireContext().getCacheDir(), "page_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            renderPage().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /** Shows the exported page over the card until the next edit. */
    public void previewDesign() {
        if (previewImage != null && cardPreview != null) {
            previewImage.setImageBitmap(renderPage());
            previewImage.setVisibility(View.VISIBLE);
        }
    }

    /** Exports the page and opens the system share sheet for it. */
    public void shareDesign() {
        File file = exportDesign();
        if (file != null) {
            Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /** The page's zero-based place in the design, from the "page_number" argument. */
    public int getPageNumber() {
        return getArguments() != null ? getArguments().getInt("page_number", 0) : 0;
    }

    /** True when a sticker on the page is not free (isFree 0), so exporting it asks for premium. */
    public boolean hasPremiumElement() {
        if (stickerView != null) {
            for (Sticker sticker : stickerView.getAllSticker()) {
                if (sticker != null && sticker.getIsFree() != null && sticker.getIsFree() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- PDF export (PdfExportTask) ----

    /** The page drawn at the design's size for the PDF export. */
    public Bitmap pdfBitmap;
    /** True while a PDF export draws this page. */
    public boolean exportInProgress;

    public void setExportInProgress(boolean inProgress) {
        exportInProgress = inProgress;
        if (!inProgress) {
            for (StickerView view : new StickerView[]{backgroundStickerView, stickerView, imageStickerView}) {
                if (view != null) {
                    view.setExportMode(false);
                }
            }
        }
    }

    /**
     * After PdfExportTask has put the page into the document: stores the page's bitmap as a PNG beside
     * the document's pages (the page's save path) so that the page keeps its picture.
     */
    public static void savePdfPage(EditorPageFragment page, Bitmap bitmap, android.graphics.pdf.PdfDocument document, int pageNumber) {
        if (page == null || bitmap == null || document == null || !page.isAdded()) {
            return;
        }
        File file = new File(page.requireContext().getCacheDir(), "pdf_page_" + pageNumber + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (page.currentJsonItem != null) {
            page.currentJsonItem.setSaveFilePath(file.getAbsolutePath());
        }
    }

    // ---- the page's JSON on the canvas, and back ----

    /** The sticker type of a picture from the page's image_sticker_json. */
    public static final int IMAGE_STICKER_TYPE = 2;
    /** True once the page's JSON stands on the canvas; until then nothing is written back. */
    public boolean pagePlaced;
    /** The background picture's file or address, as background_json names it. */
    public String backgroundImagePath;

    /**
     * Loads the pictures that the page's JSON names, then, once the canvas has its size, places the
     * page's layers in order: background, image stickers, stickers, SVG stickers, texts.
     */
    private void placePageJson() {
        JsonListObj page = currentJsonItem;
        pagePlaced = false;
        ArrayList<String> urls = new ArrayList<>();
        if (page != null && page.getBackgroundJson() != null) {
            urls.add(page.getBackgroundJson().getBackgroundImage());
        }
        for (unnamed.ImageStickerJson item : listOf(page != null ? page.getImageStickerJson() : null)) {
            urls.add(item.getImageStickerImage());
        }
        for (unnamed.StickerJson item : listOf(page != null ? page.getStickerJson() : null)) {
            urls.add(item.getStickerImage());
        }
        ArrayList<String> svgUrls = new ArrayList<>();
        for (unnamed.StickerSvgJson item : listOf(page != null ? page.getSvgStickerJson() : null)) {
            if (item.getInfographicJson() == null) {
                svgUrls.add(item.getStickerImage());
            }
        }
        urls.removeIf(url -> url == null || url.isEmpty());
        svgUrls.removeIf(url -> url == null || url.isEmpty());
        java.util.Map<String, Bitmap> images = new java.util.HashMap<>();
        java.util.Map<String, String> svgs = new java.util.HashMap<>();
        int[] waiting = {urls.size() + svgUrls.size()};
        Runnable loaded = () -> {
            if (--waiting[0] <= 0) {
                whenLaidOut(() -> placeLayers(images, svgs));
            }
        };
        if (waiting[0] == 0) {
            loaded.run();
        }
        for (String url : svgUrls) {
            // An SVG sticker's document: fetched from its address, or read from its file.
            if (url.startsWith("http")) {
                unnamed.VolleyQueue.getInstance(requireContext()).addToRequestQueue(new com.android.volley.toolbox.StringRequest(url, text -> {
                    svgs.put(url, text);
                    loaded.run();
                }, error -> loaded.run()));
            } else {
                try {
                    svgs.put(url, new String(java.nio.file.Files.readAllBytes(new File(url).toPath()), java.nio.charset.StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loaded.run();
            }
        }
        for (String url : urls) {
            com.bumptech.glide.Glide.with(this).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    images.put(url, resource);
                    loaded.run();
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    loaded.run();
                }

                @Override
                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                }
            });
        }
    }

    /** A page view that goes (the pager lets it go, or the screen is rebuilt) leaves its items in the page's JSON. */
    @Override
    public void onDestroyView() {
        writePageJson();
        super.onDestroyView();
    }

    private static <T> List<T> listOf(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    /** Runs task now if the canvas has its size, else once it has. */
    private void whenLaidOut(Runnable task) {
        if (stickerView == null) {
            return;
        }
        if (stickerView.getWidth() > 0) {
            task.run();
            return;
        }
        stickerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r > l) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(task);
                }
            }
        });
    }

    /**
     * Places the page's layers, positions given on the page's own width and height: the image
     * stickers at once, the stickers (StickerRestoreTask), SVG stickers (StickerDrawRunnable) and
     * texts (StickerPlacementTask) posted in that order, as the host's duplicate path does.
     */
    private void placeLayers(java.util.Map<String, Bitmap> images, java.util.Map<String, String> svgs) {
        JsonListObj page = currentJsonItem;
        if (page == null || pagePlaced) {
            pagePlaced = true;
            return;
        }
        float w = page.getWidth() > 0 ? page.getWidth() : stickerView.getWidth();
        float h = page.getHeight() > 0 ? page.getHeight() : stickerView.getHeight();
        unnamed.BackgroundJson background = page.getBackgroundJson();
        if (background != null) {
            if (background.getBackgroundColor() != null && !background.getBackgroundColor().isEmpty()) {
                backgroundColor = Color.parseColor(unnamed.ActivityUtils.normalizeColor(background.getBackgroundColor()));
            }
            if (images.get(background.getBackgroundImage()) != null) {
                backgroundImage.setImageBitmap(images.get(background.getBackgroundImage()));
                backgroundImagePath = background.getBackgroundImage();
            }
            applyBackground();
        }
        for (unnamed.ImageStickerJson item : listOf(page.getImageStickerJson())) {
            Bitmap bitmap = images.get(item.getImageStickerImage());
            if (bitmap != null && item.getWidth() != null && item.getHeight() != null) {
                DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap), item.getWidth(), item.getHeight());
                sticker.setUrl(item.getImageStickerImage());
                sticker.setStickerType(IMAGE_STICKER_TYPE);
                sticker.setAlpha(item.getOpacity() != null ? item.getOpacity() : 255);
                imageStickerView.addSticker(sticker, ++stickerCounter, item.getXPos(), item.getYPos(), w, h, 0f, item.getAngle() != null ? item.getAngle() : 0d, false);
            }
        }
        for (unnamed.StickerJson item : listOf(page.getStickerJson())) {
            if (images.get(item.getStickerImage()) != null && item.getWidth() != null && item.getHeight() != null) {
                item.setDrawable(new BitmapDrawable(getResources(), images.get(item.getStickerImage())));
                item.setOpacity(item.getOpacity() != null ? item.getOpacity() : 255);
                item.setAngle(item.getAngle() != null ? item.getAngle() : 0d);
                EditorFragment.restoreSticker(stickerView, item, ++stickerCounter, item.getXPos(), item.getYPos(), w, h);
            }
        }
        for (unnamed.StickerSvgJson item : listOf(page.getSvgStickerJson())) {
            try {
                int opacity = item.getOpacity() != null ? item.getOpacity() : 255;
                unnamed.SvgDrawableSticker sticker = item.getInfographicJson() != null
                        ? EditorFragment.svgStickerOf(this, item.getInfographicJson(), item.getWidth(), item.getHeight(), opacity, ++stickerCounter)
                        : svgSticker(svgs.get(item.getStickerImage()), item.getWidth(), item.getHeight(), opacity, ++stickerCounter);
                sticker.setUrl(item.getStickerImage());
                stickerView.post(new unnamed.StickerDrawRunnable(stickerView, sticker, item, sticker.getId(), item.getXPos(), item.getYPos(), w, h, item.getAngle() != null ? item.getAngle() : 0d));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (BrushStyle item : listOf(page.getTextJson())) {
            stickerView.post(new unnamed.StickerPlacementTask(stickerView, buildStickerFromItem(item), ++stickerCounter, item.getXPos(), item.getYPos(), w, h, item.getAngle() != null ? item.getAngle() : 0d));
        }
        stickerView.post(() -> {
            clearSelection();
            pagePlaced = true;
            clearHistory();
        });
    }

    /** An SVG sticker drawn from an SVG document, width by height, as svgStickerOf draws an infographic's. */
    private static unnamed.SvgDrawableSticker svgSticker(String document, float width, float height, int opacity, int id) throws com.caverock.androidsvg.SVGParseException {
        unnamed.SvgImage svg = unnamed.SvgImage.fromString(document);
        svg.setWidth(width - 1.0f);
        svg.setHeight(height - 1.0f);
        svg.setOpacity(opacity);
        unnamed.SvgDrawableSticker sticker = new unnamed.SvgDrawableSticker(new android.graphics.drawable.PictureDrawable(svg.renderToPicture(Math.round(width), Math.round(height))), (int) width, (int) height);
        sticker.setId(id);
        sticker.setSVG(svg);
        return sticker;
    }

    /**
     * Writes the canvas's items back into the page's JSON under the fields they were read from,
     * in the page's own units, and draws the page into its sample image (a local PNG) for the save
     * paths that upload it.
     */
    public void writePageJson() {
        JsonListObj page = currentJsonItem;
        if (page == null || !pagePlaced || stickerView == null || stickerView.getWidth() == 0 || !isAdded()) {
            return;
        }
        float ux = page.getWidth() > 0 ? page.getWidth() / stickerView.getWidth() : 1f;
        float uy = page.getHeight() > 0 ? page.getHeight() / stickerView.getHeight() : 1f;
        ArrayList<unnamed.ImageStickerJson> pictures = new ArrayList<>();
        ArrayList<unnamed.StickerJson> stickers = new ArrayList<>();
        ArrayList<unnamed.StickerSvgJson> svgs = new ArrayList<>();
        ArrayList<BrushStyle> texts = new ArrayList<>();
        for (Sticker sticker : stickerView.getAllSticker()) {
            if (sticker instanceof unnamed.StickerSource) {
                BrushStyle item = stickerView.getTextItem((unnamed.StickerSource) sticker);
                item.setXPos(item.getXPos() * ux);
                item.setYPos(item.getYPos() * uy);
                item.setSize(item.getSize() * sticker.getCurrentScale() * ux);
                texts.add(item);
            } else if (sticker instanceof unnamed.SvgDrawableSticker) {
                unnamed.StickerSvgJson item = stickerView.getSvgItem((unnamed.SvgDrawableSticker) sticker);
                item.setXPos(item.getXPos() * ux);
                item.setYPos(item.getYPos() * uy);
                item.setWidth(item.getWidth() * ux);
                item.setHeight(item.getHeight() * uy);
                item.setStickerImage(sticker.getUrl());
                svgs.add(item);
            } else if (sticker instanceof DrawableSticker) {
                unnamed.StickerJson item = EditorFragment.stickerJsonOf(stickerView, sticker);
                item.setXPos(item.getXPos() * ux);
                item.setYPos(item.getYPos() * uy);
                item.setWidth(item.getWidth() * ux);
                item.setHeight(item.getHeight() * uy);
                item.setStickerImage(imageOf(sticker));
                if (Integer.valueOf(IMAGE_STICKER_TYPE).equals(sticker.getStickerType())) {
                    unnamed.ImageStickerJson picture = new unnamed.ImageStickerJson();
                    picture.setId(item.getId());
                    picture.setXPos(item.getXPos());
                    picture.setYPos(item.getYPos());
                    picture.setWidth(item.getWidth());
                    picture.setHeight(item.getHeight());
                    picture.setAngle(item.getAngle());
                    picture.setOpacity(item.getOpacity());
                    picture.setImageStickerImage(item.getStickerImage());
                    pictures.add(picture);
                } else {
                    stickers.add(item);
                }
            }
        }
        page.setImageStickerJson(pictures);
        page.setStickerJson(stickers);
        page.setSvgStickerJson(svgs);
        page.setTextJson(texts);
        unnamed.BackgroundJson background = page.getBackgroundJson() != null ? page.getBackgroundJson() : new unnamed.BackgroundJson();
        background.setBackgroundColor(unnamed.ActivityUtils.toHexColor(backgroundColor));
        background.setBackgroundImage(backgroundImagePath);
        page.setBackgroundJson(background);
        // A local picture that an export wrote stays; a sample drawn here before is drawn again, and
        // a page with a catalogue address (or none) gets a new one.
        File old = new File(page.getSampleImg() != null ? page.getSampleImg() : "");
        boolean ours = requireContext().getFilesDir().equals(old.getParentFile()) && old.getName().startsWith("sample_");
        if (!ours && old.isFile()) {
            return;
        }
        File sample = ours ? old : new File(requireContext().getFilesDir(), "sample_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(sample)) {
            renderPage().compress(Bitmap.CompressFormat.PNG, 100, out);
            page.setSampleImg(sample.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The sticker's picture as a file or address: a picture that has none is stored as a PNG first. */
    private String imageOf(Sticker sticker) {
        if (sticker.getUrl() != null && !sticker.getUrl().isEmpty()) {
            return sticker.getUrl();
        }
        android.graphics.drawable.Drawable drawable = ((DrawableSticker) sticker).getOriginalDrawable();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(sticker.getWidth())), Math.max(1, Math.round(sticker.getHeight())), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        File file = new File(requireContext().getFilesDir(), "sticker_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sticker.setUrl(file.getPath());
        return file.getPath();
    }

    /**
     * The smart view's result (request 1812) for the selected infographic: the chosen template
     * JSON in a copy of the sticker's template data, drawn again in the sticker's place.
     */
    private void applySmartView(unnamed.SvgDrawableSticker sticker, String json) {
        try {
            unnamed.TemplateData data = sticker.getInfographicJson().clone();
            unnamed.TemplateData chosen = unnamed.GsonHolder.getSpecialFloatsGson().fromJson(json, unnamed.TemplateData.class);
            if (chosen != null) {
                data.setTemplateJson(chosen.getTemplateJson());
            }
            unnamed.SvgDrawableSticker made = EditorFragment.svgStickerOf(this, data, sticker.getWidth(), sticker.getHeight(), Math.round(sticker.getOpacity()), sticker.getId());
            // svgStickerOf hid the selection on its way: the infographic is replaced, not doubled.
            select();
            stickerView.replaceSticker(made);
            changed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
