/*
 * Injection entry point that the generated component is cast to for SplashFragment.
 */
package app.splash.hilt;

import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;

public interface SplashFragmentInjector {
    public void injectFragment(SplashFragment fragment);
}
