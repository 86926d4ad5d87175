// Stand-in for the part of Android's WebView cookie store that Robolectric's lacks: a cookie set with
// max-age=0 or less is removed at once, as Android's CookieManager does. robolectric.properties
// installs it as the CookieManager shadow for the tests and the start runner.
package host;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import java.lang.reflect.Field;
import java.util.List;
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
        // Robolectric's store ignores an expired cookie: the stored one of that name and host is
        // replaced by a session cookie (added last), which is then dropped.
        super.setCookie(url, maxAge.replaceAll(""));
        List<?> cookies = cookies();
        cookies.remove(cookies.size() - 1);
      } else {
        super.setCookie(url, value);
      }
    }

    private List<?> cookies() {
      try {
        Field field = RoboCookieManager.class.getDeclaredField("store");
        field.setAccessible(true);
        return (List<?>) field.get(this);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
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
