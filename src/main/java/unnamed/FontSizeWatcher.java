package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class FontSizeWatcher implements TextWatcher {

    public final ValueEditorPanel owner;

    public FontSizeWatcher(ValueEditorPanel owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Empty text falls back to 255. Text that is not a whole number, including blank spaces,
        // makes parseInt throw NumberFormatException.
        if (editable == null || editable.toString().isEmpty()) {
            owner.enteredValue = 255;
        } else {
            owner.enteredValue = AdLogger.normalizeValue(Integer.parseInt(editable.toString().trim()));
        }
        ValueEditorPanel.onValueEntered(owner);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ValueEditorPanel.onBeforeEdit(owner);
        ValueEditorPanel panel = owner;
        // When keepPrevious is set, the value before the edit is kept as previousValue.
        if (panel.keepPrevious) {
            panel.previousValue = panel.currentValue;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
