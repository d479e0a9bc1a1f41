package unnamed;

import android.os.Parcelable;

/** Handed to the photo picker in its host's intent (PARAM_FILE_CHOOSE_INTERCEPTOR): may refuse a pick. */
public interface FileChooseInterceptor extends Parcelable {
    boolean isAllowed();
}
