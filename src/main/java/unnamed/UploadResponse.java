package unnamed;

public class UploadResponse {
}
