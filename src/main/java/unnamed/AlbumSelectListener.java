/*
 * Runs when an album is chosen, but only while the host activity, the fragment and its loader
 * manager are still usable. It names the album, closes the list and reloads the grid for it.
 */
package unnamed;

import android.os.Bundle;

/** An album chosen in the photo picker's list: the grid reloads with that album's photos. */
public final class AlbumSelectListener implements MediaLoaderCallbacks.Callbacks {
    public final PhotoPickerFragment fragment;

    public AlbumSelectListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlbumSelected(BucketImage album) {
        if (!ActivityUtils.isValid(fragment.hostActivity) || !fragment.isAdded() || fragment.mediaProvider.loaderManager == null) return;
        if (fragment.albumNameView != null) fragment.albumNameView.setText(album.bucketName);
        fragment.toggleAlbumList(false);
        Bundle args = new Bundle();
        args.putParcelable("ARGS_ALBUM", album);
        // restartLoader replaces any running query of id 1 with one for this album's args, so
        // older results are not delivered.
        fragment.mediaProvider.loaderManager.restartLoader(1, args, fragment.mediaProvider);
    }
}
