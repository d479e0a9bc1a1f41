/*
 * Binds a list of form field descriptors to RecyclerView rows and pairs each field with its stored
 * value, found by a case-insensitive key match. The field type picks a text-input row or an icon
 * row. Text rows write every edit back into the matched value, update a character counter and
 * rerun applyValidation. Validation flags a row by character count for "short" fields, or by line
 * count after laying the text out with the field's font, size and width. Icon rows turn the
 * value's icon into an SvgIcon through Gson, wrap its markup with serializeSvg and render it into
 * a PictureDrawable. The XML factory, builder and document are created on the first serializeSvg
 * call and reused after that.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class FormFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to load the field's typeface when measuring text in applyValidation.
     */
    public Activity activity;
    /**
     * One row per entry; a null list gives zero rows.
     */
    public List<FontItem> fields;
    /**
     * Searched by findValueByKey; text edits change the matched entries in place rather than
     * replacing them.
     */
    public List<FormValue> values;
    /**
     * This field, documentBuilder and document are created together on the first serializeSvg call
     * and shared by later calls.
     */
    public DocumentBuilderFactory documentBuilderFactory;
    public DocumentBuilder documentBuilder;
    public Document document;
    public FormFieldAdapter.ItemClickListener itemListener;

    public FormFieldAdapter(Activity activity, ArrayList<FontItem> fields, ArrayList<FormValue> values) {
        this.activity = activity;
        this.fields = fields;
        this.values = values;
    }

    /**
     * Linear scan that returns the first value whose key matches ignoring case, so key "Title"
     * finds a value keyed "title". Returns null for a null key, a null or empty list, or no match;
     * null entries and null keys are skipped.
     */
    public final FormValue findValueByKey(String key) {
        if (key != null && values != null && !values.isEmpty()) {
            Iterator<FormValue> iterator = this.values.iterator();

            while(iterator.hasNext()) {
                FormValue value = iterator.next();
                if (value != null && value.getKey() != null && key.equalsIgnoreCase(value.getKey())) {
                    return value;
                }
            }

        }
        return null;
    }

    // Wraps the SVG fragment in a group under an svg root element and returns the resulting markup.
    public final String serializeSvg(String svg) {
        // Any failure, such as malformed markup, is caught and turned into an empty string, so
        // callers never see an exception from here.
        try {
            if (documentBuilderFactory == null || documentBuilder == null || document == null) {
                documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
                // external entities are never resolved
                documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                document = documentBuilder.newDocument();
            }
            // Each call creates a new svg element in the shared document instead of reusing an
            // earlier one, so results from earlier calls don't pile up.
            Node svgNode = document.createElementNS("http://www.w3.org/2000/svg", "svg");
            // The g wrapper gives the fragment a single root, so sibling elements such as
            // "<path/><circle/>" still parse as one well-formed document.
            String wrapped = "<g>" + svg + "</g>";
            // importNode deep-copies the freshly parsed tree into the shared document, which is
            // required before it can be appended under a node owned by that document.
            svgNode.appendChild(document.importNode(documentBuilder.parse(new InputSource(new StringReader(wrapped))).getDocumentElement(), true));
            StringWriter writer = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(svgNode), new StreamResult(writer));
            return writer.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        return this.fields != null ? this.fields.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Unlike onBindViewHolder, there is no null check here, so the entry and its type must be
        // non-null.
        FontItem field = this.fields.get(position);
        // "text" and "short" map to view type 1 and "icon" to type 2. Any other type gives -1, for
        // which onCreateViewHolder returns an empty holder.
        if (!field.getType().equalsIgnoreCase("text") && !field.getType().equalsIgnoreCase("short")) {
            if (field.getType().equalsIgnoreCase("icon")) {
                return 2;
            }
            return -1;
        }
        return 1;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stale positions or null entries leave the recycled holder as it is.
        if (this.fields != null && position < this.fields.size() && this.fields.get(position) != null) {
            FontItem field = this.fields.get(position);
            if (holder instanceof FormFieldAdapter.IconViewHolder) {
                FormFieldAdapter.IconViewHolder iconHolder = (FormFieldAdapter.IconViewHolder)holder;
                if (field.getCaption() != null) {
                    // The caption gets a trailing colon, e.g. "Logo" becomes "Logo:".
                    iconHolder.caption.setText(field.getCaption() + ":");
                }

                FormValue value = this.findValueByKey(field.getKey());
                SvgIcon icon = null;

                try {
                    // Round-trips the stored icon through JSON to get a typed SvgIcon, whatever
                    // object form getIcon returns. When no value matches, the call throws, the
                    // error is caught and icon stays null, so no image is set.
                    icon = GsonHolder.getSpecialFloatsGson().fromJson(GsonHolder.getSpecialFloatsGson().toJson(value.getIcon()), SvgIcon.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (icon != null) {
                    String svg = icon.getSvg();

                    try {
                        String serialized = this.serializeSvg(svg);
                        SvgImage image = SvgImage.fromString(serialized);
                        int size = icon.getSize();
                        Picture picture;
                        // Markup containing "matrix" is drawn with toPicture and no explicit size.
                        // Other markup is rendered at the icon's size, e.g. size 48 gives a 48×48
                        // picture.
                        if (serialized.contains("matrix")) {
                            picture = image.toPicture();
                        } else {
                            picture = image.renderToPicture(size, size);
                        }

                        PictureDrawable drawable = new PictureDrawable(picture);
                        iconHolder.icon.setImageDrawable(drawable);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // The listener is attached even when no icon could be drawn, carrying the field,
                // its matched value, the position and 1.
                iconHolder.icon.setOnClickListener(new SelectionClickListener(this, field, value, position, 1));
            } else if (holder instanceof FormFieldAdapter.TextFieldViewHolder) {
                FormFieldAdapter.TextFieldViewHolder textHolder = (FormFieldAdapter.TextFieldViewHolder)holder;
                if (field.getCaption() != null) {
                    textHolder.caption.setText(field.getCaption() + ":");
                }

                FormValue value = this.findValueByKey(field.getKey());
                EditText input = textHolder.input;
                // Holders are recycled, so the watcher from the previous binding must be detached
                // before setText. Otherwise it would copy this row's text into the previous row's
                // value.
                if (textHolder.watcher != null) {
                    input.removeTextChangedListener(textHolder.watcher);
                }
                // Clears any length limit left by the previous binding, so it can't affect this
                // row's text.
                input.setFilters(new InputFilter[0]);
                if (field.getKey() != null) {
                    input.setHint(field.getKey());
                }

                input.setText(value != null && value.getText() != null ? value.getText() : "");

                String maxCharText = "";
                // The limit must be a non-blank, digits-only string: "20" installs a 20-character
                // filter, while "", "-5" or "20a" install none. The filter is set after setText,
                // so stored text longer than the limit is kept and then flagged by
                // applyValidation.
                if (field.getMaxChar() != null && !field.getMaxChar().trim().isEmpty() && TextUtils.isDigitsOnly(field.getMaxChar())) {
                    maxCharText = field.getMaxChar();
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxCharText))});
                }

                String currentText;
                if (input.getText() != null) {
                    currentText = input.getText().toString();
                } else {
                    currentText = "";
                }

                // Sets the error state for the loaded text before the user types anything.
                this.applyValidation(field, currentText, textHolder.errorIcon, textHolder.input);
                // With no usable limit this is 0, so the counter shown after an edit reads like
                // "5/0".
                int maxLength = !maxCharText.trim().isEmpty() && TextUtils.isDigitsOnly(maxCharText) ? Integer.parseInt(maxCharText) : 0;

                textHolder.watcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                        // Receives the text as it was before the edit; onTextChanged then
                        // overwrites the value with the edited text.
                        if (value != null) {
                            value.setText(sequence.toString());
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        if (value != null) {
                            value.setText(sequence.toString());
                        }
                        // Rebuilds the counter as length/limit, e.g. 7 characters with limit 20
                        // gives "7/20", then revalidates on every keystroke.
                        TextView counter = textHolder.counter;
                        StringBuilder builder = new StringBuilder();
                        builder.append(sequence.length());
                        builder.append("/");
                        builder.append(maxLength);
                        counter.setText(builder.toString());
                        FormFieldAdapter.this.applyValidation(field, sequence.toString(), textHolder.errorIcon, textHolder.input);
                    }
                };
                // Attached only after setText, so loading the stored text doesn't fire it.
                input.addTextChangedListener(textHolder.watcher);
                TextView counter = textHolder.counter;
                StringBuilder builder = new StringBuilder();
                builder.append(currentText.length());
                builder.append("/");
                // The initial counter uses the limit string itself, so with no limit it reads e.g.
                // "5/" until the first edit.
                builder.append(maxCharText);
                counter.setText(builder.toString());
                int counterVisibility;
                // 0 is View.VISIBLE and 8 is View.GONE, so the counter shows only for "short"
                // fields.
                if (field.getType().equalsIgnoreCase("short")) {
                    counterVisibility = 0;
                } else {
                    counterVisibility = 8;
                }

                textHolder.counter.setVisibility(counterVisibility);
                textHolder.errorIcon.setOnClickListener(new ClickHandler(this, 13));
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View types come from getItemViewType: 1 is a text row, 2 is an icon row, and anything
        // else gets an empty placeholder view.
        switch(viewType) {
            case 1:
                viewHolder = new FormFieldAdapter.TextFieldViewHolder(ListUtils.inflateViewAttached(parent, R.layout.rv_input_text, parent, false));
                break;
            case 2:
                viewHolder = new FormFieldAdapter.IconViewHolder(ListUtils.inflateViewAttached(parent, R.layout.rv_input_icon, parent, false));
                break;
            default:
                // ViewHolder is abstract, hence the empty anonymous subclass.
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }

        return viewHolder;
    }

    // Shows the error icon and error background when the text exceeds the field's character or line limit.
    public final void applyValidation(FontItem field, String text, ImageView errorIcon, EditText input) {
        // "short" fields are checked by character count; all other types are checked by the number
        // of wrapped lines.
        boolean isShort = field.getType().equalsIgnoreCase("short");
        if (isShort) {
            int maxChars;
            // A missing or non-numeric limit becomes 0, so any non-empty text is flagged.
            if (field.getMaxChar() != null && !field.getMaxChar().trim().isEmpty() && TextUtils.isDigitsOnly(field.getMaxChar())) {
                maxChars = Integer.parseInt(field.getMaxChar());
            } else {
                maxChars = 0;
            }

            // E.g. limit "10" with 11 characters shows the icon (0 is VISIBLE) and the error
            // border; 10 characters hides it (8 is GONE).
            errorIcon.setVisibility(text.length() > maxChars ? 0 : 8);
            input.setBackgroundResource(text.length() > maxChars ? R.drawable.bg_border_edittext_8dp_error : R.drawable.bg_border_edittext_8dp);
        } else {
            // The field's size must parse as a float; this call is outside any try, so a bad size
            // throws to the caller.
            float textSize = Float.parseFloat(field.getSize());
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);

            try {
                // If the typeface can't be loaded, the paint keeps its default typeface and
                // measuring still goes ahead.
                paint.setTypeface(ActivityUtils.loadTypeface(this.activity, field.getFontPath()));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            int maxWidth;
            if (field.getMaxWidth() != null && !field.getMaxWidth().trim().isEmpty() && TextUtils.isDigitsOnly(field.getMaxWidth())) {
                maxWidth = Integer.parseInt(field.getMaxWidth());
            } else {
                // A missing or non-numeric width falls back to 100 pixels of layout width.
                maxWidth = 100;
            }

            // Wraps the text at maxWidth with the field's paint, the same way it would break on
            // screen, so the line count reflects the font and size.
            StaticLayout layout = new StaticLayout(text, paint, maxWidth, alignment, 1.0F, 0.0F, false);
            int lineCount = layout.getLineCount();
            List<String> lines = new ArrayList<>();

            int maxLines;
            if (field.getMaxLines() != null && !field.getMaxLines().trim().isEmpty() && TextUtils.isDigitsOnly(field.getMaxLines())) {
                maxLines = Integer.parseInt(field.getMaxLines());
            } else {
                // Without a usable limit, only one line is allowed.
                maxLines = 1;
            }

            // The list gets one entry per laid-out line, so the check below compares the layout's
            // line count with maxLines. E.g. text wrapping to 3 lines with limit "2" is flagged.
            for (int line = 0; line < lineCount; line++) {
                lines.add(layout.getText().subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString());
            }

            errorIcon.setVisibility(lines.size() > maxLines ? 0 : 8);
            input.setBackgroundResource(lines.size() > maxLines ? R.drawable.bg_border_edittext_8dp_error : R.drawable.bg_border_edittext_8dp);
        }
    }

    public static final class TextFieldViewHolder extends RecyclerView.ViewHolder {
        public TextView caption;
        public EditText input;
        public TextView counter;
        public ImageView errorIcon;
        /**
         * Holds the watcher currently attached to input, so the next bind can remove it before
         * reusing the row.
         */
        public TextWatcher watcher;

        public TextFieldViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.txtCaption);
            this.caption = (TextView)view;
            view = itemView.findViewById(R.id.etInputText);
            this.input = (EditText)view;
            view = itemView.findViewById(R.id.txtCharCounter);
            this.counter = (TextView)view;
            view = itemView.findViewById(R.id.ivError);
            this.errorIcon = (ImageView)view;
        }
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public TextView caption;
        public ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.txtIconCaption);
            this.caption = (TextView)view;
            view = itemView.findViewById(R.id.ivIcon);
            this.icon = (ImageView)view;
        }
    }

    public interface ItemClickListener {
        void onItemClick(FormValue value, int position);
    }
}
