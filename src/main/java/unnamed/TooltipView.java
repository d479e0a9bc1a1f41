/*
 * Builds a TextView tooltip and shows it in a PopupWindow tied to an anchor view. The caller sets
 * the Builder's public fields and then calls show(), which reads them only at that moment. show()
 * measures the text before it shows the popup, so it can centre the popup on the anchor and put it
 * below or above.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A text tooltip in a popup beside its anchor view (below it for Gravity.BOTTOM, else above). */
public final class TooltipView {

    /** The tooltip's settings; show() opens it. */
    public static final class Builder {
        public final View anchor;
        public final int styleRes;
        public boolean cancelable;
        public boolean dismissOnClick;
        public float cornerRadius;
        public int gravity = Gravity.BOTTOM;
        public float margin;
        public boolean showArrow;
        public OnTooltipDismissListener dismissListener;
        public CharSequence text;

        public Builder(View anchor, int styleRes) {
            this.anchor = anchor;
            this.styleRes = styleRes;
        }

        public PopupWindow show() {
            TextView textView = new TextView(anchor.getContext());
            textView.setTextAppearance(styleRes);
            textView.setTextColor(Color.WHITE);
            textView.setText(text);
            // Padding scales with screen density: at density 2.0, pad is 16 px, which gives 32 px
            // left and right and 16 px top and bottom.
            int pad = (int) (8 * anchor.getResources().getDisplayMetrics().density);
            textView.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#E6333333"));
            background.setCornerRadius(cornerRadius);
            textView.setBackground(background);

            final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // When cancelable is false, the popup takes neither outside touches nor focus, so it
            // closes only on a click on the text (with dismissOnClick) or by a call to dismiss()
            // on the returned window.
            popup.setOutsideTouchable(cancelable);
            popup.setFocusable(cancelable);
            if (dismissOnClick) {
                textView.setOnClickListener(v -> popup.dismiss());
            }
            if (dismissListener != null) {
                popup.setOnDismissListener(() -> dismissListener.onDismiss());
            }
            // Measuring first gives the text's size before it is on screen, and both offsets below
            // need that size.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centres the popup on the anchor: a 200 px wide anchor and 120 px wide text give
            // offsetX 40.
            int offsetX = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
            // showAsDropDown starts the popup below the anchor's bottom edge, so the "above" case
            // lifts it by the anchor height, the popup height and the margin. Heights of 100 and
            // 50 with a margin of 10 give offsetY -160, which leaves the popup's bottom 10 px
            // above the anchor.
            int offsetY = gravity == Gravity.BOTTOM ? (int) margin
                    : -(anchor.getHeight() + textView.getMeasuredHeight() + (int) margin);
            popup.showAsDropDown(anchor, offsetX, offsetY);
            return popup;
        }
    }
}
