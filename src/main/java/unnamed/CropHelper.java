package unnamed;

/** Holds the callback of the rotate and flip controls. */
public final class CropHelper {
    public interface FlipCallback {
        void setRotationAngle(float angle);
    }
}
