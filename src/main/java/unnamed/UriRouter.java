/*
 * Maps content URIs to enum entries for one of two providers. The constructor picks the authority
 * from mode, then initMatcher registers every value of one enum with a UriMatcher and with a table
 * from code to entry. resolveAppUri and resolveAdsUri match a URI to a code, look up the entry,
 * and throw UnsupportedOperationException naming the URI when no entry is found.
 */
package unnamed;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import com.bg.brochuremaker.R;

public final class UriRouter {
    public final String authority;
    /**
     * Raw SparseArray keyed by uriCode; a duplicate code keeps the entry put last.
     */
    public SparseArray entriesByCode = new SparseArray();
    /**
     * With -1 as the no-match code, match returns -1 for an unregistered URI, which then finds
     * nothing in entriesByCode.
     */
    public UriMatcher matcher = new UriMatcher(-1);
    public final int mode;

    public UriRouter(Context context, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.authority = context.getString(R.string.app_content_provider);
        } else {
            // Mode 1 joins two strings with a dot, so "a" and "b" give "a.b".
            this.authority = context.getString(AdsStrings.app_content_provider) + '.' + context.getString(AdsStrings.ob_ads_content_provider);
        }

        // Must run after the authority is set, since addURI uses it.
        initMatcher();
    }

    public final void initMatcher() {
        int mode = this.mode;
        if (mode == 0) {
            // Mode 0 registers the app enum; every other mode registers the ads enum.
            for (AppContentUri item: AppContentUri.values()) {
                this.matcher.addURI(this.authority, item.uriBasePath, item.uriCode);
                this.entriesByCode.put(item.uriCode, (Object) item);
            }
        } else {
            for (AdsContentUri item: AdsContentUri.values()) {
                this.matcher.addURI(this.authority, item.uriBasePath, item.uriCode);
                this.entriesByCode.put(item.uriCode, (Object) item);
            }

        }
    }

    public final AdsContentUri resolveAdsUri(Uri uri) {
        int code = this.matcher.match(uri);

        try {
            // Call only on a router that registered the ads enum; otherwise this cast throws
            // ClassCastException rather than the exception handled below.
            AdsContentUri item = (AdsContentUri) this.entriesByCode.get(code);
            if (item != null) {
                return item;
            } else {
                // Thrown only to be caught below, so callers see a message naming the URI instead
                // of the code.
                throw new UnsupportedOperationException("Unknown uri with code " + code);
            }
        } catch (UnsupportedOperationException e) {
            throw new UnsupportedOperationException(ObjectConcat.concat("Unknown uri ", uri));
        }
    }

    public final AppContentUri resolveAppUri(Uri uri) {
        int code = this.matcher.match(uri);

        try {
            // Call only on a router that registered the app enum; otherwise this cast throws
            // ClassCastException.
            AppContentUri item = (AppContentUri) this.entriesByCode.get(code);
            if (item != null) {
                return item;
            } else {
                throw new UnsupportedOperationException("Unknown uri with code " + code);
            }
        } catch (UnsupportedOperationException e) {
            throw new UnsupportedOperationException(ObjectConcat.concat("Unknown uri ", uri));
        }
    }
}
