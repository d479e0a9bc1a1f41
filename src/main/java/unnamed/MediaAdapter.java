/*
 * Cells are built in code from the cursor rows, and each photo is keyed by a path string that is
 * both the selection key and the value kept in selectedPaths. Every change to the picks rebinds
 * the whole grid so that the pick numbers stay in order.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker's photo grid over a MediaStore images cursor. Tapping a photo selects or unselects
 * it; selected photos show their pick number. With maxSelection 1 a tap replaces the pick, and
 * beyond maxSelection further taps are ignored. Each change is reported to selectionCallback.
 */
public class MediaAdapter extends CursorAdapter<MediaAdapter.PhotoHolder> {
    public final Activity activity;
    public final Context context;
    public final int selectionMode;
    public final int spanCount;
    /**
     * Zero or negative means no limit in the click handler.
     */
    public int maxSelection;
    /**
     * May be null; a tap then only updates the grid.
     */
    public SelectionCallback selectionCallback;
    /** The picked photos' file paths (or content URIs when a row has no path), in pick order. */
    public final ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Of these, the adapter itself calls only onSelectionUpdate, after each change to the picks.
     */
    public interface SelectionCallback {
        void startCropActivity(File file);

        void onSelectionUpdate();

        void showImageSourceDialog(boolean needToExpand, int selectionMode, int maxSelection);

        void onCapturePhotoSelection(String path);

        void onCaptureVideoSelection(String path);
    }

    /**
     * Holds the two views built in onCreateViewHolder: the thumbnail and the pick-number badge in
     * the top-end corner.
     */
    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView badge;

        public PhotoHolder(FrameLayout cell, ImageView image, TextView badge) {
            super(cell);
            this.image = image;
            this.badge = badge;
        }
    }

    public MediaAdapter(Activity activity, Context context, int selectionMode, int spanCount) {
        this.activity = activity;
        this.context = context;
        this.selectionMode = selectionMode;
        // A non-positive span count falls back to 3, so the cell-size division never divides by
        // zero.
        this.spanCount = spanCount > 0 ? spanCount : 3;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are square: the parent's width split by span count, or the screen width when the
        // parent isn't measured yet; e.g. 1080 px over 3 spans gives 360 px cells and 90 px
        // badges.
        int side = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / spanCount : context.getResources().getDisplayMetrics().widthPixels / spanCount;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(context);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0xFF1E88E5);
        int badgeSide = side / 4;
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSide, badgeSide, Gravity.TOP | Gravity.END);
        cell.addView(badge, badgeParams);
        return new PhotoHolder(cell, image, badge);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, Cursor cursor) {
        // _ID must exist, since getColumnIndexOrThrow throws without it; DATA may be absent,
        // giving index -1 and a null path.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        String dataPath = dataColumn >= 0 ? cursor.getString(dataColumn) : null;
        String contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
        // The file path when present, else the content URI; e.g. id 42 with no path gives the
        // external images URI ending in /42.
        String path = dataPath != null && !dataPath.isEmpty() ? dataPath : contentUri;
        // Thumbnails always load by content URI, whichever key is used.
        Glide.with(context).load(contentUri).centerCrop().into(holder.image);
        showPick(holder, path);
        holder.itemView.setOnClickListener(v -> {
            // Order matters: a picked photo is always unpicked first, even at the limit; with
            // limit 1 a new tap swaps the pick; otherwise e.g. limit 3 with 3 picked ignores a
            // fourth tap without notifying.
            if (selectedPaths.contains(path)) {
                selectedPaths.remove(path);
            } else if (maxSelection == 1) {
                selectedPaths.clear();
                selectedPaths.add(path);
            } else if (maxSelection <= 0 || selectedPaths.size() < maxSelection) {
                selectedPaths.add(path);
            } else {
                return;
            }
            // The whole grid is refreshed, not just this row, because removing a pick renumbers
            // the badges of every later pick.
            notifyDataSetChanged();
            if (selectionCallback != null) selectionCallback.onSelectionUpdate();
        });
    }

    /**
     * The badge shows the 1-based pick order (index 0 shows 1) and picked photos are dimmed to
     * 0.7; an unpicked photo (index -1) hides the badge and stays fully opaque.
     */
    private void showPick(PhotoHolder holder, String path) {
        int index = selectedPaths.indexOf(path);
        holder.badge.setVisibility(index >= 0 ? TextView.VISIBLE : TextView.GONE);
        holder.badge.setText(String.valueOf(index + 1));
        holder.image.setAlpha(index >= 0 ? 0.7f : 1f);
    }
}
