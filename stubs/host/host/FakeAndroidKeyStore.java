// Stand-in for Android's "AndroidKeyStore" key store, which the Robolectric host lacks; the test and
// start runners install it, as Android provides the real one. AES keys only, kept in memory.
package host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Robolectric has no "AndroidKeyStore" JCA provider. This in-memory stand-in is enough for
 * androidx.security.crypto MasterKeys/EncryptedFile (AES keys only); keys live as plain SecretKeySpec.
 */
public final class FakeAndroidKeyStore {
  static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") != null) return;
    Security.addProvider(new FakeProvider());
  }

  static final class FakeProvider extends Provider {
    FakeProvider() {
      super("AndroidKeyStore", "1.0", "fake AndroidKeyStore for tests");
      putService(new Provider.Service(this, "KeyStore", "AndroidKeyStore", KeyStoreImpl.class.getName(), null, null) {
        @Override public Object newInstance(Object param) { return new KeyStoreImpl(); }
      });
      putService(new Provider.Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
        @Override public Object newInstance(Object param) { return new AesGenerator(); }
      });
    }
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;
    private int bits = 256;
    private SecureRandom random = new SecureRandom();

    @Override protected void engineInit(SecureRandom r) { if (r != null) random = r; }
    @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
      if (r != null) random = r;
      android.security.keystore.KeyGenParameterSpec k = (android.security.keystore.KeyGenParameterSpec) spec;
      alias = k.getKeystoreAlias();
      if (k.getKeySize() > 0) bits = k.getKeySize();
    }
    @Override protected void engineInit(int keysize, SecureRandom r) { bits = keysize; engineInit(r); }
    @Override protected SecretKey engineGenerateKey() {
      byte[] b = new byte[bits / 8];
      random.nextBytes(b);
      SecretKey key = new SecretKeySpec(b, "AES");
      if (alias != null) KEYS.put(alias, key);
      return key;
    }
  }

  public static final class KeyStoreImpl extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    @Override public Date engineGetCreationDate(String alias) { return new Date(); }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) {}
    @Override public void engineLoad(InputStream stream, char[] password) {}
  }
}
