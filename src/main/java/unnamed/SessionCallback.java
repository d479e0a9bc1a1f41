/*
 * Forwards album clicks from a cursor adapter to the listener given at construction, and does
 * nothing when that listener is null.
 */
package unnamed;

public final class SessionCallback implements CursorAdapterBase.Callback {
    public final MediaLoaderCallbacks session;
    public final MediaLoaderCallbacks.Callbacks callback;

    public SessionCallback(MediaLoaderCallbacks session, AlbumSelectListener callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onAlbumClick(BucketImage album) {
        if (callback != null) callback.onAlbumSelected(album);
    }
}
