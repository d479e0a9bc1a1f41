package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * The app's rate-us dialog, shown after a share. The user picks a star rating: at or above the
 * builder's threshold (rating) the dialog asks for a store review (confirmListener, or by default
 * opens storeUrl), below it shows a feedback form whose text goes to feedbackCallback. Every
 * chosen rating is reported to ratingCallback; closing without rating reports to cancelCallback.
 */
public class ShareDialog extends AppCompatDialog {
    public final Context context;
    public final Builder builder;

    public static final class Builder {
        /** The rating reached the threshold: the user is asked for a store review. */
        public interface ConfirmListener {
            void onConfirmed(ShareDialog dialog);
        }

        /** The star rating the user chose. */
        public interface RatingCallback {
            void onRatingChanged(float rating);
        }

        /** The text of the feedback form, sent for a rating below the threshold. */
        public interface FeedbackCallback {
            void onFeedback(String feedback);
        }

        /** The dialog was closed with Not now or Never. */
        public interface DialogCancelCallback {
            void onCancelled();
        }

        /** The default review action has opened the store. */
        public interface RedirectListener {
            void onRedirect();
        }

        public final Context context;
        public Drawable icon;
        /** The threshold: a rating at or above it asks for a review. */
        public float rating = 4f;
        public String title;
        public int titleColor;
        public String notNowText;
        public String neverText;
        public int positiveColor;
        public int negativeColor;
        public int textColor;
        public String submitFeedbackText;
        public String feedbackHint;
        public String submitText;
        public String cancelText;
        public int buttonColor;
        public String storeUrl;
        public ConfirmListener confirmListener;
        public RatingCallback ratingCallback;
        public FeedbackCallback feedbackCallback;
        public DialogCancelCallback cancelCallback;
        public RedirectListener redirectListener;

        public Builder(Context context) {
            this.context = context;
            this.storeUrl = "market://details?id=" + context.getPackageName();
        }
    }

    public ShareDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        if (builder.icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(builder.icon);
            root.addView(iconView);
        }
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        setColor(titleView, builder.titleColor);
        root.addView(titleView);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(ratingBar, wrap);

        LinearLayout buttons = new LinearLayout(context);
        Button never = button(builder.neverText, builder.negativeColor);
        Button notNow = button(builder.notNowText, builder.positiveColor);
        buttons.addView(never);
        buttons.addView(notNow);
        root.addView(buttons);

        // The feedback form stays hidden until a rating below the threshold is chosen.
        LinearLayout feedbackPanel = new LinearLayout(context);
        feedbackPanel.setOrientation(LinearLayout.VERTICAL);
        feedbackPanel.setVisibility(View.GONE);
        TextView feedbackTitle = new TextView(context);
        feedbackTitle.setText(builder.submitFeedbackText);
        setColor(feedbackTitle, builder.textColor);
        EditText feedbackText = new EditText(context);
        feedbackText.setHint(builder.feedbackHint);
        LinearLayout feedbackButtons = new LinearLayout(context);
        Button cancel = button(builder.cancelText, builder.negativeColor);
        Button submit = button(builder.submitText, builder.buttonColor);
        feedbackButtons.addView(cancel);
        feedbackButtons.addView(submit);
        feedbackPanel.addView(feedbackTitle);
        feedbackPanel.addView(feedbackText);
        feedbackPanel.addView(feedbackButtons);
        root.addView(feedbackPanel);
        setContentView(root);

        View.OnClickListener close = v -> {
            dismiss();
            if (builder.cancelCallback != null) {
                builder.cancelCallback.onCancelled();
            }
        };
        never.setOnClickListener(close);
        notNow.setOnClickListener(close);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            String feedback = feedbackText.getText().toString().trim();
            if (feedback.isEmpty()) {
                feedbackText.setError(builder.feedbackHint);
                return;
            }
            if (builder.feedbackCallback != null) {
                builder.feedbackCallback.onFeedback(feedback);
            }
            dismiss();
        });
        ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            if (!fromUser) {
                return;
            }
            if (builder.ratingCallback != null) {
                builder.ratingCallback.onRatingChanged(value);
            }
            if (value >= builder.rating) {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onConfirmed(this);
                } else {
                    openStore();
                }
            } else {
                buttons.setVisibility(View.GONE);
                feedbackPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The default review action: opens the store page, tells redirectListener and closes. */
    public void openStore() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
        if (builder.redirectListener != null) {
            builder.redirectListener.onRedirect();
        }
        dismiss();
    }

    private Button button(String text, int colorRes) {
        Button button = new Button(context);
        button.setText(text);
        setColor(button, colorRes);
        return button;
    }

    private void setColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
