/*
 * A RecyclerView adapter that shows pattern thumbnails from a list of PatternModel.Item and marks
 * the rows whose key equals selectedKey. selectPattern sets that key and looks up its position.
 * onBindViewHolder loads each preview through the image loader and sets the selected or unselected
 * borders, and onViewRecycled clears the preview image. Card clicks go to a PatternClickListener
 * built with the adapter, the bound position and the holder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ImageLoader2 imageLoader;
  
  public final ArrayList<PatternModel.Item> items;
  
  public final ColorSelectionListener listener;
  
  public RecyclerView recyclerView;
  
  public String selectedKey = "";
  
  /**
   * Index found by the last selectPattern call, or -1 when the key was null, empty or not found.
   */
  public int selectedPosition = -1;
  
  public PatternAdapter(ImageLoader paramImageLoader, ArrayList<PatternModel.Item> paramArrayList, ColorSelectionListener paramColorSelectionListener) {
    this.imageLoader = paramImageLoader;
    this.items = paramArrayList;
    this.listener = paramColorSelectionListener;
    paramArrayList.size();
  }
  
  /**
   * Stores the key, then scans for the first item with a non-empty key equal to it and returns
   * that index. A null, empty or unmatched key returns 0 while selectedPosition stays -1, so only
   * selectedPosition separates a miss from a match at index 0. No rows are redrawn here; the marks
   * change only when rows are bound again.
   */
  public final int selectPattern(String paramString) {
    this.selectedKey = paramString;
    this.selectedPosition = -1;
    if (paramString != null && !paramString.isEmpty()) {
      ArrayList<PatternModel.Item> arrayList = this.items;
      if (arrayList != null && arrayList.size() > 0)
        for (int i = 0; i < this.items.size(); i++) {
          PatternModel.Item item = this.items.get(i);
          if (item != null && item.getKey() != null && !item.getKey().isEmpty() && item.getKey().equals(this.selectedKey)) {
            this.selectedPosition = i;
            return i;
          } 
        }  
    } 
    return 0;
  }
  
  @Override
  public final int getItemCount() {
    return this.items.size();
  }
  
  @Override
  public final void onAttachedToRecyclerView(RecyclerView paramRecyclerView) {
    this.recyclerView = paramRecyclerView;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint("RecyclerView") int paramInt) {
    PatternViewHolder patternViewHolder = (PatternViewHolder)paramViewHolder;
    PatternModel.Item item = this.items.get(paramInt);
    // The progress bar is made visible only when the holder has a preview view and the item has a
    // non-empty image URL to load. Otherwise it is hidden.
    if (patternViewHolder.preview != null && item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
      patternViewHolder.loader.setVisibility(View.VISIBLE);
      ImageLoader2 imageLoader2 = this.imageLoader;
      ImageView imageView = patternViewHolder.preview;
      String str1 = item.getImageUrl();
      ItemImageListener itemImageListener = new ItemImageListener(patternViewHolder);
      ((ImageLoader)imageLoader2).loadImage(imageView, str1, itemImageListener);
    } else {
      patternViewHolder.loader.setVisibility(View.GONE);
    } 
    // Both branches set every indicator (0 is View.VISIBLE, 8 is View.GONE), because a reused
    // holder may still show the other state from a previous row.
    String str = this.selectedKey;
    if (str != null && str.equals(item.getKey())) {
      patternViewHolder.colorLayer.setBackgroundResource(ObShapeDrawableIds.ob_cs_select_bkg_pattern_border);
      patternViewHolder.defaultBorder.setBackgroundResource(ObShapeDrawableIds.ob_cs_bkg_pattern_border_disselected);
      patternViewHolder.selectIcon.setVisibility(0);
    } else {
      patternViewHolder.colorLayer.setBackgroundResource(ObShapeDrawableIds.ob_cs_select_bkg_pattern_border_white_2_radius);
      patternViewHolder.selectIcon.setVisibility(8);
      patternViewHolder.defaultBorder.setBackgroundResource(ObShapeDrawableIds.ob_cs_bkg_pattern_border_default);
    } 
    // A new listener is made on each bind and captures the position as of this bind.
    patternViewHolder.card.setOnClickListener(new PatternClickListener(this, paramInt, patternViewHolder));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    View view = LayoutInflater.from(paramViewGroup.getContext()).inflate(ObShapeLayoutIds.ob_cs_bg_pattern_list, paramViewGroup, false);
    return new PatternViewHolder(view);
  }
  
  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder paramViewHolder) {
    // Releases the preview through the loader when a holder is recycled. This is skipped when the
    // loader or the preview view is null.
    PatternViewHolder patternViewHolder = (PatternViewHolder)paramViewHolder;
    super.onViewRecycled(patternViewHolder);
    ImageLoader2 imageLoader2 = this.imageLoader;
    if (imageLoader2 != null && patternViewHolder.preview != null)
      ((ImageLoader)imageLoader2).clearImage(patternViewHolder.preview); 
  }
  
  /**
   * Holds the views of one ob_cs_bg_pattern_list row, looked up by id once when the holder is
   * created.
   */
  public final class PatternViewHolder extends RecyclerView.ViewHolder {
    final CardView card;
    
    final RelativeLayout colorLayer;
    
    final RelativeLayout defaultBorder;
    
    final ProgressBar loader;
    
    final ImageView preview;
    
    final ImageView selectIcon;
    
    public PatternViewHolder(View param1View) {
      super(param1View);
      this.preview = (ImageView)param1View.findViewById(ObShapeViewIds.imgPattern);
      this.colorLayer = (RelativeLayout)param1View.findViewById(ObShapeViewIds.layColor);
      this.defaultBorder = (RelativeLayout)param1View.findViewById(ObShapeViewIds.layDefaultBorder);
      this.selectIcon = (ImageView)param1View.findViewById(ObShapeViewIds.imgSelectRight);
      this.loader = (ProgressBar)param1View.findViewById(ObShapeViewIds.progressBar);
      this.card = (CardView)param1View.findViewById(ObShapeViewIds.layCardMain);
    }
  }
}
