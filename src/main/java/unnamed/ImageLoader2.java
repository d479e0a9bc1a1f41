package unnamed;

/** What the adapters hold their image loader as; they cast it to ImageLoader to load. */
public interface ImageLoader2 {
}
