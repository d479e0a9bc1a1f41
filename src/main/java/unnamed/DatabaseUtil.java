package unnamed;

public class DatabaseUtil {
}
