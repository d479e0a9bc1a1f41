/*
 * Backs a RecyclerView of color swatches plus an options row. The colors list drives both: an
 * Integer entry shows a swatch, and a null entry shows the options row. Tapping a swatch reports
 * its color to the listener, stores its position and rebinds every row, and onBindViewHolder then
 * draws the highlight from selectedPosition alone. The option cards forward a padding code to
 * editorCallbacks when it is set. selectColor lets callers preselect a swatch by color value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerView.h<RecyclerView.f0> {
  public EditorCallbacks editorCallbacks;
  public RecyclerView recyclerView;
  public View selectedView;
  /**
   * Replaced by the constructor's list; getItemCount treats null as no rows.
   */
  public ArrayList<Integer> colors = new ArrayList();
  public static final int DEFAULT_POSITION = 0;
  /**
   * -1 means no swatch is highlighted; it is also what indexOf returns when selectColor gets a
   * color not in the list.
   */
  public int selectedPosition = -1;
  
  public OnColorSelectListener colorSelectListener;

  /**
   * Stores the caller's list itself, so later changes to it show after the next notify.
   */
  public ColorPickerAdapter(ArrayList<Integer> paramArrayList, ColorDialogHost paramOnColorSelectListener) {
    this.colorSelectListener = paramOnColorSelectListener;
    this.colors = paramArrayList;
  }
  
  /**
   * Finds the position by value and clears selectedView, so the next tap takes the first branch of
   * the click handler. For colors [red, blue], selectColor(blue) sets position 1. No notify is
   * sent, so the highlight shows on the next rebind.
   */
  public final void selectColor(int paramInt) {
    this.selectedView = null;
    this.selectedPosition = this.colors.indexOf(Integer.valueOf(paramInt));
  }
  
  @Override
  public final int getItemCount() {
    if (this.colors != null)
      return this.colors.size(); 
    return 0;
  }

  // A null entry marks the options row
  @Override
  public final int getItemViewType(int itemType) {
    // Type 1 builds an OptionViewHolder and type 0 a ColorViewHolder in onCreateViewHolder.
    if (this.colors.get(itemType) == null) {
      return 1;
    } else {
      return 0;
    }
  }
  
  @Override
  public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // Kept so the click handler can map a tapped view to its position and look up the previously
    // highlighted holder.
    this.recyclerView = recyclerView;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.f0 holder, int position) {
    if (holder instanceof ColorViewHolder) {
      final ColorViewHolder colorHolder = (ColorViewHolder) holder;
      // Only non-null entries reach here, since null entries get view type 1.
      colorHolder.colorCard.setCardBackgroundColor(((Integer) this.colors.get(position)).intValue());
      if (this.selectedPosition == position) {
        colorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
        colorHolder.selectedIcon.setVisibility(View.VISIBLE);
      } else {
        colorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        colorHolder.selectedIcon.setVisibility(View.GONE);
      } 
      colorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              // Position is read from the RecyclerView at tap time rather than captured at bind
              // time, so it stays correct if rows moved since binding.
              int layoutPosition = ColorPickerAdapter.this.recyclerView
                    .getChildLayoutPosition(view);
              // Null when the old selection is off screen or selectedPosition is -1, in which case
              // nothing is cleared.
              ColorPickerAdapter.ColorViewHolder colorViewHolder = (ColorPickerAdapter.ColorViewHolder) ColorPickerAdapter.this.recyclerView
                      .findViewHolderForAdapterPosition(ColorPickerAdapter.this.selectedPosition);
              if (colorViewHolder != null) {
                int i = DEFAULT_POSITION;
                colorViewHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                colorHolder.selectedIcon.setVisibility(View.GONE);
              }
              // Both branches report the color and store the position and view. They differ only
              // in drawing this row plain on the first tap after construction or selectColor, and
              // highlighted afterwards.
              if (ColorPickerAdapter.this.selectedView == null) {
                int i = DEFAULT_POSITION;
                ColorPickerAdapter.OnColorSelectListener onColorSelectListener = ColorPickerAdapter.this.colorSelectListener;

                int i1 = ((Integer) ColorPickerAdapter.this.colors.get(layoutPosition))
                        .intValue();
                ((ColorDialogHost) onColorSelectListener).onColorSelected(i1);
                ColorPickerAdapter.this.selectedPosition = layoutPosition;
                colorHolder.colorLayout
                        .setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                colorHolder.selectedIcon.setVisibility(View.GONE);
                ColorPickerAdapter.this.selectedView = view;
              } else {
                int i = DEFAULT_POSITION;
                ColorPickerAdapter.OnColorSelectListener onColorSelectListener = ColorPickerAdapter.this.colorSelectListener;

                int i2 = ((Integer) ColorPickerAdapter.this.colors.get(layoutPosition)).intValue();
                ((ColorDialogHost) onColorSelectListener).onColorSelected(i2);
                ColorPickerAdapter.this.selectedPosition = layoutPosition;
                colorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                colorHolder.selectedIcon.setVisibility(View.VISIBLE);
                ColorPickerAdapter.this.selectedView = view;
              }
              // Rebinding every row redraws all highlights from selectedPosition, which overrides
              // the direct drawing above.
              ColorPickerAdapter.this.notifyDataSetChanged();
            }
          });

    } else {
      OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
      // Only an options row at position 0 shows the canvas and picker cards; an options row
      // anywhere else shows none, and the transparent border stays hidden in both cases.
      if (position == 0) {
        optionViewHolder.canvasColorCard.setVisibility(View.VISIBLE);
        optionViewHolder.colorPickerCard.setVisibility(View.VISIBLE);
        optionViewHolder.transparentBorderLayout.setVisibility(View.GONE);
      } else {
        optionViewHolder.canvasColorCard.setVisibility(View.GONE);
        optionViewHolder.colorPickerCard.setVisibility(View.GONE);
        optionViewHolder.transparentBorderLayout.setVisibility(View.GONE);
      }
        if (optionViewHolder.canvasProLabel != null && optionViewHolder.colorProLabel != null) {
            // Pro labels are hidden once the ad-free purchase is recorded, and only when both
            // label views exist in the layout.
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                optionViewHolder.canvasProLabel.setVisibility(View.GONE);
                optionViewHolder.colorProLabel.setVisibility(View.GONE);
            } else {
                optionViewHolder.canvasProLabel.setVisibility(View.VISIBLE);
                optionViewHolder.colorProLabel.setVisibility(View.VISIBLE);
            }
        }
      optionViewHolder.canvasColorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              // Padding codes sent to editorCallbacks are 2 for canvas color, 3 for transparent
              // border and 1 for the color picker; with no callbacks set, a tap does nothing.
              if (ColorPickerAdapter.this.editorCallbacks != null) {
                int i = DEFAULT_POSITION;
                ColorPickerAdapter.this.editorCallbacks.setPadding(2);
              } else {
                int i = DEFAULT_POSITION;
              }
            }
          });

        optionViewHolder.transparentBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ColorPickerAdapter.this.editorCallbacks != null) {
                    ColorPickerAdapter.this.editorCallbacks.setPadding(3);
                } else {
                    int i = DEFAULT_POSITION;
                }
            }
        });
      optionViewHolder.colorPickerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              int i = DEFAULT_POSITION;
              if (ColorPickerAdapter.this.editorCallbacks != null)
                ColorPickerAdapter.this.editorCallbacks.setPadding(1);
            }
          });
    }
  }
  
  @Override
  public final RecyclerView.f0 onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    // Type 0 inflates the swatch layout; any other type inflates the options layout.
    if (paramInt == 0)
      return (RecyclerView.f0)new ColorViewHolder(Colors.inflateView(paramViewGroup, R.layout.background_bg_color_list, null));
    return (RecyclerView.f0)new OptionViewHolder(
            Colors.inflateView(paramViewGroup, R.layout.sticker_color_static_options, null));
  }

  /**
   * Declares no methods; the constructor takes a ColorDialogHost and the click handler casts back
   * to it to call onColorSelected.
   */
  public static interface OnColorSelectListener {
  }

  public static final class ColorViewHolder extends RecyclerView.f0 {
    public CardView colorCard;
    public RelativeLayout colorLayout;
    public ImageView selectedIcon;
    
    public ColorViewHolder(View param1View) {
      super(param1View);
      this.colorCard = (CardView)param1View.findViewById(R.id.color_picker_view);
      this.colorLayout = (RelativeLayout)param1View.findViewById(R.id.layColor);
      this.selectedIcon = (ImageView)param1View.findViewById(R.id.imgSelectRight);
    }
  }
  
  public final class OptionViewHolder extends RecyclerView.f0 {
    public CardView colorPickerCard;
    public CardView canvasColorCard;
    public RelativeLayout transparentBorderLayout;
    public ImageView canvasProLabel;
    public ImageView colorProLabel;
    
    public OptionViewHolder(View param1View) {
      super(param1View);
      this.colorPickerCard = (CardView)param1View.findViewById(R.id.cardColorPicker);
      this.canvasColorCard = (CardView)param1View.findViewById(R.id.cardCanvasColorPicker);
      this.transparentBorderLayout = (RelativeLayout) param1View.findViewById(R.id.transBorderlayout);
      // Hidden at creation, and onBindViewHolder hides it again on every bind.
      this.transparentBorderLayout.setVisibility(View.GONE);
      this.canvasProLabel = (ImageView) param1View.findViewById(R.id.proLabelCanvasColorPicker);
      this.colorProLabel = (ImageView) param1View.findViewById(R.id.proLabelColorPicker);
    }
  }
}
