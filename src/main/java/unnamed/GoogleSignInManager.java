package unnamed;

public class GoogleSignInManager {
}
