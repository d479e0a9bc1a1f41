package unnamed;

/**
 * Declares no members of its own; it adds a name for the ToolbarDecorBase contract.
 */
public interface DecorToolbarExtension extends ToolbarDecorBase {}
