package app.di;

import androidx.fragment.app.Fragment;

import app.splash.hilt.SplashFragmentInjector;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraFragment;
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginFragment;
import jp.co.dorbedor.rakurakuseisan.screen.notice.NoticeFragment;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.SendReceiptFragment;
import jp.co.dorbedor.rakurakuseisan.screen.rrss.RrssWebViewFragment;
import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;

/**
 * A fragment's component: injects the screens' fragments.
 */
public abstract class FragmentComponent implements GeneratedComponent,
    dagger.hilt.android.components.FragmentComponent,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint, SplashFragmentInjector {
  @Override
  public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  public abstract void inject(SplashFragment splashFragment);

  public abstract void inject(RrssWebViewFragment rrssWebViewFragment);

  public abstract void inject(SendReceiptFragment fragment);

  public abstract void inject(CameraFragment cameraFragment);

  public abstract void inject(LoginFragment loginFragment);

  public abstract void inject(NoticeFragment noticeFragment);

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactoryBuilder();
  }

  @Override
  public void injectFragment(SplashFragment fragment) {
    inject(fragment);
  }

  /**
   * Injects a screen's fragment whose type is known only at run time (app.base.BaseFragment).
   */
  public void inject(Fragment fragment) {
    if (fragment instanceof LoginFragment) {
      inject((LoginFragment) fragment);
    } else if (fragment instanceof NoticeFragment) {
      inject((NoticeFragment) fragment);
    } else if (fragment instanceof RrssWebViewFragment) {
      inject((RrssWebViewFragment) fragment);
    } else if (fragment instanceof CameraFragment) {
      inject((CameraFragment) fragment);
    } else if (fragment instanceof SendReceiptFragment) {
      inject((SendReceiptFragment) fragment);
    }
  }
}
