package unnamed;

public class UploadManager {
}
