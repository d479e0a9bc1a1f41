/*
 * Abstract request provider whose subclasses must supply an integer through getValue.
 */
package unnamed;

public abstract class BaseIntProvider implements RequestProvider {
    public abstract int getValue();
}
