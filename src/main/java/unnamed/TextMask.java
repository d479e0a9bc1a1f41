package unnamed;

import java.util.LinkedHashMap;

/**
 * The "mask" object of a text sticker's saved JSON. No screen reads its members, so it keeps the
 * object's keys and values as they were read, and writes them back unchanged.
 */
public class TextMask extends LinkedHashMap<String, Object> {
}
