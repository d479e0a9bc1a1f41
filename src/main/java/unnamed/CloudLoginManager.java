package unnamed;

public class CloudLoginManager {
}
