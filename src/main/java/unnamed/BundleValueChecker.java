/*
 * Decides whether a value may be stored in an Android Bundle. A StateHolder passes only with one
 * of the three listed equality policies and a value that is null or itself passes. A serializable
 * ReturnFunction is refused. Any other value must be an instance of one of the seven supported
 * types.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;

public final class BundleValueChecker {
        public static final Class<? extends Object>[] supportedTypes = new Class[]{Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};

        public static final boolean isBundleSafe(Object obj) {
            if (obj instanceof StateHolder) {
                StateHolder<?> state = (StateHolder<?>) obj;
                if (state.getPolicy() != NeverEqualPolicy.INSTANCE && state.getPolicy() != DefaultPolicy.INSTANCE && state.getPolicy() != StructuralEqualityPolicy.INSTANCE) {
                    return false;
                }
                Object stateHolderJoinedValue = state.getValue();
                // A null held value counts as storable. A non-null one is checked again by
                // recursion, so holders nested inside holders are unwrapped level by level.
                return stateHolderJoinedValue != null ? isBundleSafe(stateHolderJoinedValue) : true;
            } else if ((obj instanceof ReturnFunction) && (obj instanceof Serializable)) {
                return false;
            } else {
                Class<? extends Object>[] clsArr = supportedTypes;
                // The bound 7 is the length of supportedTypes, so a type added to that array is
                // only checked if this bound grows with it.
                for (int i = 0; i < 7; i++) {
                    Class<? extends Object> cls = clsArr[i];
                    if (cls.isInstance(obj)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
