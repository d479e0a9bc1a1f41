package unnamed;

/**
 * Why a download failed: no connection, or the server answered outside 200-299 (with its code).
 */
public class ErrorResult {
    public boolean internetError;
    public boolean serverError;
    public int responseCode;
}
