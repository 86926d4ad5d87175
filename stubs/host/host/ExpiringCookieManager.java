// Stand-in for the part of Android's WebView cookie store that Robolectric's lacks: a cookie set with
// max-age=0 or less is removed at once, as Android's CookieManager does. robolectric.properties
// installs it as the CookieManager shadow for the tests and the start runner.
package host;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(CookieManager.class)
public class ExpiringCookieManager {
  private static final Pattern MAX_AGE = Pattern.compile("(?i);\\s*max-age=(-?\\d+)");
  private static Store store;

  @Implementation
  protected static CookieManager getInstance() {
    if (store == null) {
      store = new Store();
    }
    return store;
  }

  @Resetter
  public static void reset() {
    store = null;
  }

  static final class Store extends RoboCookieManager {
    @Override
    public void setCookie(String url, String value) {
      Matcher maxAge = MAX_AGE.matcher(value);
      if (maxAge.find() && Long.parseLong(maxAge.group(1)) <= 0) {
        // An expiry in the past, which removeExpiredCookie then drops.
        super.setCookie(url, maxAge.replaceAll("; expires=Thu, 01 Jan 1970 00:00:00 GMT"));
        removeExpiredCookie();
      } else {
        super.setCookie(url, value);
      }
    }

    @Override
    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
      setCookie(url, value);
      if (callback != null) {
        callback.onReceiveValue(true);
      }
    }
  }
}
