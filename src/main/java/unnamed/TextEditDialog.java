/*
 * A dialog fragment for typing or editing a piece of text and choosing its font, which reports the
 * result through TextEditListener. onCreate reads the arguments built by newInstance, onCreateView
 * binds the views, and onViewCreated fills in the text, places a FontPickerFragment in the font
 * layout and wires the buttons. Font choices come in through the EditorCallbacks methods
 * setTypeface and setFont, which replace the font fields that the OK handler then passes to
 * onTextUpdated. The static EditorDefaults.pendingText is also written with the current font path
 * in onCreate, on font changes and on OK, and OK sets EditorDefaults.isEditingText.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Objects;

public class TextEditDialog extends DialogFragment implements View.OnClickListener, EditorCallbacks {
    /**
     * Bound in onCreateView; later steps such as requestFocus and the Clear branch use it without
     * a null check, so the layout must contain the ipText view.
     */
    public EditText editText;
    /**
     * When true the dialog edits existing text: the field is filled from ipText, and OK reports
     * even when the trimmed text is empty.
     */
    public boolean isUpdate = false;
    public ImageView okButton;
    /**
     * Public and has no setter here, so the caller assigns it after creation; while it is null, OK
     * only closes the dialog and Close reports nothing.
     */
    public TextEditListener listener;
    /**
     * The text to fill in, read from the ip_text argument and shown only when isUpdate is true.
     */
    public String ipText = "";
    public ImageView clearButton;
    public ImageView closeButton;
    /**
     * Set in onAttach and used to load the typeface in onCreate and to resolve the OK button
     * colours in the text watcher.
     */
    public Activity host;
    public Typeface typeface;
    /**
     * Starts at -1 from the constructor and changes only when setTypeface or setFont runs;
     * onCreate does not read it from the arguments.
     */
    public int fontType;
    public String fontPath;
    public boolean isFromMyFont;
    /**
     * The container that onViewCreated fills with the FontPickerFragment.
     */
    public FrameLayout fontLayout;
    /**
     * Sent with onTextUpdated together with isFromMyFont; both come from the arguments and are
     * replaced by each font callback.
     */
    public boolean isNeedToUpload;

    /**
     * These defaults hold when the fragment is built without newInstance or when its arguments
     * lack font_path.
     */
    public TextEditDialog() {
        fontPath = "fonts/Chivo-Light.ttf";
        fontType = -1;
    }

    /**
     * For example, newInstance("Sale", true) opens with "Sale" filled in and the cursor after the
     * last letter. The font path always starts at the default, and both font flags start false.
     */
    public static TextEditDialog newInstance(String text, boolean isUpdate) {
        TextEditDialog dialog = new TextEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ip_text", text);
        bundle.putBoolean("is_update", isUpdate);
        bundle.putString("font_path", "fonts/Chivo-Light.ttf");
        bundle.putBoolean("is_from_my_font", false);
        bundle.putBoolean("is_need_to_upload", false);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Styles the window after the dialog exists: the animation, a semi-transparent black
     * background, the soft input mode and a cleared window flag; any failure is only printed, so
     * the dialog still shows unstyled.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = com.bg.brochuremaker.R.style.DialogAnimation;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), com.bg.brochuremaker.R.color.black_70_per)));
                getDialog().getWindow().setSoftInputMode(3);
                // setSoftInputMode replaces the whole mode, so the value from this second call is
                // the one left in effect.
                getDialog().getWindow().setSoftInputMode(16);
                getDialog().getWindow().clearFlags(1024);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The first two request codes are forwarded to the GoogleSignInManager singleton; the third,
     * when it carries an intent, replaces the typed text with the selected_quote extra.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1102 || requestCode == 2217) {
            GoogleSignInManager.getInstance().handleResult(requestCode, resultCode, intent);
        } else if (requestCode == 523 && intent != null) {
            this.editText.setText(intent.getStringExtra("selected_quote"));
            intent.getStringExtra("selected_quote");
        }
    }

    /**
     * host stays null when getActivity returns null here.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            this.host = getActivity();
        }
    }

    /**
     * Handles only the Close, OK and Clear ids; the edit text also uses this listener, but its
     * clicks match no branch and do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == com.bg.brochuremaker.R.id.btnClose) {
            // Close reports onCancel before dismissing, so the listener learns of the cancel even
            // if the dismiss throws.
            TextEditListener listener = this.listener;
            if (listener != null) {
                listener.onCancel();
            }
            try {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (view.getId() == com.bg.brochuremaker.R.id.btnOk) {
            try {
                // The check uses the untrimmed length, so "   " passes it; after trimming it
                // becomes "", which is still reported in update mode but dropped for new text.
                if (this.listener != null && this.editText != null && this.editText.getText().length() > 0) {
                    String trim = this.editText.getText().toString().trim();
                    // Publishes the chosen font path and marks that text editing is in progress
                    // before the listener runs, so both are set by the time the listener sees the
                    // new text.
                    EditorDefaults.pendingText = this.fontPath;
                    EditorDefaults.isEditingText = true;
                    if (this.isUpdate) {
                        this.listener.onTextUpdated(this.isUpdate, trim, this.fontType, this.fontPath, this.typeface, this.isFromMyFont, this.isNeedToUpload);
                    } else if (trim != null && trim.length() > 0) {
                        this.listener.onTextUpdated(this.isUpdate, trim, this.fontType, this.fontPath, this.typeface, this.isFromMyFont, this.isNeedToUpload);
                    }
                }
                // The dialog is dismissed whether or not the listener was called, so OK on empty
                // text simply closes it.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (view.getId() == com.bg.brochuremaker.R.id.btnClear) {
            // Emptying the field runs the text watcher, which turns the OK button grey.
            this.editText.setText("");
        }
    }

    /**
     * Runs after onAttach in the fragment lifecycle, so host is already set when the typeface is
     * loaded here.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.ipText = arguments.getString("ip_text");
            this.isUpdate = arguments.getBoolean("is_update");
            // A missing font_path keeps the constructor default rather than writing null into
            // fontPath.
            if (arguments.getString("font_path") != null) {
                this.fontPath = arguments.getString("font_path");
            }
            EditorDefaults.pendingText = this.fontPath;
            // The current field values are passed as defaults, so keys missing from the arguments
            // leave the false values in place.
            this.isFromMyFont = arguments.getBoolean("is_from_my_font", this.isFromMyFont);
            this.isNeedToUpload = arguments.getBoolean("is_need_to_upload", this.isNeedToUpload);
            // The typeface is loaded only when arguments exist; without them it stays null and
            // onViewCreated keeps the edit text's own font.
            this.typeface = ActivityUtils.loadTypeface(this.host, this.fontPath);
        }
        if (ActivityUtils.isActivityValid(getActivity())) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to viewGroup, since the dialog fragment attaches the returned
        // view itself.
        View inflate = layoutInflater.inflate(com.bg.brochuremaker.R.layout.text_dialog_edit_text_picker, viewGroup, false);
        this.editText = inflate.findViewById(com.bg.brochuremaker.R.id.ipText);
        this.okButton = inflate.findViewById(com.bg.brochuremaker.R.id.btnOk);
        this.clearButton = inflate.findViewById(com.bg.brochuremaker.R.id.btnClear);
        this.closeButton = inflate.findViewById(com.bg.brochuremaker.R.id.btnClose);
        this.fontLayout = inflate.findViewById(com.bg.brochuremaker.R.id.layFont);
        return inflate;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EditText input = this.editText;
        // On API 26 and 27 only, the edit text is given layer type 1; other versions keep their
        // default layer type.
        if (input != null && Build.VERSION.SDK_INT == 26) {
            input.setLayerType(1, null);
        } else if (this.editText != null && Build.VERSION.SDK_INT == 27) {
            this.editText.setLayerType(1, null);
        }

        this.editText.requestFocus();
        // The text is filled in before the watcher is added below, so this prefill does not
        // recolour the OK button.
        if (this.isUpdate) {
            this.editText.setText(this.ipText);
            // Puts the cursor after the last character; for "Sale" the selection is 4.
            if (this.editText != null && this.ipText.length() > 0) {
                this.editText.setSelection(this.ipText.length());
            }
        }
        if (!(this.editText == null || this.typeface == null)) {
            this.editText.setTypeface(this.typeface);
        }
        this.clearButton.setImageResource(com.bg.brochuremaker.R.drawable.ic_editor_delete);

        // The picker gets this dialog as its brandKitDataSource and the current font_path, so it
        // starts from the same font the dialog uses.
        FontPickerFragment fontPickerFragment = new FontPickerFragment();
        fontPickerFragment.brandKitDataSource = (this);
        Bundle bundle2 = new Bundle();
        bundle2.putString("font_path", this.fontPath);
        fontPickerFragment.setArguments(bundle2);
        // The picker is placed only while the activity is valid; otherwise the font layout stays
        // empty and the font comes only from the arguments.
        if (ActivityUtils.isActivityValid(getActivity())) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction createTransaction = childFragmentManager.beginTransaction();
            // replace, tagged with the picker's class name, keeps at most one picker in layFont.
            createTransaction.replace(com.bg.brochuremaker.R.id.layFont, fontPickerFragment, fontPickerFragment.getClass().getName());
            createTransaction.commit();
        }

        if (this.okButton != null) {
            this.okButton.setOnClickListener(this);
        }
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(this);
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
        if (this.editText != null) {
            this.editText.setOnClickListener(this);
            this.editText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                // Recolours OK on each edit while the host is valid: white when any character is
                // present, grey when the field is empty.
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (ActivityUtils.isActivityValid(TextEditDialog.this.host)) {
                        if (charSequence.length() > 0) {
                            TextEditDialog.this.okButton.setColorFilter(ContextCompat.getColor(TextEditDialog.this.host, com.bg.brochuremaker.R.color.white), PorterDuff.Mode.SRC_IN);
                        } else {
                            TextEditDialog.this.okButton.setColorFilter(ContextCompat.getColor(TextEditDialog.this.host, com.bg.brochuremaker.R.color.grey), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            });
        }
    }


    /**
     * Overridden so that the add and commit happen inside a try block.
     */
    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            // Adds this dialog without a container view and commits the transaction.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(0, this, str);
            fragmentTransaction.commit();
        } catch (Throwable throwable) {
            // commit throws once the host has saved its state; the error is reported through
            // ActivityUtils, the app does not crash, and the dialog is not shown.
            ActivityUtils.reportThrowable(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }
    }

    /**
     * The EditorCallbacks methods from here on do nothing, except setTypeface and setFont, which
     * update the chosen font.
     */
    @Override
    public void close() {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setSelected(int selected, boolean allowReselect) {

    }

    @Override
    public void setItems(ArrayList items) {

    }

    public void select() {

    }

    public void unselect() {

    }

    public void stop() {

    }

    @Override
    public void clear() {

    }

    public void setProgress(int progress) {

    }

    @Override
    public void setGravity(int gravity) {

    }

    public void setTheme(int resource) {

    }

    @Override
    public void setDescription(String description) {

    }

    @Override
    public void setTitleText(String title) {

    }

    public void showHint() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setPressed(boolean isPressed) {

    }

    public void open2() {

    }

    @Override
    public void setBlur(float value) {

    }

    @Override
    public void setMargin(int margin) {

    }

    public void setRotationAngle(float degrees) {

    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public void preview() {

    }

    @Override
    public void export() {

    }

    @Override
    public void share() {

    }

    @Override
    public void addLayer(GradientItem gradientItem) {

    }

    @Override
    public void clearHistory() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void removeLayer(GradientItem gradientItem) {

    }

    @Override
    public void clearAll() {

    }

    @Override
    public void setAlpha2(float alpha) {

    }

    public void setLineSpacing(int spacing) {

    }

    public void showDialog() {

    }

    public void hideDialog() {

    }

    public void hideLoading() {

    }

    public void showLoading() {

    }

    public void resume() {

    }

    public void pause() {

    }

    public void setAnimated(int position, boolean animated) {

    }

    public void setDelay(int itemDelay) {

    }

    public void setName(String fontName) {

    }

    public void unloadItem(int index) {

    }


    public void setPlaceholder(String placeholder) {

    }

    public void open() {

    }

    @Override
    public void setCheckable(boolean checkable) {

    }

    @Override
    public void setColor(int color) {

    }

    @Override
    public void setSize(int size) {

    }

    /**
     * Updates the font fields and the edit text only while the edit text is bound, but writes
     * pendingText even when it is not.
     */
    @Override
    public void setTypeface(int fontType, String fontPath, Typeface typeface, boolean isFromMyFont, boolean isNeedToUpload) {

        // Written before the null check, so pendingText follows the picked font even before the
        // views exist.
        EditorDefaults.pendingText = fontPath;
        if (this.editText != null) {
            this.typeface = typeface;
            this.fontType = fontType;
            this.isFromMyFont = isFromMyFont;
            this.isNeedToUpload = isNeedToUpload;
            this.editText.setTypeface(this.typeface);
            this.fontPath = fontPath;
        }
    }

    /**
     * Same update as setTypeface, except that pendingText changes only when the edit text is
     * bound.
     */
    @Override
    public void setFont(int fontType, String fontPath, Typeface typeface, boolean isFromMyFont, boolean isNeedToUpload) {
        Objects.toString(typeface);
        if (this.editText != null) {
            this.typeface = typeface;
            this.fontType = fontType;
            this.isFromMyFont = isFromMyFont;
            this.isNeedToUpload = isNeedToUpload;
            this.editText.setTypeface(typeface);
            this.fontPath = fontPath;
            // From here on OK sends this font path, type, typeface and both flags to
            // onTextUpdated.
            EditorDefaults.pendingText = fontPath;
        }
    }

    @Override
    public void setFontStyle(Pair style, int enableBorder) {

    }

    @Override
    public void setFontSize(int size) {

    }

    public void setStyle(int value) {

    }

    public void setLevel(int level) {

    }

    @Override
    public void setRadius(float radius) {

    }

    @Override
    public void setAlignment(int alignment) {

    }

    @Override
    public void setFilter(String filter) {

    }

    @Override
    public void setOffset(int offset) {

    }

    @Override
    public void setHue(int hue) {
    }

    @Override
    public void setOpacity(int opacity) {
    }

    @Override
    public void setBrightness(int brightness) {
    }

    @Override
    public void setContrast(int contrast) {
    }

    @Override
    public void setSaturation(int saturation) {

    }

    @Override
    public void setExposure(float exposure) {

    }

    @Override
    public void save() {

    }

    public void setHint(String hint) {

    }


    public void setColumns(int columns) {

    }

    @Override
    public void setRange(int index, int level) {

    }

    public void showList() {

    }

    public void hideList() {

    }

    @Override
    public void setBadge(int badge) {

    }

    public void setAdapter(DesignTemplate staggeredTemplateAdapter) {

    }

    @Override
    public void setLabel(String label) {

    }

    @Override
    public void selectAll() {

    }

    @Override
    public void setTextProperties(String placeholder, int size, float lineSpacing, float letterSpacing, int typefaceStyle, int maxLines, int shadowColor, boolean isUppercase) {

    }

    @Override
    public void deselect() {

    }

    @Override
    public void setGrid(ArrayList layers) {

    }

    @Override
    public void setTextStyle(Pair item, int spacing, String textColor, Typeface newTypeface, boolean isMyFont, boolean isUpdatedVersion) {

    }

    @Override
    public void setCrop(int crop, int spacing, boolean isFitCenter, boolean isCenterInside) {

    }

    @Override
    public void setPadding(int padding) {

    }

    @Override
    public void setSpacing(float spacing, int position) {

    }


    @Override
    public void setCaption(int level, String label) {

    }

    @Override
    public void setItemName(int position, String name) {

    }

    public void setOrientation(int orientation) {

    }

    @Override
    public void setThickness(int strokeThickness) {

    }

    @Override
    public void setLayer(int resource) {

    }

    @Override
    public void applyEffect(String effectId, int offset, int amount, float uv, float burst, int top, int right, int bottom) {

    }

    @Override
    public void setScale(float scale) {

    }

    @Override
    public void setStrokeWidth(int width) {

    }


    @Override
    public void setOrder(int order) {

    }

    /**
     * The callback through which the dialog hands its result back; it is called only from onClick.
     */
    public interface TextEditListener {
        /**
         * Receives the trimmed text, the isUpdate flag and the font state last set by the
         * arguments or a font callback.
         */
        void onTextUpdated(boolean isUpdate, String str, int fontType, String fontPath, Typeface typeface, boolean isFromMyFont, boolean isNeedToUpload);

        /**
         * Called only from the Close button, never when the dialog is dismissed in another way.
         */
        void onCancel();
    }

    @Override
    public void setIndex(int index) {

    }

    @Override
    public void setMode(int mode, boolean enabled, boolean animated) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void setLocked(int index, boolean locked) {

    }

    @Override
    public void setMirror(int mirror, boolean scale) {

    }

    public void setDuration(int duration) {

    }

    @Override
    public void resetAll() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void setRotation(int rotation) {

    }

    @Override
    public void setIcon(int icon) {

    }

    @Override
    public void moveLayer(int position, GradientItem gradientItem, int targetPosition, boolean notify) {

    }

    @Override
    public void setKey(int position, String key) {

    }

    @Override
    public void setBrush(BrushStyle brushStyle) {

    }

    @Override
    public void setVisible(boolean isVisible) {

    }

    @Override
    public void setVisibility(int position, boolean visible) {

    }

    public void addText(int focusedPoint, String path, boolean preservePanPosition) {

    }

    @Override
    public void insertLayer(int index, GradientItem insertLayer, int colorOut) {

    }

    @Override
    public void flip() {

    }

    @Override
    public void clearSelection() {

    }

    public void hideHint() {

    }

    public void collapse() {

    }

    public void setZoom(float zoom) {

    }

    @Override
    public void applyOption(EditorOption item) {

    }

    @Override
    public void selectEntry(OptionGroup.Entry option, int position) {

    }

    @Override
    public void updateItem(int index, String name, boolean selected) {
    }

    @Override
    public void setValue(int value) {
    }

    @Override
    public void hideToolbar() {
    }

    @Override
    public void setSticker(String filename) {
    }

    @Override
    public void setStrokeColor(int color) {
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public void setChecked(int index, boolean checked) {
    }

    @Override
    public void applySettings(EditorSettings settings) {
    }

    /**
     * Does nothing, so this callback neither dismisses the dialog nor calls onCancel; only the
     * Close button does.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void clicked() {
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    public void showToolbar() {
    }

    @Override
    public void duplicate() {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void bringToFront() {
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void sendToBack() {
    }

    @Override
    public void lockLayer() {
    }

    @Override
    public void unlockLayer() {
    }

    @Override
    public void openGallery() {
    }

    @Override
    public void openCamera() {
    }

    @Override
    public void showColorPicker() {
    }

    @Override
    public void setRows(int i) {
    }

    @Override
    public void hideColorPicker() {
    }

    /**
     * Ignores text sent through the callbacks; the field changes only by typing, Clear, the quote
     * result or the update prefill.
     */
    @Override
    public void setText(String text) {
    }

    @Override
    public void setShadowColor(int color) {
    }

    @Override
    public void setCornerRadius(float radius) {
    }

    @Override
    public void setShadowRadius(int radius) {
    }

    @Override
    public void dismissPanel() {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void applyChanges() {
    }

    @Override
    public void setTextColor(int color) {
    }

    @Override
    public void setLetterSpacing(int spacing) {
    }

    @Override
    public void setLineHeight(int height) {
    }
}
