/*
 * Lazily built, process-wide Gson instances: a default one, one that writes NaN and infinity
 * values, and one that also skips fields without the Expose annotation.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public final class GsonHolder {
  public static Gson gson;
  
  public static Gson gsonSpecialFloats;
  
  public static Gson gsonExposedOnly;
  
  public static Gson getExposedGson() {
    Objects.toString(gsonExposedOnly);
    if (gsonExposedOnly == null)
      gsonExposedOnly = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create(); 
    return gsonExposedOnly;
  }
  
  public static Gson getSpecialFloatsGson() {
    Objects.toString(gsonSpecialFloats);
    if (gsonSpecialFloats == null)
      gsonSpecialFloats = (new GsonBuilder()).serializeSpecialFloatingPointValues().create(); 
    return gsonSpecialFloats;
  }
  
  /**
   * Only this getter locks, checking again inside the lock; the other two getters build their
   * instance without a lock.
   */
  public static Gson getGson() {
    if (gson == null)
      synchronized (GsonHolder.class) {
        if (gson == null)
          gson = new Gson(); 
      }  
    return gson;
  }
}
