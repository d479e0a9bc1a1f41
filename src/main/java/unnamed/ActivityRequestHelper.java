/*
 * Wraps ActivityRequest for an activity or fragment; startRequest launches the request and turns a
 * PermissionException into a printed stack trace and an onError call on listener, if set.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class ActivityRequestHelper extends ActivityRequest {

    public ActivityRequestHelper(Activity activity){
        super(activity, 3111);
    }

    public ActivityRequestHelper(Fragment fragment){
        super(fragment);
    }

    public final void startRequest(){
        try {
            launch();
        } catch (PermissionException e) {
            e.printStackTrace();
            if(listener != null){
                e.getMessage();
                listener.onError();
            }
        }
    }
}
