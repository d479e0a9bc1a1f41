/*
 * Renders a list of background colors in which each non-null entry becomes a color swatch and each
 * null entry becomes a row of static options (canvas picker, transparent, solid picker), and
 * forwards taps to the listener, which it casts to ObCShapeMainActivity. All rows share the one
 * selectedPosition: a tap first clears the old row's highlight through clearSelection, stores the
 * new position, styles the tapped row, tells the activity, then calls notifyDataSetChanged so
 * every bound row redraws from that field. Picker taps do not change the selection; they log an
 * event, then go to the tracker read from AppConfig2 or ask the activity for option 1 or 2,
 * depending on the premium and ad-loaded flags. The RecyclerView kept from
 * onAttachedToRecyclerView is what lets clearSelection find the old row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

public final class BackgroundColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for non-null color entries; getItemViewType gives null entries type 1, which
     * onCreateViewHolder turns into the static options row.
     */
    public static final int DEFAULT_TYPE = 0;
    public final ArrayList<Integer> colors;
    public final ColorSelectionListener listener;
    /**
     * Adapter index of the highlighted row, or -1 for none; it starts at 0, so the first row is
     * drawn as selected until something else is chosen.
     */
    public int selectedPosition = 0;
    public Context context;
    /**
     * Null until the adapter is attached; while null, clearSelection does nothing and a color tap
     * skips applyColor.
     */
    public RecyclerView recyclerView;
    /**
     * Read once from AppConfig2 at construction and cast to ColorPickerTrackerImpl when used; if
     * it is null, a picker tap by a free user with an ad loaded only logs the event.
     */
    public final ColorPickerTracker presenter;

    public BackgroundColorAdapter(Activity context, ArrayList<Integer> colors, ColorSelectionListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
        presenter = AppConfig2.getInstance().trackingSource;
    }


    @Override
    public int getItemViewType(int position) {
        Integer color = colors.get(position);
        // A null entry marks the static options row, so the list may hold nulls alongside colors.
        return color == null ? 1 : 0;
    }

    /**
     * Only stores the index and requests no rebind, so rows on screen keep their look until the
     * next bind. Example with colors [null, red, blue]: blue gives 2, 9999 gives 0, a color not in
     * the list gives -1 through indexOf, and null gives -1.
     */
    public void setSelectedColor(Integer color) {
        if (color == null) {
            selectedPosition = -1;
        } else if (color == 9999) {
            selectedPosition = 0;
        } else {
            selectedPosition = colors.indexOf(color);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_TYPE) {
            View view = LayoutInflater.from(parent.getContext() ).inflate(R.layout.ob_cs_bg_color_list, null);
            return new ColorViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext() ).inflate(R.layout.ob_cs_bg_static_options, null);
            return new StaticOptionViewHolder(view);
        }
    }

    /**
     * Puts the previously selected row, if it is on screen, back to its unselected look; callers
     * run this before overwriting selectedPosition, because the old holder is found by the old
     * index.
     */
    public static void clearSelection(BackgroundColorAdapter adapter) {
        if (adapter.selectedPosition >= 0 && adapter.recyclerView != null) {
            // This returns null when the old row is off screen or not laid out, and then neither
            // branch runs; that row picks up its unselected look on its next bind.
            RecyclerView.ViewHolder vh = adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition);

            if (vh instanceof StaticOptionViewHolder) {
                StaticOptionViewHolder prev = (StaticOptionViewHolder) vh;
                prev.laySelectTransColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                prev.layTransBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
            } else if (vh instanceof ColorViewHolder) {
                ColorViewHolder prev = (ColorViewHolder) vh;
                prev.layDefaultBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
                prev.layColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                prev.imgSelectRight.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColorViewHolder) {
            ColorViewHolder colorHolder = (ColorViewHolder) holder;
            // Unboxing is safe only because getItemViewType sends null entries to the static
            // holder instead.
            int color = colors.get(position);

            colorHolder.cardColor.setCardBackgroundColor(color);

            if (selectedPosition == position) {
                colorHolder.layColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                colorHolder.layDefaultBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
                colorHolder.imgSelectRight.setVisibility(View.VISIBLE);
            } else {
                colorHolder.layColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                colorHolder.imgSelectRight.setVisibility(View.GONE);
                colorHolder.layDefaultBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
            }

            colorHolder.itemView.setOnClickListener(v -> {
                // Acts only when there is a listener and the row is not already selected, so
                // tapping the selected swatch again does nothing; the listener must be an
                // ObCShapeMainActivity, or the casts below throw ClassCastException.
                if (listener != null && selectedPosition != position) {
                    clearSelection(BackgroundColorAdapter.this);

                    selectedPosition = position;

                    // Styles the tapped row at once, before the activity calls and the full rebind
                    // below.
                    colorHolder.layColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                    colorHolder.layDefaultBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
                    colorHolder.imgSelectRight.setVisibility(View.VISIBLE);

                    ((ObCShapeMainActivity) listener).refreshCanvas();
                    if (recyclerView != null) {
                        ((ObCShapeMainActivity) listener).applyColor(recyclerView, position, colors.get(position));
                    }

                    // Rebinds every row so that each one's look matches the new selectedPosition,
                    // including any row clearSelection could not reach.
                    notifyDataSetChanged();
                }
            });
        } else {
            StaticOptionViewHolder staticHolder = (StaticOptionViewHolder) holder;

            // Net effect: the pro labels show only for a non-premium user while an ad is loaded,
            // and are hidden otherwise.
            if (!AppConfig2.getInstance().isPremium) {
                if (AppConfig2.getInstance().isAdLoaded) {
                    staticHolder.proLabelCanvasColorPicker.setVisibility(View.VISIBLE);
                    staticHolder.proLabelSolidColorPicker.setVisibility(View.VISIBLE);
                } else {
                    staticHolder.proLabelCanvasColorPicker.setVisibility(View.GONE);
                    staticHolder.proLabelSolidColorPicker.setVisibility(View.GONE);
                }
            } else {
                if (AppConfig2.getInstance().isPremium) {
                    staticHolder.proLabelCanvasColorPicker.setVisibility(View.GONE);
                    staticHolder.proLabelSolidColorPicker.setVisibility(View.GONE);
                } else {
                    staticHolder.proLabelCanvasColorPicker.setVisibility(View.VISIBLE);
                    staticHolder.proLabelSolidColorPicker.setVisibility(View.VISIBLE);
                }
            }

            // The static row's highlight is driven by the transparent option, since its click
            // below is the only one on this row that moves selectedPosition.
            if (selectedPosition == position) {
                staticHolder.laySelectTransColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                staticHolder.layTransBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
            } else {
                staticHolder.laySelectTransColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                staticHolder.layTransBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
            }

            staticHolder.cardCanvasColorPicker.setOnClickListener(v -> {

                AdLogger.logEvent( "canvas_colorpicker",
                        "cropshape_menu_background_color", AppConfig2.getInstance().trackingSource);
                // Free user with an ad loaded goes to the tracker; a free user without an ad, or a
                // premium user, gets the activity's option 1 directly.
                if (!AppConfig2.getInstance().isPremium) {
                    // free user

                    if (AppConfig2.getInstance().isAdLoaded) {

                        if (presenter != null) {

                            // Returns early without notifying the tracker when the context is no
                            // longer usable.
                            if (!ViewUtils2.isContextAlive(context)) return;

                            String requestId = "";
                            ((ColorPickerTrackerImpl) presenter).onColorPicked(requestId, "canvas_colorpicker", "cropshape_menu_background_color");
                        }

                    } else {

                        if (listener != null) {
                            ((ObCShapeMainActivity) listener).onColorOption(1);
                        }
                    }

                } else {
                    // premium user

                    if (AppConfig2.getInstance().isPremium) {

                        if (listener != null) {
                            ((ObCShapeMainActivity) listener).onColorOption(1);
                        }

                    } else {

                        if (presenter != null) {

                            if (!ViewUtils2.isContextAlive(context)) return;

                            String requestId = "";
                            ((ColorPickerTrackerImpl) presenter).onColorPicked(requestId, "canvas_colorpicker", "cropshape_menu_background_color");
                        }
                    }
                }
            });

            // Selects the transparent option with the same clear, store, style and rebind order as
            // a color tap, and sends option -3 to the activity.
            staticHolder.cardTrans.setOnClickListener(v -> {
                if (listener != null && selectedPosition != position) {
                    clearSelection(BackgroundColorAdapter.this);

                    selectedPosition = position;

                    staticHolder.laySelectTransColor.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                    staticHolder.layTransBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);

                    ((ObCShapeMainActivity) listener).onColorOption(-3);
                    notifyDataSetChanged();
                }
            });

            // Same routing as the canvas picker, with a different event name and option 2 sent to
            // the activity.
            staticHolder.cardColorPicker.setOnClickListener(v -> {


                AdLogger.logEvent( "solid_colorpicker",
                        "cropshape_menu_background_color", AppConfig2.getInstance().trackingSource);
                if (!AppConfig2.getInstance().isPremium) {
                    // free user

                    if (AppConfig2.getInstance().isAdLoaded) {

                        if (presenter != null) {
                            String requestId = "";
                            ((ColorPickerTrackerImpl) presenter).onColorPicked(requestId,
                                    "solid_colorpicker",
                                    "cropshape_menu_background_color");
                        }

                    } else {

                        if (listener != null) {
                            ((ObCShapeMainActivity) listener).onColorOption(2);
                        }
                    }

                } else {
                    // premium user

                    if (AppConfig2.getInstance().isPremium) {

                        if (listener != null) {
                            ((ObCShapeMainActivity) listener).onColorOption(2);
                        }

                    } else {

                        if (presenter != null) {

                            if (!ViewUtils2.isContextAlive(context)) return;

                            String requestId = "";
                            ((ColorPickerTrackerImpl) presenter).onColorPicked(requestId,
                                    "solid_colorpicker",
                                    "cropshape_menu_background_color");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count too, so each static options row is one item.
        return colors.size();
    }

    /**
     * Holds the swatch card whose background is the color, plus the frame, border and check mark
     * that show selection.
     */
    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardColor;
        public final RelativeLayout layColor;
        public final ImageView imgSelectRight;
        public final RelativeLayout layDefaultBorder;

        public ColorViewHolder(View itemView) {
            super(itemView);
            cardColor = itemView.findViewById(R.id.color_picker_view);
            layColor = itemView.findViewById(R.id.layColor);
            imgSelectRight = itemView.findViewById(R.id.imgSelectRight);
            layDefaultBorder = itemView.findViewById(R.id.layDefaultBorder);
        }
    }

    /**
     * Holds the three option cards, the border views for the transparent option's selection, and
     * the two pro labels.
     */
    public final class StaticOptionViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardColorPicker, cardCanvasColorPicker;
        public final CardView cardTrans;
        public final RelativeLayout laySelectTransColor, layTransBorder;
        public ImageView proLabelCanvasColorPicker, proLabelSolidColorPicker;

        public StaticOptionViewHolder(View itemView) {
            super(itemView);
            cardColorPicker = itemView.findViewById(R.id.cardColorPicker);
            cardCanvasColorPicker = itemView.findViewById(R.id.cardCanvasColorPicker);
            laySelectTransColor = itemView.findViewById(R.id.laySelectTransColor);
            layTransBorder = itemView.findViewById(R.id.layTransBorder);
            cardTrans = itemView.findViewById(R.id.cardTrans);

            proLabelCanvasColorPicker = itemView.findViewById(R.id.proLabelCanvasColorPicker);
            proLabelSolidColorPicker = itemView.findViewById(R.id.proLabelSolidColorPicker);
        }
    }
}
