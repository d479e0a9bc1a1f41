package unnamed;

public class ReEditDao {
}
