/*
 * Describes an attempt to set a target fragment with a request code. It keeps both values for
 * callers and passes the base class the fragment plus a message naming the fragment, its target
 * and the code.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class SetTargetFragmentException extends FragmentDelegateBase {

    private final Fragment targetFragment;
    private final int requestCode;

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final Fragment getTargetFragment() {
        return this.targetFragment;
    }

    public SetTargetFragmentException(Fragment fragment, Fragment targetFragment, int requestCode) {
        // The fragments appear through their toString. For example, request code 7 yields
        // "Attempting to set target fragment <target> with request code 7 for fragment
        // <fragment>".
        super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode
                + " for fragment " + fragment);
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
    }
}
