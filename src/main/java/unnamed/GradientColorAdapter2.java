/*
 * Shows gradient swatches in a RecyclerView, drawing each from its color list with the
 * adapter-wide gradientType. selectedIndex is the shared selection state: indexOfColors sets it
 * when a color array matches an item, and onBindViewHolder compares each position against it to
 * show a border and check mark. Items that are not free show a pro badge unless DialogHelper
 * reports a purchase. Taps are handed to GradientItemClickListener with the adapter, the bound
 * position and the holder.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientColorAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<GradientItem> colorItems;
    public final ColorSelectListener selectListener;
    /**
     * -1 means no swatch is selected, since no position equals it.
     */
    public int selectedIndex = -1;
    public RecyclerView recyclerView;
    public int gradientType = 0;

    public GradientColorAdapter2(GradientPicker.GradientCallback selectListener, ArrayList<GradientItem> colorItems) {
        this.colorItems = colorItems;
        this.selectListener = selectListener;
    }

    /**
     * Returns the first position whose color list equals colors element by element, storing it in
     * selectedIndex; a null or empty list, or no match, returns -1 and leaves selectedIndex as it
     * was. The adapter is not notified here, so views show the new selection only after they are
     * rebound.
     */
    public int indexOfColors(int[] colors) {

        if (colorItems != null && colorItems.size() > 0) {
            for (GradientItem obj : colorItems) {
                int[] gradientColors = obj.getColorList();

                if (Arrays.equals(gradientColors, colors)) {
                    selectedIndex = colorItems.indexOf(obj);
                    return selectedIndex;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GradientViewHolder gradientViewHolder = null;

        if (holder instanceof GradientViewHolder) {
            gradientViewHolder = (GradientViewHolder) holder;
        }

        if (gradientViewHolder != null) {
            final GradientItem currentItem = colorItems.get(position);

            gradientViewHolder.bindGradient(currentItem);

            // Creates the shared DialogHelper on first use, so the purchase check below never
            // reads a null instance.
            if (DialogHelper.instance == null) {
                DialogHelper.instance = new DialogHelper();
            }

            boolean isAdAllow = false;

            // A purchase, or isFree equal to 1, hides the badge; any other isFree value shows it.
            if (DialogHelper.instance.isPurchased) {
                isAdAllow = true;
            }else if (currentItem.getIsFree() == 1) {
                isAdAllow = true;
            }

            if (!isAdAllow) {
                gradientViewHolder.proBadge.setVisibility(View.VISIBLE);
            }else{
                gradientViewHolder.proBadge.setVisibility(View.GONE);
            }

            if (selectedIndex == position) {
                gradientViewHolder.selectCard.setBackgroundResource(PickerDrawables.ob_color_picker_select_border);
                gradientViewHolder.selectedCheck.setVisibility(View.VISIBLE);
            } else {
                gradientViewHolder.selectCard.setBackgroundResource(PickerDrawables.ob_color_picker_selectborder_transperant);
                gradientViewHolder.selectedCheck.setVisibility(View.GONE);

            }

            final GradientViewHolder finalGradientViewHolder1 = gradientViewHolder;
            // The position passed here is the one at bind time, not read again when the tap
            // happens.
            holder.itemView.setOnClickListener(new GradientItemClickListener(this, position, finalGradientViewHolder1));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the card's root element are not
        // applied against the RecyclerView.
        View coll_view = LayoutInflater.from(parent.getContext()).inflate(PickerLayouts.ob_color_picker_coll_card_gradient, null);
        return new GradientViewHolder(coll_view);
    }

    public final class GradientViewHolder extends RecyclerView.ViewHolder {

        public final ImageView gradientView;
        public final CardView selectCard;
        public final ImageView selectedCheck;

        public final ImageView proBadge;
        public GradientDrawable gradientDrawable;

        public GradientViewHolder(View itemView) {
            super(itemView);
            gradientView = itemView.findViewById(PickerIds.layGradient);
            selectCard = itemView.findViewById(PickerIds.laySelectGradient);
            selectedCheck = itemView.findViewById(PickerIds.imgSelectRight);
            proBadge = itemView.findViewById(PickerIds.proLabel);

        }

        public void bindGradient(GradientItem obj) {

            // An item missing its color list or gradient type leaves the view's current background
            // unchanged.
            if (obj != null && obj.getColorList() != null && obj.getGradientType() != null) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, obj.getColorList());
                // The item's own gradient type is only checked for null; the adapter's
                // gradientType is what is applied, and type 1 (radial) also gets a fixed radius of
                // 20 pixels.
                gradientDrawable.setGradientType(gradientType);

                if (gradientType == 1) {
                    gradientDrawable.setGradientRadius(20f);
                }

                gradientView.setBackground(gradientDrawable);
            }

        }

    }

    /**
     * Has no methods; the constructor stores a GradientPicker.GradientCallback in this type.
     */
    public interface ColorSelectListener {}
}
