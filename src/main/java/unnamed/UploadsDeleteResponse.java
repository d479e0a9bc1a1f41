package unnamed;

/**
 * The answer of deleting uploaded images: only its code and message are read.
 */
public class UploadsDeleteResponse extends ApiResponse {
}
