package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that updates the owner's value from the user input.
 */
public final class ValueTextWatcher implements TextWatcher {

    public final ColorPickerDialog owner;

    public ValueTextWatcher(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Null or empty text sets the input to 0. Otherwise the parsed integer goes through
        // ValueUtils.normalize, and onValueChanged runs in both cases.
        if (s != null && !s.toString().isEmpty()) {
            owner.inputValue = ValueUtils.normalize(Integer.parseInt(s.toString()));
        } else {
            owner.inputValue = 0;
        }
        ColorPickerDialog.onValueChanged(owner);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Cancel a pending update (only if both handler and runnable are initialized)
        Handler handler = owner.updateHandler;
        if (handler != null && owner.updateRunnable != null) {
            handler.removeCallbacks(owner.updateRunnable);
        }
        // Save the latest value
        if (owner.saveLatestValue) {
            owner.savedValue = owner.currentValue;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

}
