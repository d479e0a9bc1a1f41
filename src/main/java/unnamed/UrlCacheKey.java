/*
 * Glide cache key for a remote URL given either as a string or as a URL object, each paired with
 * the default headers. Equality, hashing, the disk cache digest and toString all use the string
 * form, so a string key and a URL key with the same text are equal. getSafeUrl separately yields a
 * percent-encoded URL for loading.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements Key {
  public final URL urlValue;
  
  public final String stringValue;
  
  public final Headers signature;
  
  public int cachedHash;
  
  public String safeUrlString;
  
  public volatile byte[] cachedBytes;
  
  public URL safeUrl;
  
  public UrlCacheKey(String stringValue) {
    Headers defaultSignature = Headers.DEFAULT;
    this.urlValue = null;
    // An empty or null string is rejected here; the URL constructor rejects only null.
    if (TextUtils.isEmpty(stringValue)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.stringValue = stringValue;
    Preconditions.checkNotNull(defaultSignature);
    this.signature = defaultSignature;
  }
  
  public UrlCacheKey(URL urlValue) {
    Headers defaultSignature = Headers.DEFAULT;
    Preconditions.checkNotNull(urlValue);
    this.urlValue = urlValue;
    this.stringValue = null;
    Preconditions.checkNotNull(defaultSignature);
    this.signature = defaultSignature;
  }
  
  public final String getStringUrl() {
    String url = this.stringValue;
    if (url == null) {
      URL value = this.urlValue;
      Preconditions.checkNotNull(value);
      url = value.toString();
    }
    return url;
  }
  
  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // The bytes are computed once and reused for every later digest.
    if (cachedBytes == null)
      cachedBytes = getStringUrl().getBytes(Key.CHARSET); 
    messageDigest.update(cachedBytes);
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean bool2 = false;
    boolean bool1 = bool2;
    if (other instanceof UrlCacheKey) {
      UrlCacheKey otherKey = (UrlCacheKey) other;
      if (getStringUrl().equals(otherKey.getStringUrl())) {
        if (this.signature.equals(otherKey.signature))
          bool1 = true; 
      } 
    } 
    return bool1;
  }
  
  @Override
  public final int hashCode() {
    // Zero marks the hash as not yet computed, so a key whose hash really is 0 recomputes it on
    // each call.
    if (cachedHash == 0) {
      cachedHash = getStringUrl().hashCode();
      cachedHash = cachedHash * 31 + this.signature.hashCode();
    } 
    return cachedHash;
  }
  
  @Override
  public final String toString() {
    return getStringUrl();
  }
  
  public final URL getSafeUrl() throws MalformedURLException {
    if (safeUrl == null) {
      if (TextUtils.isEmpty(this.safeUrlString)) {
        String url = this.stringValue;
        if (TextUtils.isEmpty(url)) {
          URL value = this.urlValue;
          Preconditions.checkNotNull(value);
          url = value.toString();
        }
        // Characters outside the allowed set are percent-encoded, so a space becomes %20. Because
        // '%' is allowed, existing escapes stay as they are.
        this.safeUrlString = Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$");
      } 
      // Throws MalformedURLException when the encoded string is not a valid URL; the result is
      // cached after the first success.
      this.safeUrl = new URL(this.safeUrlString);
    } 
    return this.safeUrl;
  }
}
