package unnamed;

/** Implemented by the editor screens; the page editors hold their host editor as this. */
public interface EditorCallback {
}
