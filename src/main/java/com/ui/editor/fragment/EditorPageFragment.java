package com.ui.editor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoom_view.ZoomLayout;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.JsonListObj;
import unnamed.Sticker;

/**
 * One page of the design in the editor's pager: the page's card with its background and sticker
 * canvas inside a zoom layout, and the page's JSON. The host editor hands its editing calls here.
 */
public class EditorPageFragment extends BaseFragment {
    /** The step by which a copied or pasted sticker is moved away from its source. */
    public static final float STICKER_OFFSET_UNIT = 10.0f;

    public JsonListObj jsonListObj;
    public Object parentEditor;
    public ZoomLayout zoomLayout;
    public MyCardViewNew cardPreview;
    public ImageView backgroundImage;
    public StickerView stickerView;
    public StickerView imageStickerView;
    public int stickerCounter;
    public boolean bottomPanelVisible;
    public boolean toolbarVisible;
    public boolean isToolPanelOpen;
    public final ArrayList<JsonListObj> undoList = new ArrayList<>();
    public final ArrayList<JsonListObj> redoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("json_obj") instanceof JsonListObj) {
            jsonListObj = (JsonListObj) args.getSerializable("json_obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zoomLayout = new ZoomLayout(inflater.getContext());
        cardPreview = new MyCardViewNew(inflater.getContext());
        backgroundImage = new ImageView(inflater.getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setBackgroundColor(Color.WHITE);
        stickerView = new StickerView(inflater.getContext());
        imageStickerView = stickerView;
        cardPreview.addView(backgroundImage, new FrameLayout.LayoutParams(-1, -1));
        cardPreview.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        zoomLayout.addView(cardPreview, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (jsonListObj != null && jsonListObj.getWidth() > 0 && jsonListObj.getHeight() > 0) {
            cardPreview.setAspectRatio(jsonListObj.getWidth() / jsonListObj.getHeight(), jsonListObj.getWidth(), jsonListObj.getHeight());
        }
        return zoomLayout;
    }

    /** Drops the current sticker selection. */
    public void clearSelection() {
        if (stickerView != null) {
            stickerView.currentSticker = null;
            stickerView.refresh();
        }
    }

    public float getMaxZoom() {
        return zoomLayout != null ? zoomLayout.getMaxZoom() : 1.0f;
    }

    public float getMinZoom() {
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1.0f;
    }

    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.zoomTo(1.0f, false);
        }
    }
}
