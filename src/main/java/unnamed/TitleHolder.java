package unnamed;

import android.text.Html;

/** A blog title as shown and searched: its plain text without markup. */
public class TitleHolder {
    private final String textValue;

    public TitleHolder(String title) {
        this.textValue = title == null ? null : Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public String getTextValue() {
        return textValue;
    }
}
