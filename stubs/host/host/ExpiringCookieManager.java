// Stand-in for Android's WebView cookie store, which Robolectric's keeps too simply for the app's
// session: here a cookie has a host, a path and an expiry (Max-Age or Expires), a cookie set with
// Max-Age=0 or less is removed, and a request gets the cookies whose path its URL is under.
// robolectric.properties installs it as the CookieManager shadow for the tests and the start runner.
package host;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringJoiner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(CookieManager.class)
public class ExpiringCookieManager {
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

  private static final class Cookie {
    String host;
    String path = "/";
    String name;
    String value;
    long expiresAt = Long.MAX_VALUE;
  }

  static final class Store extends RoboCookieManager {
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void setCookie(String url, String value) {
      Uri uri = Uri.parse(url);
      String[] parts = value.split(";");
      int eq = parts[0].indexOf('=');
      if (eq < 0) {
        return;
      }
      Cookie cookie = new Cookie();
      cookie.host = uri.getHost();
      cookie.name = parts[0].substring(0, eq).trim();
      cookie.value = parts[0].substring(eq + 1).trim();
      for (int i = 1; i < parts.length; i++) {
        String[] attribute = parts[i].trim().split("=", 2);
        String key = attribute[0].toLowerCase();
        if (key.equals("path") && attribute.length == 2) {
          cookie.path = attribute[1];
        } else if (key.equals("max-age") && attribute.length == 2) {
          cookie.expiresAt = System.currentTimeMillis() + Long.parseLong(attribute[1]) * 1000;
        } else if (key.equals("expires") && attribute.length == 2 && cookie.expiresAt == Long.MAX_VALUE) {
          cookie.expiresAt = new java.util.Date(attribute[1]).getTime();
        }
      }
      cookies.removeIf(c -> c.host.equals(cookie.host) && c.path.equals(cookie.path) && c.name.equals(cookie.name));
      if (cookie.expiresAt > System.currentTimeMillis()) {
        cookies.add(cookie);
      }
    }

    @Override
    public synchronized String getCookie(String url) {
      Uri uri = Uri.parse(url);
      String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
      StringJoiner joined = new StringJoiner("; ");
      for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
        Cookie c = it.next();
        if (c.expiresAt <= System.currentTimeMillis()) {
          it.remove();
        } else if (c.host.equals(uri.getHost()) && (path + "/").startsWith(c.path.endsWith("/") ? c.path : c.path + "/")) {
          joined.add(c.name + "=" + c.value);
        }
      }
      return joined.length() == 0 ? null : joined.toString();
    }

    @Override
    public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
      cookies.clear();
      if (callback != null) {
        callback.onReceiveValue(true);
      }
    }
  }
}
