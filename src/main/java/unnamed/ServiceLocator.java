/*
 * Exposes a shared instance with lazily built services and plain paging and search fields. The two
 * services use double-checked locking on the class, and their volatile fields let other threads
 * see a fully built object.
 */
package unnamed;

public final class ServiceLocator {

     public static final ServiceLocator instance = new ServiceLocator();

    /**
     * These paging and search fields are plain and unsynchronized, unlike the two services.
     */
    public int pageIndex;
    public int requestCount;
    public String searchQuery;
    public volatile FontHelper fontHelper;
    public volatile ApiClient apiClient;

    public final ItemStore getApiService() {
        if (apiClient == null) {
            synchronized (ServiceLocator.class) {
                if (apiClient == null) {
                    apiClient = new ApiClient();
                }
            }
        }
        return apiClient;
    }

     // Initializes the shared helper, but hands out a fresh instance each call
     public final FontHelper getFontHelper() {
         if (fontHelper == null) {
             synchronized (ServiceLocator.class) {
                 if (fontHelper == null) {
                     fontHelper = new FontHelper();
                 }
             }
         }
         return new FontHelper();
     }
}
