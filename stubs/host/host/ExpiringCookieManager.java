// Stand-in for the part of Android's WebView cookie store that Robolectric's lacks: a cookie set with
// max-age=0 or less is removed at once, as Android's CookieManager does. robolectric.properties
// installs it as the CookieManager shadow for the tests and the start runner.
package host;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import java.util.Arrays;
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
        // Robolectric's store keeps a cookie set with a past expiry: an empty one takes the cookie's
        // place (one per name and host) and getCookie leaves it out.
        super.setCookie(url, value.substring(0, value.indexOf('=') + 1));
      } else {
        super.setCookie(url, value);
      }
    }

    @Override
    public String getCookie(String url) {
      String cookies = super.getCookie(url);
      String kept = cookies == null ? "" : String.join("; ", Arrays.stream(cookies.split("; ")).filter(c -> !c.endsWith("=")).toArray(String[]::new));
      return kept.isEmpty() ? null : kept;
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
