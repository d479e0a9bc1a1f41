/*
 * Abstract subclass of BaseSettingsFragment that adds no members of its own.
 */
package unnamed;

public abstract class BaseOptionFragment extends BaseSettingsFragment {
}
