/*
 * Holds the CircleTouchHost given at construction as a CircleTouchImageView.Listener.
 */
package unnamed;

public final class OwnerCallbackListener implements CircleTouchImageView.Listener {
    public final CircleTouchHost owner;

    public OwnerCallbackListener(CircleTouchHost lib_blur) {
        this.owner = lib_blur;
    }
}
