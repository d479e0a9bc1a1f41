package unnamed;

public interface AsyncLoader {
}
