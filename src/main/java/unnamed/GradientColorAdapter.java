/*
 * Lists gradients for the editor in a RecyclerView and picks a row layout from each item's
 * gradient type. Gradient rows draw a linear, radial or sweep preview and give the item held in
 * selectedItem a highlighted border. Clicking one makes it selected, passes it to the editor's
 * removeLayer and rebinds every row. Static option rows are highlighted when nothing is selected
 * and report choices through onOptionSelected. The listener field must hold an EditorFragment,
 * because the click handlers cast it back to that type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class GradientColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SelectionListener listener;
    public GradientItem selectedItem;
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes the
     * caller makes show after the next notify.
     */
    public ArrayList<GradientItem> items = new ArrayList<>();

    public interface SelectionListener {
    }

    public final class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.divider);
        }
    }

    /**
     * Row for a drawable gradient; its pro label is always hidden with 8, GONE.
     */
    public static final class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientView;
        public CardView selectCard;
        public ImageView selectRight;

        public GradientViewHolder(View view) {
            super(view);
            this.gradientView = (ImageView) view.findViewById(R.id.layGradient);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgSelectGradient);
            this.selectCard = (CardView) view.findViewById(R.id.laySelectGradient);
            this.selectRight = (ImageView) view.findViewById(R.id.imgSelectRight);
            ((ImageView) view.findViewById(R.id.proLabel)).setVisibility(8);
        }
    }

    /**
     * Row for the fixed custom picker option; its border shows whether it is the selected choice.
     */
    public static final class StaticGradientViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout borderLayout;
        public ImageView pickerIcon;

        public StaticGradientViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.cardCustomGradientColorPicker);
            this.pickerIcon = (ImageView) view.findViewById(R.id.imgProGradientColorPicker);
            this.borderLayout = (RelativeLayout) view.findViewById(R.id.noneBorderLayout);
        }
    }

    public GradientColorAdapter(ArrayList<GradientItem> arrayList, EditorFragment editorFragment) {
        this.items = arrayList;
        this.listener = editorFragment;
    }

    /**
     * Only records the item; rows show it after their next bind, such as one from a
     * notifyDataSetChanged by the caller.
     */
    public final void setSelectedItem(GradientItem gradientItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(gradientItem);
        this.selectedItem = gradientItem;
    }

    @Override
    public final int getItemCount() {
        ArrayList<GradientItem> arrayList = this.items;
        // A null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        ArrayList<GradientItem> arrayList = this.items;
        // Type -11 maps to view type 1, -12 maps to 2, and any other non-null type maps to 0. A
        // missing item or type falls back to the default view type. Example: an item of type -12
        // returns 2, which onCreateViewHolder turns into a divider row.
        return arrayList != null && i < arrayList.size() && this.items.get(i) != null && this.items.get(i).getGradientType() != null ? this.items.get(i).getGradientType().intValue() == -11 ? 1 : this.items.get(i).getGradientType().intValue() == -12 ? 2 : 0 : super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList<GradientItem> arrayList = this.items;
        // Null when the position lies past the end of the list, which makes the gradient branch
        // return without binding anything.
        final GradientItem item = (arrayList == null || arrayList.size() <= 0 || i >= this.items.size()) ? null : this.items.get(i);
        if (viewHolder instanceof GradientViewHolder) {
            GradientViewHolder gradientViewHolder = (GradientViewHolder) viewHolder;
            if (gradientViewHolder != null) {
                if (item != null) {
                    if (gradientViewHolder.selectCard != null && gradientViewHolder.selectRight != null) {
                        GradientItem selected = this.selectedItem;
                        // Selection is decided by ActivityUtils.isSameItem against selectedItem.
                        // Both branches keep the tick hidden and differ only in the border
                        // drawable.
                        if (selected == null || !ActivityUtils.isSameItem(selected, item)) {
                            gradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            gradientViewHolder.selectRight.setVisibility(8);
                        } else {
                            gradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            gradientViewHolder.selectRight.setVisibility(8);
                        }
                    }
                    // Nothing is drawn unless the item has at least two colors and a gradient
                    // type. Types other than 0, 1 and 2 also leave the view unchanged.
                    if (gradientViewHolder.gradientView != null && item.getColorList() != null && item.getColorList().length >= 2 && item.getGradientType() != null) {
                        if (item.getGradientType().intValue() == 0) {
                            // A missing angle draws the linear gradient at 0 degrees.
                            if (item.getAngle() == null || item.getColorList() == null || item.getColorList().length < 2) {
                                GradientBuilder linear = GradientBuilder.linear();
                                linear.setAngle(0.0f);
                                linear.setColors(ActivityUtils.toColorInts(item.getColorList()));
                                linear.into(gradientViewHolder.gradientView);
                            } else {
                                GradientBuilder linear2 = GradientBuilder.linear();
                                linear2.setAngle(item.getAngle());
                                linear2.setColors(ActivityUtils.toColorInts(item.getColorList()));
                                linear2.into(gradientViewHolder.gradientView);
                            }
                        } else if (item.getGradientType().intValue() == 1) {
                            // A missing or non-positive radius is replaced by 100 and written back
                            // into the item, so the list model itself changes; for example, -5
                            // becomes 100.
                            if (item.getGradientRadius() != null && item.getGradientRadius().floatValue() > 0.0f) {
                                item.setGradientRadius(item.getGradientRadius());
                            } else {
                                item.setGradientRadius(100.0f);
                            }
                            GradientBuilder radial = GradientBuilder.radial(item.getGradientRadius().floatValue());
                            radial.setColors(ActivityUtils.toColorInts(item.getColorList()));
                            radial.into(gradientViewHolder.gradientView);
                        } else if (item.getGradientType().intValue() == 2) {
                            GradientBuilder sweep = GradientBuilder.sweep();
                            // The item's angle is passed as it is, without the default that the
                            // linear case applies.
                            sweep.setAngle(item.getAngle());
                            sweep.setColors(ActivityUtils.toColorInts(item.getColorList()));
                            sweep.into(gradientViewHolder.gradientView);
                        }
                    }
                    gradientViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            GradientItem clicked = item;
                            if (clicked != null) {
                                // The click uses the item captured at bind time, not a position
                                // looked up later.
                                GradientColorAdapter.this.selectedItem = clicked;
                            }
                            if (GradientColorAdapter.this.listener != null) {
                                // The editor is reached through the fragment's host. Without an
                                // editor, the selection still changes and the rows still refresh.
                                EditorCallbacks editorCallbacks = ((EditorFragment) GradientColorAdapter.this.listener).host.editor;
                                if (editorCallbacks != null) {
                                    editorCallbacks.removeLayer(clicked);
                                }
                            }
                            RecyclerView.ViewHolder clickedHolder = viewHolder;
                            if (((GradientViewHolder) clickedHolder).selectRight != null) {
                                ((GradientViewHolder) clickedHolder).selectRight.setVisibility(8);
                            }
                            // Rebinding every row moves the highlighted border from the old
                            // selection to the new one.
                            GradientColorAdapter.this.notifyDataSetChanged();
                        }
                    });
                    return;
                }
                return;
            }
        }
        if (viewHolder instanceof StaticGradientViewHolder) {
            StaticGradientViewHolder staticGradientViewHolder = (StaticGradientViewHolder) viewHolder;
            if (staticGradientViewHolder.itemView != null) {
                RelativeLayout relativeLayout = staticGradientViewHolder.borderLayout;
                if (relativeLayout != null) {
                    // With no gradient selected, this option counts as the selected one, so its
                    // border gets the highlighted drawable.
                    if (this.selectedItem == null) {
                        relativeLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        relativeLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                }
                if (staticGradientViewHolder.pickerIcon != null) {
                    // The picker icon is shown (0, VISIBLE) unless an ad-free purchase is
                    // recorded, in which case it is hidden with 8, GONE.
                    if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                        staticGradientViewHolder.pickerIcon.setVisibility(0);
                    } else {
                        staticGradientViewHolder.pickerIcon.setVisibility(8);
                    }
                }
                RelativeLayout relativeLayout2 = staticGradientViewHolder.borderLayout;
                if (relativeLayout2 != null) {
                    relativeLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            // Border clicks send option 4 and refresh all rows; clicks elsewhere
                            // on the row send option 1 without a refresh.
                            if (GradientColorAdapter.this.listener != null) {
                                ((EditorFragment) GradientColorAdapter.this.listener).onOptionSelected(4);
                            }
                            GradientColorAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
                staticGradientViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if (GradientColorAdapter.this.listener != null) {
                            ((EditorFragment) GradientColorAdapter.this.listener).onOptionSelected(1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates a gradient row, 1 the static option, and anything else, including
        // 2, a divider.
        if (i == 0) {
            return new GradientViewHolder(CommonUtils3.inflateView(viewGroup, R.layout.item_gradient_color_list, null));
        }
        if (i == 1) {
            return new StaticGradientViewHolder(CommonUtils3.inflateView(viewGroup, R.layout.item_static_gradient_color_option, null));
        }
        return new DividerViewHolder(CommonUtils3.inflateView(viewGroup, R.layout.item_divider, null));
    }
}
