/*
 * Abstract Glide request listener that can also report whether its resource has been recycled.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;

@Deprecated
public abstract class DeprecatedResource<ResourceT> implements RequestListener<ResourceT> {
  public abstract boolean isRecycled();
}
