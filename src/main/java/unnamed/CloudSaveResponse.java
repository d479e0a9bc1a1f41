package unnamed;

public class CloudSaveResponse {
}
