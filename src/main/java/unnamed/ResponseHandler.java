package unnamed;

public class ResponseHandler {
}
