/*
 * Declares the callbacks an editor implementation must provide. Every method returns void, so
 * effects flow only through the implementer, and the interface fixes no call order or thread.
 * Layer-related calls pass GradientItem objects, font calls pass a String/Boolean Pair or a
 * Typeface, and list data comes as ArrayLists of FormValue. Parameter names such as i, i2, a and
 * value carry no meaning of their own; implementations decide what those ints and flags mean.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Pair;

import java.util.ArrayList;

public interface EditorCallbacks {
    void setLabel(String text);

    void selectAll();

    void setLayer(int layer);

    /**
     * Receives the GradientItem itself, unlike setLayer, which takes only an int.
     */
    void addLayer(GradientItem layer);

    void setIndex(int index);

    void setRotation(int rotate);

    void undo();

    void updateItem(int index, String name, boolean selected);

    /**
     * Two ints plus two flags; the interface sets no range for any of them.
     */
    void setCrop(int i, int i2, boolean s, boolean d);

    void setValue(int value);

    void redo();

    void hideToolbar();

    void setVisibility(int visible, boolean value);

    /**
     * The font comes as a Pair of a String and a Boolean, with the style as a separate int.
     */
    void setFontStyle(Pair<String, Boolean> font, int style);

    void setBrush(BrushStyle style);

    void setSticker(String filename);

    void setPadding(int i);

    void setTitle(String text);

    void setContrast(int i);

    void setBrightness(int i);

    void flip();

    void removeLayer(GradientItem layer);

    void onBack();

    void onNext();

    /**
     * Passes the entry together with its int position, so the implementer need not look the
     * position up.
     */
    void selectEntry(OptionGroup.Entry entry, int position);

    void setSelected(int selected, boolean value);

    /**
     * Mixes a float amount with an int, unlike most setters here, which take only ints.
     */
    void setSpacing(float i, int a);

    void setHue(int i);

    /**
     * A list of FormValue rows; the row count and each row's length are left to the caller.
     */
    void setGrid(ArrayList<ArrayList<FormValue>> grid);

    void setGravity(int gravity);

    void setColor(int color);

    void setOpacity(int i);

    void close();

    void setStrokeColor(int color);

    void setUrl(String url);

    void setStrokeWidth(int width);

    /**
     * The GradientItem sits between two ints and is followed by a flag.
     */
    void moveLayer(int layer1, GradientItem layer2, int layer3, boolean value);

    /**
     * Accepts a Pair font description and a Typeface in one call, along with an int, a String and
     * two flags.
     */
    void setTextStyle(Pair<String, Boolean> font, int i, String str, Typeface face, boolean value, boolean value2);

    void setScale(float scale);

    void setEnabled(boolean value);

    void setMode(int index, boolean value1, boolean value2);

    void setMirror(int x, boolean semi);

    void setSaturation(int i);

    void clear();

    void clearAll();

    void clearSelection();

    void setRadius(float radius);

    void clearHistory();

    void setChecked(int index, boolean checked);

    void setFontSize(int size);

    void setCaption(int icon, String text);

    void applySettings(EditorSettings settings);

    void setAlpha2(float alpha);

    void setOffset(int i);

    void setAlignment(int i);

    void deselect();

    void setTitleText(String text);

    void cancel();

    void setVisible(boolean value);

    void clicked();

    void refresh();

    void setLocked(int index, boolean locked);

    /**
     * Same parameter list as setFont, in the same order.
     */
    void setTypeface(int size, String name, Typeface font, boolean bold, boolean italic);

    void setSize(int i);

    void setOrder(int i);

    void export();

    void preview();

    void save();

    /**
     * Passes a name, five ints and two floats together in a single call.
     */
    void applyEffect(String name, int brightness, int contrast, float sharpness, float denoise, int saturation, int red, int green);

    void setBlur(float blur);

    void setHeight(int height);

    void setPressed(boolean value);

    void share();

    void showToolbar();

    void setItemName(int i, String text);

    void duplicate();

    void resetAll();

    void onDone();

    void setThickness(int i);

    void setExposure(float exposure);

    void setIcon(int icon);

    void bringToFront();

    void setWidth(float width);

    void setFilter(String name);

    void sendToBack();

    void setBadge(int value);

    void setCheckable(boolean value);

    void setRange(int a, int b);

    void setKey(int i, String key);

    void lockLayer();

    void setDescription(String text);

    void unlockLayer();

    void openGallery();

    void openCamera();

    void setItems(ArrayList<FormValue> items);

    void showColorPicker();

    void setMargin(int i);

    void setRows(int i);

    void applyOption(EditorOption option);

    /**
     * Takes an int on each side of the GradientItem, unlike addLayer, which takes the item alone.
     */
    void insertLayer(int i, GradientItem layer, int type);

    void hideColorPicker();

    void setFont(int size, String name, Typeface font, boolean bold, boolean italic);

    void setText(String text);

    void setShadowColor(int color);

    void setCornerRadius(float radius);

    void setShadowRadius(int radius);

    void dismissPanel();

    void setBackgroundColor(int color);

    void applyChanges();

    void setTextColor(int color);

    /**
     * Eight arguments: the text, two spacing values, a scale, three unnamed ints and a
     * keepPosition flag.
     */
    void setTextProperties(String text, int spacing, float lineSpacing, float scale, int i, int i2, int i3, boolean keepPosition);

    void setLetterSpacing(int spacing);

    void setLineHeight(int height);

    void reset();

    void select();

    void showList();

    void showLoading();

    void setColumns(int columns);

    /** The selected item's size in percent of its own size. */
    void setLevel(int level);
}
