package unnamed;

/**
 * Runs shortly after the eraser saved its image: the options menu, invalidated while saving, may
 * be invalidated again by the next save.
 */
public final class PostSaveRunnable implements Runnable {
    public final EraserFragment fragment;

    public PostSaveRunnable(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EraserFragment.sOptionsMenuInvalidated = false;
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            fragment.activity.supportInvalidateOptionsMenu();
        }
    }
}
