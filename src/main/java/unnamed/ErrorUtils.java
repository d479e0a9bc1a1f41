package unnamed;

public class ErrorUtils {
}
