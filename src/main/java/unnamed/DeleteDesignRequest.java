package unnamed;

public class DeleteDesignRequest {
}
