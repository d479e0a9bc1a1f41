package unnamed;

public class ConnectivityUtils {
}
