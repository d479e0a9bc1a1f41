package unnamed;

public class FontListResponse {
}
