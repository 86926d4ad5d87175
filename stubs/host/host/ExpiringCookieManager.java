// Stand-in for the part of Android's WebView cookie store that Robolectric's lacks: a cookie set with
// max-age=0 or less is removed at once, as Android's CookieManager does. robolectric.properties
// installs it as the CookieManager shadow for the tests and the start runner.
package host;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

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
        // RoboCookieManager ignores a cookie that comes already expired, so this one (its max-age
        // dropped) first takes the place of the stored one of that name and host, last in the store,
        // and is then taken out.
        super.setCookie(url, maxAge.replaceAll(""));
        List<?> store = ReflectionHelpers.getField(this, "store");
        if (!store.isEmpty() && value.trim().startsWith(
            ReflectionHelpers.callInstanceMethod(store.get(store.size() - 1), "getName") + "=")) {
          store.remove(store.size() - 1);
        }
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
