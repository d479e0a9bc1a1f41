/*
 * Shows a list of gradient swatches in a RecyclerView and reports taps through ItemSelectListener.
 * A null entry becomes a custom tile; every other entry becomes a swatch drawn by GradientBuilder
 * according to its type, with a pro badge for items whose isFree is not 1 unless the ad-free
 * purchase is recorded in PrefsStore. The selected swatch is kept in selectedGradient and matched
 * by content through isSameGradient, so a separately built item with the same colors and angle or
 * radius still shows as selected. Tapping a swatch updates the selection and rebinds all rows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class GradientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; null is allowed and yields a count of zero.
     */
    public List<GradientItem> gradients;
    public ItemSelectListener listener;
    public GradientItem selectedGradient;

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify call.
     */
    public GradientListAdapter(ArrayList arrayList) {
        new ArrayList();
        this.gradients = arrayList;
    }

    /**
     * Two items match only when neither is null, their color arrays are equal element by element
     * and their types are equal and non-null. Example: two type-0 items with the same colors and
     * angles 45 and 45 match, while two type-1 items with radii 100 and 50 do not.
     */
    public final boolean isSameGradient(GradientItem gradientItem, GradientItem gradientItem2) {
        if (gradientItem == null || gradientItem2 == null || !Arrays.equals(gradientItem.getColorList(), gradientItem2.getColorList()) || gradientItem.getGradientType() == null || gradientItem2.getGradientType() == null || !gradientItem.getGradientType().equals(gradientItem2.getGradientType())) {
            return false;
        } else {
            // Types 0 and 2 are compared by angle, the others by radius.
            if (gradientItem.getGradientType().intValue() == 0 || gradientItem.getGradientType().intValue() == 2) {
                // Objects.equals lets two null angles count as equal.
                return Objects.equals(gradientItem.getAngle(), gradientItem2.getAngle());
            } else {
                return gradientItem.getGradientRadius().equals(gradientItem2.getGradientRadius());
            }
        }
    }

    @Override
    public final int getItemCount() {
        List<GradientItem> list = this.gradients;
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Null entries get type 1 and non-null ones type 0; onCreateViewHolder picks the layout
        // from this.
        return this.gradients.get(i) == null ? 1 : 0;
    }

    /**
     * Only stores the item; rows show the new selection the next time they are bound, so callers
     * refresh the adapter themselves.
     */
    public final void setSelectedGradient(GradientItem gradientItem) {
        Objects.toString(gradientItem);
        this.selectedGradient = gradientItem;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final GradientItem gradientItem;
        // Out-of-range or empty-list positions bind as a null item rather than throwing.
        if (this.gradients != null && this.gradients.size() > 0 && i < this.gradients.size()) {
            gradientItem = this.gradients.get(i);
        } else {
            gradientItem = null;
        }
        boolean isGradientHolder = holder instanceof GradientViewHolder;
        int visibility = 0;
        if (isGradientHolder) {
            GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;
            if (gradientViewHolder != null) {
                // A swatch row bound with a null item returns below without touching its views.
                if (gradientItem != null) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE: with no ad-free purchase
                    // the badge shows unless isFree is 1, and with the purchase it is hidden. When
                    // isFree is null the badge keeps whatever state the recycled view had.
                    if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                        if (gradientItem.getIsFree() != null) {
                            ImageView imageView = gradientViewHolder.proLabelImage;
                            if (imageView != null) {
                                imageView.setVisibility(gradientItem.getIsFree().intValue() == 1 ? 8 : 0);
                            }
                        }
                    } else {
                        ImageView imageView2 = gradientViewHolder.proLabelImage;
                        if (imageView2 != null) {
                            imageView2.setVisibility(8);
                        }
                    }
                    // Drawing needs the image view, a known type and at least two colors; types
                    // other than 0, 1 and 2 draw nothing.
                    if (gradientViewHolder.gradientView != null && gradientItem.getColorList() != null && gradientItem.getColorList().length >= 2 && gradientItem.getGradientType() != null) {
                        if (gradientItem.getGradientType().intValue() == 0) {
                            // The outer check already guarantees two or more colors, so this
                            // branch runs only when the angle is null, drawing at 0 degrees.
                            if (gradientItem.getAngle() == null || gradientItem.getColorList() == null || gradientItem.getColorList().length < 2) {
                                GradientBuilder linear = GradientBuilder.linear();
                                linear.setAngle(0.0f);
                                linear.setColors(ActivityUtils.copyColors(gradientItem.getColorList()));
                                linear.into(gradientViewHolder.gradientView);
                            } else {
                                GradientBuilder angledLinear = GradientBuilder.linear();
                                angledLinear.setAngle(gradientItem.getAngle());
                                angledLinear.setColors(ActivityUtils.copyColors(gradientItem.getColorList()));
                                angledLinear.into(gradientViewHolder.gradientView);
                            }
                        } else if (gradientItem.getGradientType().intValue() == 1) {
                            // A missing or non-positive radius is replaced by 100 and written back
                            // into the item itself, so later matching in isSameGradient sees 100:
                            // a radius of 0 becomes radial(100).
                            if (gradientItem.getGradientRadius() != null && gradientItem.getGradientRadius().floatValue() > 0.0f) {
                                gradientItem.setGradientRadius(gradientItem.getGradientRadius());
                            } else {
                                gradientItem.setGradientRadius(100.0f);
                            }
                            GradientBuilder radial = GradientBuilder.radial(gradientItem.getGradientRadius().floatValue());
                            radial.setColors(ActivityUtils.copyColors(gradientItem.getColorList()));
                            radial.into(gradientViewHolder.gradientView);
                        } else if (gradientItem.getGradientType().intValue() == 2) {
                            GradientBuilder sweep = GradientBuilder.sweep();
                            sweep.setAngle(gradientItem.getAngle());
                            sweep.setColors(ActivityUtils.copyColors(gradientItem.getColorList()));
                            sweep.into(gradientViewHolder.gradientView);
                        }
                    }
                    // Selected rows get the highlighted border and the check mark, others the
                    // white border with the mark hidden.
                    if (gradientViewHolder.selectCardView != null && gradientViewHolder.selectRightImage != null) {
                        if (isSameGradient(this.selectedGradient, gradientItem)) {
                            gradientViewHolder.selectCardView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            gradientViewHolder.selectRightImage.setVisibility(0);
                        } else {
                            gradientViewHolder.selectCardView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            gradientViewHolder.selectRightImage.setVisibility(8);
                        }
                    }
                    gradientViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (GradientListAdapter.this.listener != null) {
                                RecyclerView.ViewHolder clickedHolder = holder;
                                // getBindingAdapterPosition returns -1, RecyclerView.NO_POSITION,
                                // when the row has no bound position, such as during removal, so
                                // such taps are ignored.
                                if (clickedHolder != null && clickedHolder.getBindingAdapterPosition() > -1) {
                                    // The selection is stored before the listener runs, so the
                                    // listener already sees the new item in selectedGradient.
                                    GradientListAdapter.this.selectedGradient = gradientItem;
                                    GradientListAdapter.this.listener.onItemClick(holder.getBindingAdapterPosition(), gradientItem);
                                    ImageView selectRightImage = ((GradientViewHolder) holder).selectRightImage;
                                    if (selectRightImage != null) {
                                        selectRightImage.setVisibility(0);
                                    }
                                    // Rebinding every row is what removes the border and check
                                    // mark from the previously selected swatch.
                                    GradientListAdapter.this.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                return;
            }
        }
        // Custom tiles only show a pro badge, hidden after the ad-free purchase, and report taps
        // through onItemChecked with TRUE; they never change selectedGradient.
        if (holder instanceof CustomViewHolder) {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (customViewHolder != null) {
                ImageView proLabelImage = customViewHolder.proLabelImage;
                if (proLabelImage != null) {
                    proLabelImage.setVisibility(PrefsStore.getInstance().isPurchasedAdFree() ? 8 : visibility);
                }
                customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (GradientListAdapter.this.listener != null) {
                            RecyclerView.ViewHolder clickedHolder = holder;
                            if (clickedHolder != null && clickedHolder.getBindingAdapterPosition() > -1) {
                                GradientListAdapter.this.listener.onItemChecked(holder.getBindingAdapterPosition(), Boolean.TRUE);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 inflates the swatch layout; any other type, in practice 1, inflates the custom
        // tile.
        if (i == 0) {
            return new GradientViewHolder(ListUtils.inflateView(viewGroup, R.layout.card_gradient, null));
        }
        return new CustomViewHolder(ListUtils.inflateView(viewGroup, R.layout.card_gradient_custom, null));
    }

    /**
     * Holder for the custom tile; only the pro badge is kept as a field.
     */
    public static final class CustomViewHolder extends RecyclerView.ViewHolder {
        public ImageView proLabelImage;

        public CustomViewHolder(View view) {
            super(view);
            ImageView gradientImage = (ImageView) view.findViewById(R.id.layGradient);
            this.proLabelImage = (ImageView) view.findViewById(R.id.proLabel);
        }
    }

    /**
     * Holder for a swatch: the gradient image, the card whose border marks selection, the check
     * mark and the pro badge. Views missing from the layout come back null from findViewById,
     * which the bind code checks for.
     */
    public static final class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientView;
        public ImageView proLabelImage;
        public CardView selectCardView;
        public ImageView selectRightImage;

        public GradientViewHolder(View view) {
            super(view);
            this.gradientView = (ImageView) view.findViewById(R.id.layGradient);
            ImageView selectGradientImage = (ImageView) view.findViewById(R.id.imgSelectGradient);
            this.selectCardView = (CardView) view.findViewById(R.id.laySelectGradient);
            this.selectRightImage = (ImageView) view.findViewById(R.id.imgSelectRight);
            this.proLabelImage = (ImageView) view.findViewById(R.id.proLabel);
        }
    }
}
