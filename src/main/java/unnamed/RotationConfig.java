/*
 * A value object of five rotation settings. Every instance, from either constructor, gets the same
 * values: enabled true, speed 1.0, variance 0.5, 2D multiplier 8.0 and 3D multiplier 1.5.
 */
package unnamed;

public final class RotationConfig {

  public final boolean enabled;

  public final float speed;

  public final float variance;

  public final float multiplier2D;

  public final float multiplier3D;

  public RotationConfig() {
    this(0);
  }

  public RotationConfig(int i) {
    this.enabled = true;
    this.speed = 1.0F;
    this.variance = 0.5F;
    this.multiplier2D = 8.0F;
    this.multiplier3D = 1.5F;
  }

  /**
   * Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 count as
   * different.
   */
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof RotationConfig)) {
      return false;
    }
    RotationConfig rotationConfig = (RotationConfig) obj;
    if (this.enabled != rotationConfig.enabled) {
      return false;
    }
    if (Float.compare(this.speed, rotationConfig.speed) != 0) {
      return false;
    }
    if (Float.compare(this.variance, rotationConfig.variance) != 0) {
      return false;
    }
    if (Float.compare(this.multiplier2D, rotationConfig.multiplier2D) != 0) {
      return false;
    }
    return Float.compare(this.multiplier3D, rotationConfig.multiplier3D) == 0;
  }

  public final int hashCode() {
    // The hash starts at 31 when enabled and 0 otherwise, folds in three floats through the
    // helper, then adds the 3D multiplier's raw bits last without another multiply.
    int hash = (this.enabled ? 1 : 0) * 31;
    hash = ListUtils.hashFloat(this.speed, hash, 31);
    hash = ListUtils.hashFloat(this.variance, hash, 31);
    hash = ListUtils.hashFloat(this.multiplier2D, hash, 31);
    return Float.floatToIntBits(this.multiplier3D) + hash;
  }

  public final String toString() {
    return StringHelpers.newBuilderFrom("Rotation(enabled=")
            .append(this.enabled)
            .append(", speed=")
            .append(this.speed)
            .append(", variance=")
            .append(this.variance)
            .append(", multiplier2D=")
            .append(this.multiplier2D)
            .append(", multiplier3D=")
            .append(this.multiplier3D)
            .append(')')
            .toString();
  }
}
