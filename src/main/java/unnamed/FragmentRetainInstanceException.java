/*
 * Error reported for a fragment's retain-instance access, carrying the fragment and a message
 * naming it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentRetainInstanceException extends po2 {
  public FragmentRetainInstanceException(Fragment fragment) {
    super(fragment, "Attempting to get retain instance for fragment " + fragment);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
  }
}
