package unnamed;

/**
 * The guest login answer under the name its callers use; the fields are those of SessionResponse.
 */
public class SessionTokenResponse extends SessionResponse {
}
