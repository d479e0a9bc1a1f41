/*
 * RecyclerView adapter over a list of GradientItem in which a null entry becomes a static cell
 * holding the "none" and "plus" cards and every other entry becomes a gradient preview card.
 * getItemViewType and onCreateViewHolder pair up on view type 1 for null and 0 for non-null.
 * onBindViewHolder draws each preview with GradientBuilder as linear (type 0), radial (type 1) or
 * sweep (type 2) and marks the card matching selectedGradient, using isSameGradient. Taps update
 * selectedGradient, report to listener and then call notifyDataSetChanged, so every visible row
 * redraws its highlight.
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
import java.util.Arrays;
import java.util.Objects;

public final class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case the adapter shows no rows. A null element marks the position of
     * the static options cell.
     */
    public ArrayList<GradientItem> gradients;
    public ItemSelectListener listener;
    public GradientItem selectedGradient;

    public GradientAdapter(ArrayList<GradientItem> gradients) {
        new ArrayList<>();
        this.gradients = gradients;
    }

    /**
     * Two items match only if both are non-null, have element-wise equal color arrays and have
     * equal non-null types. Linear (0) and sweep (2) items then also compare angles, while any
     * other type compares radii. For example, two linear items with the same colors and angles 45
     * and 90 do not match. For types other than 0 and 2, the first item's radius must be non-null,
     * because equals is called on it.
     */
    public boolean isSameGradient(GradientItem gradientItem, GradientItem gradientItem2) {
        if (gradientItem == null || gradientItem2 == null || !Arrays.equals(gradientItem.getColorList(), gradientItem2.getColorList()) || gradientItem.getGradientType() == null || gradientItem2.getGradientType() == null) {
            return false;
        }
        if (gradientItem.getGradientType().equals(gradientItem2.getGradientType())) {
            if (gradientItem.getGradientType().intValue() != 0 && gradientItem.getGradientType().intValue() != 2) {
                return gradientItem.getGradientRadius().equals(gradientItem2.getGradientRadius());
            }
            return Objects.equals(gradientItem.getAngle(), gradientItem2.getAngle());
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (gradients == null) {
            return 0;
        }
        return gradients.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry selects view type 1 (the static options cell) and anything else selects
        // type 0, matching the layouts chosen in onCreateViewHolder.
        return gradients.get(i) == null ? 1 : 0;
    }

    public void setSelectedGradient(GradientItem gradientItem) {
        Objects.toString(gradientItem);
        // No refresh is triggered here, so rows already on screen keep their old highlight until
        // the caller notifies the adapter.
        this.selectedGradient = gradientItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GradientItem gradientItem;
        // A null list, an empty list or an index past the end gives a null item. A gradient holder
        // with a null item then returns without binding anything.
        if (gradients == null || gradients.size() <= 0 || i >= gradients.size()) {
            gradientItem = null;
        } else {
            gradientItem = gradients.get(i);
        }
        if (holder instanceof GradientViewHolder) {
            GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;
            if (gradientViewHolder != null) {
                if (gradientItem != null) {
                    // Owners of the ad-free purchase never see the pro label. Otherwise isFree ==
                    // 1 hides it, any other value shows it, and a null isFree leaves the label as
                    // it was.
                    if (AppPreferences.getInstance().isPurchasedAdFree()) {
                        if (gradientViewHolder.proLabel != null) {
                            gradientViewHolder.proLabel.setVisibility(View.GONE);
                        }
                    } else if (gradientItem.getIsFree() != null && gradientViewHolder.proLabel != null) {
                        ImageView imageView = gradientViewHolder.proLabel;
                        int visibility;
                        if (gradientItem.getIsFree().intValue() == 1) {
                            visibility = View.GONE;
                        } else {
                            visibility = View.VISIBLE;
                        }
                        imageView.setVisibility(visibility);
                    }

                    // A preview is drawn only with at least two colors and a known type. An item
                    // that fails this keeps whatever image the recycled holder showed before.
                    if (gradientViewHolder.gradientImage != null && gradientItem.getColorList() != null && gradientItem.getColorList().length >= 2 && gradientItem.getGradientType() != null) {
                        if (gradientItem.getGradientType().intValue() == 0) {

                            if (gradientItem.getAngle() == null || gradientItem.getColorList() == null || gradientItem.getColorList().length < 2) {
                                GradientBuilder linearBuilder = GradientBuilder.linear();
                                linearBuilder.setAngle(0.0f);
                                linearBuilder.setColors(ActivityUtils.toIntArray(gradientItem.getColorList()));
                                linearBuilder.into(gradientViewHolder.gradientImage);
                            } else {
                                GradientBuilder linearBuilder = GradientBuilder.linear();
                                linearBuilder.setAngle(gradientItem.getAngle());
                                linearBuilder.setColors(ActivityUtils.toIntArray(gradientItem.getColorList()));
                                linearBuilder.into(gradientViewHolder.gradientImage);
                            }
                        } else if (gradientItem.getGradientType().intValue() == 1) {

                            // A null or non-positive radius is replaced with 100 and written back
                            // into the item itself. Later isSameGradient checks therefore compare
                            // against 100, not the original value.
                            if (gradientItem.getGradientRadius() == null || gradientItem.getGradientRadius().floatValue() <= 0.0f) {
                                gradientItem.setGradientRadius(Float.valueOf(100.0f));
                            } else {
                                gradientItem.setGradientRadius(gradientItem.getGradientRadius());
                            }
                            GradientBuilder radialBuilder = GradientBuilder.radial(gradientItem.getGradientRadius().floatValue());
                            radialBuilder.setColors(ActivityUtils.toIntArray(gradientItem.getColorList()));
                            radialBuilder.into(gradientViewHolder.gradientImage);
                        } else if (gradientItem.getGradientType().intValue() == 2) {
                            GradientBuilder sweepBuilder = GradientBuilder.sweep();
                            sweepBuilder.setAngle(gradientItem.getAngle());
                            sweepBuilder.setColors(ActivityUtils.toIntArray(gradientItem.getColorList()));
                            sweepBuilder.into(gradientViewHolder.gradientImage);
                        }
                    }
                    // The border and the check icon change together, so a card is either fully
                    // marked as selected or fully unmarked.
                    if (gradientViewHolder.selectBorder != null && gradientViewHolder.selectedIcon != null) {
                        if (isSameGradient(this.selectedGradient, gradientItem)) {
                            gradientViewHolder.selectBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            gradientViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        } else {
                            gradientViewHolder.selectBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            gradientViewHolder.selectedIcon.setVisibility(View.GONE);
                        }
                    }
                    // The position is read when the tap happens, because rows can move after
                    // binding. A result of -1 means the holder no longer has a position, and the
                    // tap is ignored. selectedGradient is set before the listener runs so the
                    // listener sees the new selection, and notifyDataSetChanged then clears the
                    // mark from the previous card.
                    gradientViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (listener != null && holder != null && holder.getBindingAdapterPosition() > -1) {
                                selectedGradient = gradientItem;
                                listener.onItemClick(holder.getBindingAdapterPosition(), gradientItem);
                                if (((GradientViewHolder) holder).selectedIcon != null) {
                                    ((GradientViewHolder) holder).selectedIcon.setVisibility(View.VISIBLE);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                return;
            }
        }
        // The static cell shows the selected border only while no gradient is selected, which is
        // the state set by its "none" card.
        if (holder instanceof StaticViewHolder) {
            StaticViewHolder staticViewHolder = (StaticViewHolder) holder;
            if (staticViewHolder != null) {
                if (staticViewHolder.transBorder != null) {

                    if (this.selectedGradient != null) {
                        staticViewHolder.transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);

                    } else {
                        staticViewHolder.transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);

                    }
                }
                if (staticViewHolder.proLabel != null) {
                    ImageView imageView2 = staticViewHolder.proLabel;
                    int visibility;
                    // The static cell's pro label depends only on the purchase state, since it has
                    // no item to supply an isFree flag.
                    if (AppPreferences.getInstance().isPurchasedAdFree()) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    imageView2.setVisibility(visibility);
                }
                if (staticViewHolder.noneCard != null) {
                    staticViewHolder.noneCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (listener != null && holder != null && holder.getBindingAdapterPosition() > -1) {
                                // Reports the tap with an empty string in place of an item and
                                // clears the selection. The refresh then moves the highlight onto
                                // this cell.
                                listener.onItemClick(holder.getBindingAdapterPosition(), "");
                                selectedGradient = null;
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
                if (staticViewHolder.plusCard != null) {
                    staticViewHolder.plusCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (listener != null && holder != null && holder.getBindingAdapterPosition() > -1) {
                                // The plus card only reports onItemChecked with TRUE. It leaves
                                // the selection unchanged and does not refresh the list.
                                listener.onItemChecked(holder.getBindingAdapterPosition(), Boolean.TRUE);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 is a gradient preview card, and any other type gets the static options
        // layout.
        if (i == 0) {
            return new GradientViewHolder(ListUtils.inflateView(viewGroup, R.layout.card_gradient, null));
        }
        return new StaticViewHolder(ListUtils.inflateView(viewGroup, R.layout.text_background_gradient_static_options, null));
    }

    /**
     * findViewById returns null for ids missing from the layout, which is why onBindViewHolder
     * null-checks each of these fields.
     */
    public static final class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientImage;
        public CardView selectBorder;
        public ImageView selectedIcon;
        public ImageView proLabel;

        public GradientViewHolder(View view) {
            super(view);
            this.gradientImage = (ImageView) view.findViewById(R.id.layGradient);
            ImageView imgSelectIconBg = (ImageView) view.findViewById(R.id.imgSelectGradient);
            this.selectBorder = (CardView) view.findViewById(R.id.laySelectGradient);
            this.selectedIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
            this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        }
    }

    public static final class StaticViewHolder extends RecyclerView.ViewHolder {

        public CardView noneCard;
        public CardView plusCard;
        public RelativeLayout transBorder;
        public ImageView proLabel;

        public StaticViewHolder(View view) {
            super(view);
            ImageView gradientImage = (ImageView) view.findViewById(R.id.layGradient);
            this.noneCard = (CardView) view.findViewById(R.id.cardNone);
            this.plusCard = (CardView) view.findViewById(R.id.cardPlus);
            this.transBorder = (RelativeLayout) view.findViewById(R.id.transBorderlayout);
            this.proLabel = (ImageView) view.findViewById(R.id.proLabel);

        }
    }
}
