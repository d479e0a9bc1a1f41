package unnamed;

public class AppFileManager {
}
