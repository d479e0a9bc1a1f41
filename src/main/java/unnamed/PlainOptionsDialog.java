package unnamed;

/**
 * Adds no members; final stops further subclassing.
 */
public final class PlainOptionsDialog extends BaseOptionsDialog {

}
