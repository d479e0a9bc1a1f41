/*
 * Passes a char array straight to the JsonElement constructor, adding nothing.
 */
package unnamed;

public final class CharArrayLexer extends JsonElement {
    public CharArrayLexer(char[] backingCharArray) {
        super(backingCharArray);
    }
}
