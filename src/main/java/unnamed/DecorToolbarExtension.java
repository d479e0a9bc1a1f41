package unnamed;

import androidx.appcompat.widget.DecorToolbar;

/**
 * Declares no members of its own; it adds a name for the DecorToolbar contract.
 */
public interface DecorToolbarExtension extends DecorToolbar {}
