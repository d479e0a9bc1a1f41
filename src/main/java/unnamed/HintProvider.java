/*
 * Implemented by a parent view to supply hint text to child inputs.
 */
package unnamed;

public interface HintProvider {

    CharSequence getHintText();
}
