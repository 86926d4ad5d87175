/*
 * Builds the application's dependency graph as a tree of components. A root component, made
 * through Builder, creates three application-wide objects on first use: shared preferences, a
 * Moshi instance and a Context. Every other dependency is assembled by the root's private factory
 * methods. Child components for retained activity state, activities, fragments, views, view models
 * and services keep references to their parents. They are reached only through builders that check
 * their required Android object in build(), so the root must exist before any child. View models
 * are found by class-name string in a map of integer-id switching providers, whose get() calls
 * back into the root's factory methods.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsTracker;
import app.api.AuthApiClient;
import app.auth.LoginUrlStore;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import app.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import app.notice.NoticeNavigationServiceImpl;
import app.camera.sizes.PictureSizeSelector;
import app.cameraui.CameraFragmentInjector;
import app.cameraui.CameraViewModelKey;
import app.cameraview.CameraViewInjector;
import dagger.internal.MapBuilder;
import com.google.common.collect.Sets;
import app.component.SingletonComponentProvider;
import app.component.ViewModelCreationState;
import com.squareup.moshi.Moshi;
import app.assets.AssetLoader;
import app.context.ContextFactory_Factory;
import app.context.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import app.cookies.WebKitCookieJar;
import app.connectivity.ConnectivityChecker;
import app.download.FileDownloader;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.invoice.InvoiceRepositoryImpl;
import app.json.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import app.json.ConfigModule_ProvideConfigFactory;
import app.json.MoshiModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.local.LocalDataSource;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.network.NetworkClient;
import app.network.NetworkModule;
import app.network.RepositoryImpl;
import app.notice.NoticeRepository;
import app.prefs.PreferencesStore;
import app.push.NotificationPoster;
import app.push.PushNotificationServiceImpl_MembersInjector;
import app.push.PushServiceFactory;
import app.receipt.ReceiptRemoteSource;
import app.receiptscreen.ReceiptViewModelKey;
import app.login.LoginServiceImpl;
import app.update.UpdateActivityInjector;
import app.sso.SsoRepositoryImpl;
import app.messaging.PushSectionReader;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.firebase.analytics.FirebaseAnalytics;

import viewmodel.MainViewModelKey;
import viewmodel.NavViewModelKey;
import app.sub.SubActivityInjector;
import viewmodel.SubViewModelKey;

import java.util.Map;
import java.util.Set;

import jp.co.dorbedor.rakurakuseisan.AutomataApplication;
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity;
import jp.co.dorbedor.rakurakuseisan.screen.SubActivity;
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraFragment;
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel;
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginFragment;
import jp.co.dorbedor.rakurakuseisan.screen.notice.NoticeFragment;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.SendReceiptFragment;
import jp.co.dorbedor.rakurakuseisan.screen.rrss.RrssWebViewFragment;
import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity;
import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;
import jp.co.dorbedor.rakurakuseisan.view.CameraView;

import login.LoginFragmentInjector;
import login.LoginViewModel;
import login.LoginViewModelKey;

import app.notice.NoticeFragmentInjector;
import app.notice.NoticeHandlerKey;

import app.notice.NoticeHandler;

import app.rrss.webview.RrssWebViewFragmentInjector;
import app.rrss.webview.RrssWebViewViewModel;
import app.rrss.webview.RrssWebViewViewModelKey;

import galvotia.EncryptedGalvoTia;

import app.splash.hilt.SplashInjectionHelper;
import app.splash.hilt.SplashViewModel;
import app.splash.hilt.SplashViewModelKey;

import viewmodel.MainViewModel;
import viewmodel.NavViewModel;
import viewmodel.SubViewModel;

/**
 * Root of the dependency graph. Child components hold references to their parents, and
 * AppComponentImpl holds none to its children. Only the three application providers and the
 * retained component's builder provider are wrapped in DoubleCheck. Every other dependency
 * is built anew by a plain method call each time it is requested.
 */
public abstract class AppComponent {
  /**
   * Returns a new Builder on every call. Two builds therefore give two separate roots, each with
   * its own DoubleCheck providers and so its own SharedPreferences, Moshi and Context objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for the root. Only appModule has a setter, so serviceModule stays null
   * until build() fills it.
   */
  public static final class Builder {
    private ApplicationContextModule appModule;

    private MoshiModule serviceModule;

    private Builder() {
    }

    public Builder appModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException straight away on a null module, so the error
      // appears at this call and not later in build(). A second call replaces the first module.
      this.appModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationContextModule if appModule(...) was never
      // called. That context module is the source of every Context, SharedPreferences and
      // analytics object in the graph.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // No method here sets serviceModule, so build() falls back to a new MoshiModule, which
      // provider id 1 later reads to produce the Moshi instance.
      if (serviceModule == null) {
        this.serviceModule = new MoshiModule();
      }
      // The root's constructor creates its three DoubleCheck providers right away, but none of
      // them calls into its module until get() is first called.
      return new AppComponentImpl(appModule, serviceModule);
    }
  }

  /**
   * Builds a retained-activity component bound to one root. The one setter,
   * applicationContextModule, takes a ViewModelCreationState, and build() requires it.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ViewModelCreationState viewModelCreationState;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl applicationContextModule(
        ViewModelCreationState viewModelCreationState) {
      // Rejects null at once with NullPointerException. Calling it again overwrites the state
      // stored earlier.
      this.viewModelCreationState = Preconditions.checkNotNull(viewModelCreationState);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException if applicationContextModule(...) was not called before
      // build(), so a retained component is never built without its ViewModelCreationState.
      Preconditions.checkBuilderRequirement(viewModelCreationState, ViewModelCreationState.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, viewModelCreationState);
    }
  }

  /**
   * Builds an activity component that keeps both the root and the retained component it came from.
   * Activities built from the same retained component therefore share that component's
   * DoubleCheck-backed componentBuilder().
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builds a fragment component. It passes all three ancestors down so that fragment code can
   * reach the root's factory methods and the activity's view-model factory setup.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builds a view component nested under a fragment. It carries four ancestor references, one more
   * than ViewComponentBuilderImpl, which hangs views directly under an activity.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Throws IllegalStateException when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * Builds a view component under an activity with no fragment parent.
   * ActivityComponentImpl.viewComponentBuilder() is the only place here that creates one.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private View view;

    private ViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Builds the per-view-model component. It needs the parents plus a SavedStateHandle and a
   * ViewModelLifecycle, and both must be set before build().
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The handle is checked first, so if both values are missing the exception names
      // SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a service component. It keeps only the root, because services sit directly under the
   * application in this tree and not under any activity.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service(...) was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }
  }

  /**
   * Component for state kept across activity recreation. It creates activity builders and exposes
   * the singleton component through componentBuilder().
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * A self-reference handed to child builders and to its SwitchingProvider, so they can refer to
     * this component in the same way as the other ancestor fields.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Raw Provider, set once in initialize() before any other method can run. It yields the same
     * object on every get().
     */
    private Provider componentBuilderProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        ViewModelCreationState viewModelCreationState) {
      this.appComponentImpl = appComponentImpl;

      initialize(viewModelCreationState);

    }

    private void initialize(final ViewModelCreationState viewModelCreationState) {
      // Wrapped in DoubleCheck, unlike the view-model providers. Id 0 must match the case
      // in SwitchingProvider.get().
      this.componentBuilderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call. The builder itself holds no activity until activity(...) is
      // called on it.
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle componentBuilder() {
      // The singleton component must also be an ActivityRetainedLifecycle, or this cast throws
      // ClassCastException.
      return (ActivityRetainedLifecycle) componentBuilderProvider.get();
    }

    /**
     * Backs componentBuilderProvider. Its only case is id 0, and any other id reaches the default
     * branch and throws AssertionError.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Because of the DoubleCheck wrapper, this runs at most once per retained component, and
          // later componentBuilder() calls return the cached result.
          return SingletonComponentProvider.getSingletonComponent();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created for each view-model request. It holds nine providers and the
   * SavedStateHandle, which only the RrssWebView and Receipt cases read.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Read directly by SwitchingProvider cases 4 and 5 through
     * viewModelComponentImpl.savedStateHandle. Each of these view models gets the handle given to
     * this component's builder.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider mainViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider rrssWebViewViewModelProvider;

    private Provider receiptViewModelProvider;

    private Provider noticeHandlerProvider;

    private Provider subViewModelProvider;

    private Provider cameraViewModelProvider;

    private Provider splashViewModelProvider;

    private Provider navViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * None of these providers is wrapped in DoubleCheck, so each get() constructs a new view model
     * and a new dependency graph. The ids 0 to 8 must match the cases in SwitchingProvider.get().
     * Swapping two ids would return the wrong view model for a key.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.cameraViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.loginViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.mainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.noticeHandlerProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.rrssWebViewViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.receiptViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.subViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.navViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
    }

    @Override
    public Map viewModelFactories() {
      // Builds a fresh map on every call, with each class-name string mapped to its provider. For
      // example, asking for ReceiptViewModel finds receiptViewModelProvider, whose id 5 constructs
      // it. The capacity 9 matches the nine entries. Adding a view model means a new key string,
      // provider field, switch case and fragmentFactories entry.
      return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(9).put(ViewModelClassNames.cameraViewModelClassName, cameraViewModelProvider).put(ViewModelClassNames.loginViewModelClassName, loginViewModelProvider).put(ViewModelClassNames.mainViewModelClassName, mainViewModelProvider).put(ViewModelClassNames.noticeHandlerClassName, noticeHandlerProvider).put(ViewModelClassNames.rrssWebViewViewModelClassName, rrssWebViewViewModelProvider).put(ViewModelClassNames.receiptViewModelClassName, receiptViewModelProvider).put(ViewModelClassNames.splashViewModelClassName, splashViewModelProvider).put(ViewModelClassNames.subViewModelClassName, subViewModelProvider).put(ViewModelClassNames.navViewModelClassName, navViewModelProvider).build());
    }

    @Override
    public Map viewModelClassNames() {
      // Always an empty map. Callers find providers through viewModelFactories(), not through this
      // map.
      return java.util.Collections.emptyMap();
    }

    // Map keys: class names of the view models
    private abstract static class ViewModelClassNames {
      /**
       * Each string must equal the fully qualified name of its class, because lookups match on the
       * class name. ActivityComponentImpl.ActivityClassNames repeats the same nine strings, so a
       * renamed class needs both places changed.
       */
      static String cameraViewModelClassName = "jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel";
      static String splashViewModelClassName = "app.splash.hilt.SplashViewModel";
      static String loginViewModelClassName = "login.LoginViewModel";
      static String noticeHandlerClassName = "app.notice.NoticeHandler";
      static String rrssWebViewViewModelClassName = "app.rrss.webview.RrssWebViewViewModel";
      static String receiptViewModelClassName = "jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel";
      static String subViewModelClassName = "viewmodel.SubViewModel";
      static String mainViewModelClassName = "viewmodel.MainViewModel";
      static String navViewModelClassName = "viewmodel.NavViewModel";
    }

    /**
     * Turns an id into a new view model, built from the root's factory methods and this
     * component's saved state.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // The id fixed at construction selects the case. Every case calls the factory methods
        // again, so no two view models, or two calls for the same one, share those dependencies.
        switch (id) {
          case 0: // jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel
          // This view model gets its own WebKitCookieJar and, through the factory methods, its own
          // PreferencesStore instances. Only objects behind the DoubleCheck providers can
          // be shared between view models.
          return new CameraViewModel(appComponentImpl.loginUrlStore(), new WebKitCookieJar(), appComponentImpl.galvoTia(), appComponentImpl.receiptRemoteDataSource(), appComponentImpl.authApiClient(), appComponentImpl.analyticsTracker());

          case 1: // login.LoginViewModel
          // Holds three AnalyticsTracker instances: one passed directly, one inside
          // ssoRepository() and one injected into pushNotificationServiceImpl().
          return new LoginViewModel(appComponentImpl.loginUrlStore(), new WebKitCookieJar(), appComponentImpl.localDataSource(), appComponentImpl.noticeNavigationService(), appComponentImpl.loginService(), appComponentImpl.authApiClient(), appComponentImpl.ssoRepository(), appComponentImpl.pushNotificationServiceImpl(), appComponentImpl.analyticsTracker());

          case 2: // viewmodel.MainViewModel
          // Needs only an EncryptedGalvoTia, which shares the root's Moshi instance but is itself
          // created anew.
          return new MainViewModel(appComponentImpl.galvoTia());

          case 3: // app.notice.NoticeHandler
          // The push service comes from PushServiceFactory and then gets its five members set by
          // injectPushNotificationServiceImpl2. The NoticeRepository here is separate from the one
          // inside noticeNavigationService().
          return new NoticeHandler(appComponentImpl.noticeRepository(), appComponentImpl.pushNotificationServiceImpl());

          case 4: // app.rrss.webview.RrssWebViewViewModel
          // Ten arguments. The SavedStateHandle comes from this view-model component,
          // PushSectionReader and the cookie jar are constructed inline, and fileDownloader()
          // builds a further network stack of its own.
          return new RrssWebViewViewModel(viewModelComponentImpl.savedStateHandle, appComponentImpl.loginUrlStore(), new WebKitCookieJar(), appComponentImpl.localDataSource(), appComponentImpl.fileDownloader(), appComponentImpl.connectivityChecker(), appComponentImpl.analyticsTracker(), appComponentImpl.assetLoader(), new PushSectionReader(), appComponentImpl.notificationPoster());

          case 5: // jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel
          // The Context comes from provideContextProvider, while galvoTia() reads it from the
          // appModule proxy. Both start from the same ApplicationContextModule.
          return new ReceiptViewModel(viewModelComponentImpl.savedStateHandle, (Context) appComponentImpl.provideContextProvider.get(), appComponentImpl.loginUrlStore(), new WebKitCookieJar(), appComponentImpl.galvoTia(), appComponentImpl.receiptRemoteDataSource(), appComponentImpl.invoiceRepository(), appComponentImpl.analyticsTracker(), new PictureSizeSelector());

          case 6: // app.splash.hilt.SplashViewModel
          return new SplashViewModel(appComponentImpl.loginUrlStore(), new WebKitCookieJar(), appComponentImpl.noticeNavigationService(), appComponentImpl.analyticsTracker());

          case 7: // viewmodel.SubViewModel
          // Takes no arguments, so creating it touches none of the root's providers.
          return new SubViewModel();

          case 8: // viewmodel.NavViewModel
          // One authApiClient() call builds a RepositoryImpl along with its whole LoginUrlStore
          // and NetworkModule chain.
          return new NavViewModel(appComponentImpl.authApiClient());

          // Reached only if an id outside 0 to 8 was passed at construction. initialize() never
          // does this.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component that sets analytics trackers on several fragment types and hands view-model
   * setup up to its activity. The Fragment passed to the constructor is not stored.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    @Override
    public void inject(final SplashFragment splashFragment) {
      // Each public inject(...) delegates to a private helper that returns the instance; that
      // returned value is discarded here.
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(final RrssWebViewFragment rrssWebViewFragment) {
      injectRrssWebViewFragment(rrssWebViewFragment);
    }

    @Override
    public void inject(final SendReceiptFragment fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder() {
      // Delegates to the activity, so fragments and their activity get view models from the same
      // key map and the same retained component.
      return activityComponentImpl.viewModelFactoryBuilder();
    }

    @Override
    public void inject(final CameraFragment cameraFragment) {
      injectCameraFragment(cameraFragment);
    }

    private CameraFragment injectCameraFragment(final CameraFragment instance) {
      // Hands the fragment a newly built AnalyticsTracker. Trackers are not shared between
      // fragments or with view models.
      CameraFragmentInjector.injectAnalyticsTracker(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    @Override
    public void inject(final LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    private LoginFragment injectLoginFragment(final LoginFragment instance) {
      // Same pattern as the camera fragment: one new tracker, set through the fragment's injector.
      LoginFragmentInjector.injectAnalyticsTracker(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    @Override
    public void inject(final NoticeFragment noticeFragment) {
      injectNoticeFragment(noticeFragment);
    }

    private NoticeFragment injectNoticeFragment(final NoticeFragment instance) {
      // A new tracker for each injection, through NoticeFragmentInjector.
      NoticeFragmentInjector.injectAnalyticsTracker(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    private RrssWebViewFragment injectRrssWebViewFragment(final RrssWebViewFragment instance) {
      // A new tracker for each injection, through RrssWebViewFragmentInjector.
      RrssWebViewFragmentInjector.injectAnalyticsTracker(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    private SplashFragment injectSplashFragment(final SplashFragment instance) {
      // Uses SplashInjectionHelper.injectAnalyticsService, but the value is still a new
      // AnalyticsTracker from the root.
      SplashInjectionHelper.injectAnalyticsService(instance, appComponentImpl.analyticsTracker());
      return instance;
    }
  }

  /**
   * View component for views placed directly under an activity. Its only injection target is
   * CameraView.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ViewComponentImpl viewComponentImpl = this;

    private ViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public void inject(final CameraView cameraView) {
      injectCameraView(cameraView);
    }

    private CameraView injectCameraView(final CameraView instance) {
      // Each CameraView gets its own PictureSizeSelector, separate from the one ReceiptViewModel
      // receives in case 5.
      CameraViewInjector.injectPictureSizeSelector(instance, new PictureSizeSelector());
      return instance;
    }
  }

  /**
   * View component nested under a fragment. It only stores its ancestors, and the View passed in
   * is not kept.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;


    }
  }

  /**
   * Activity component that creates fragment and view builders, injects trackers into some
   * activities and sets up view-model factories.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder per call, carrying this activity component and its ancestors to every fragment
      // component.
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void inject(final SubActivity subActivity) {
      injectSubActivity(subActivity);
    }

    @Override
    public void inject(final MainActivity mainActivity) {
    }

    private SubActivity injectSubActivity(final SubActivity instance) {
      // Sets a new AnalyticsTracker on the sub activity.
      SubActivityInjector.injectAnalyticsTracker(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    @Override
    public void inject(final UpdateActivity updateActivity) {
      injectUpdateActivity(updateActivity);
    }

    private UpdateActivity injectUpdateActivity(final UpdateActivity instance) {
      // Sets a new AnalyticsTracker through UpdateActivityInjector.injectAnalyticsService.
      UpdateActivityInjector.injectAnalyticsService(instance, appComponentImpl.analyticsTracker());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder() {
      // Pairs the key map from fragmentFactories() with a new ViewModelComponentBuilderImpl bound
      // to this activity's retained component. Each call rebuilds both, so no factory state is
      // kept in this component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(fragmentFactories(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Maps the same nine class-name strings to values from each view model's Key.provide(). A
     * class present here but missing from ViewModelComponentImpl.viewModelFactories() would have a
     * key but no provider to construct it.
     */
    public Map fragmentFactories() {
      return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(9).put(ActivityClassNames.cameraViewModelClassName, CameraViewModelKey.provide()).put(ActivityClassNames.loginViewModelClassName, LoginViewModelKey.provide()).put(ActivityClassNames.mainViewModelClassName, MainViewModelKey.provide()).put(ActivityClassNames.noticeHandlerClassName, NoticeHandlerKey.provide()).put(ActivityClassNames.rrssWebViewViewModelClassName, RrssWebViewViewModelKey.provide()).put(ActivityClassNames.receiptViewModelClassName, ReceiptViewModelKey.provide()).put(ActivityClassNames.splashViewModelClassName, SplashViewModelKey.provide()).put(ActivityClassNames.subViewModelClassName, SubViewModelKey.provide()).put(ActivityClassNames.navViewModelClassName, NavViewModelKey.provide()).build());
    }

    // Map keys: class names of the view models
    private abstract static class ActivityClassNames {
      /**
       * The declaration order differs from ViewModelClassNames, but the values must be identical,
       * since the two maps are matched on these strings.
       */
      static String mainViewModelClassName = "viewmodel.MainViewModel";
      static String loginViewModelClassName = "login.LoginViewModel";
      static String rrssWebViewViewModelClassName = "app.rrss.webview.RrssWebViewViewModel";
      static String receiptViewModelClassName = "jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel";
      static String noticeHandlerClassName = "app.notice.NoticeHandler";
      static String subViewModelClassName = "viewmodel.SubViewModel";
      static String splashViewModelClassName = "app.splash.hilt.SplashViewModel";
      static String cameraViewModelClassName = "jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel";
      static String navViewModelClassName = "viewmodel.NavViewModel";
    }
  }

  /**
   * Service component that wires members of the push notification service. It refers only to the
   * root.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(final PushNotificationServiceImpl pushNotificationServiceImpl) {
      injectPushNotificationServiceImpl(pushNotificationServiceImpl);
    }

    /**
     * Sets five members in a fixed order, each from a new object: a LoginUrlStore, a cookie jar, a
     * RepositoryImpl, a tracker and a NotificationPoster. The root's
     * injectPushNotificationServiceImpl2 does the same for push services given to view models.
     */
    private PushNotificationServiceImpl injectPushNotificationServiceImpl(
        final PushNotificationServiceImpl instance) {
      PushNotificationServiceImpl_MembersInjector.injectUrlRepository(instance, appComponentImpl.loginUrlStore());
      PushNotificationServiceImpl_MembersInjector.injectTokenRepository(instance, new WebKitCookieJar());
      PushNotificationServiceImpl_MembersInjector.injectApiService(instance, appComponentImpl.repositoryImpl());
      PushNotificationServiceImpl_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsTracker());
      PushNotificationServiceImpl_MembersInjector.injectNotificationProviderService(instance, appComponentImpl.notificationPoster());
      return instance;
    }
  }

  /**
   * Root component. It owns the two modules, the three cached providers and every factory method
   * that child components call.
   */
  private static final class AppComponentImpl extends ApplicationComponent {
    private final ApplicationContextModule appModule;

    private final MoshiModule serviceModule;

    /**
     * A self-reference passed to the SwitchingProviders and to every child builder. Each child
     * holds this same root.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * These providers are raw types whose get() returns Object, so callers cast to
     * SharedPreferences, Moshi or Context. A case returning another type fails only at that
     * cast.
     */
    private Provider provideSharedPreferencesProvider;

    private Provider provideConfigProvider;

    private Provider provideContextProvider;

    private AppComponentImpl(ApplicationContextModule appModuleParam,
        MoshiModule serviceModuleParam) {
      this.appModule = appModuleParam;
      this.serviceModule = serviceModuleParam;
      initialize(appModuleParam, serviceModuleParam);

    }

    private void initialize(final ApplicationContextModule appModuleParam,
        final MoshiModule serviceModuleParam) {
      // DoubleCheck caches the first get() result, so each of these objects is created once per
      // root. Their order does not matter, because none is created until first requested.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.provideConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
    }

    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      // A new builder per call. The retained component it builds gets its own cached
      // componentBuilder provider.
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call, with only this root as parent.
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public void inject(final AutomataApplication automataApplication) {
    }

    @Override
    public Set injectedClassNames() {
      // Returns a new, empty, mutable HashSet on every call.
      return Sets.newHashSet();
    }

    private LoginUrlStore loginUrlStore() {
      // A new store on each call. All stores still wrap the one cached SharedPreferences instance
      // through preferencesStore(), so they read and write the same preferences.
      return new LoginUrlStore(preferencesStore());
    }

    private NetworkClient networkClient() {
      // Builds its own LocalDataSource, which wraps a new PreferencesStore.
      return new NetworkClient(localDataSource());
    }

    private RepositoryImpl repositoryImpl() {
      // One call builds eight objects: this RepositoryImpl, a LoginUrlStore with its
      // PreferencesStore, and a NetworkModule with a NetworkClient, a LocalDataSource, a second
      // PreferencesStore and a WebKitCookieJar.
      return new RepositoryImpl(loginUrlStore(), createNetworkModule());
    }

    private AuthApiClient authApiClient() {
      // Inherits the full RepositoryImpl chain, so each AuthApiClient has its own network module
      // and cookie jar.
      return new AuthApiClient(repositoryImpl());
    }

    /**
     * Builds its own NetworkModule, LocalDataSource, AnalyticsTracker and NotificationPoster. None of
     * them is shared with other dependencies of the view model receiving it.
     */
    private FileDownloader fileDownloader() {
      return new FileDownloader((Context) provideContextProvider.get(), createNetworkModule(), localDataSource(), analyticsTracker(), notificationPoster());
    }

    private NotificationPoster notificationPoster() {
      // Gets its Context from provideContextProvider (id 2), not from appModule directly as
      // galvoTia() and analytics() do.
      return new NotificationPoster((Context) provideContextProvider.get());
    }

    private LocalDataSource localDataSource() {
      return new LocalDataSource(preferencesStore());
    }

    private ReceiptRemoteSource receiptRemoteDataSource() {
      // The only cached object it uses is the Moshi instance. The repository underneath is built
      // anew.
      return new ReceiptRemoteSource(repositoryImpl(), (Moshi) provideConfigProvider.get());
    }

    private LoginServiceImpl loginService() {
      return new LoginServiceImpl(repositoryImpl());
    }

    private ConnectivityChecker connectivityChecker() {
      return new ConnectivityChecker((Context) provideContextProvider.get());
    }

    private PushNotificationServiceImpl pushNotificationServiceImpl() {
      // Each call repeats all five member injections, creating a new LoginUrlStore, cookie jar,
      // repository, tracker and poster, on whatever instance PushServiceFactory returns.
      return injectPushNotificationServiceImpl2(PushServiceFactory.createPushService());
    }

    private InvoiceRepositoryImpl invoiceRepository() {
      // Combines the cached Context with a new RepositoryImpl chain.
      return new InvoiceRepositoryImpl((Context) provideContextProvider.get(), repositoryImpl());
    }

    private AnalyticsTracker analyticsTracker() {
      // Each tracker wraps the result of a fresh analytics() call. This method does not cache it.
      return new AnalyticsTracker(analytics());
    }

    private SsoRepositoryImpl ssoRepository() {
      // Its repository and tracker are separate from the ones a view model receives next to it.
      // LoginViewModel, for example, is given another of each.
      return new SsoRepositoryImpl(repositoryImpl(), analyticsTracker());
    }

    private NoticeNavigationServiceImpl noticeNavigationService() {
      // Builds its own NoticeRepository over the shared preferences. It is distinct from the
      // NoticeRepository that NoticeHandler receives.
      return new NoticeNavigationServiceImpl(noticeRepository());
    }

    private AssetLoader assetLoader() {
      return new AssetLoader((Context) provideContextProvider.get());
    }

    private NoticeRepository noticeRepository() {
      return new NoticeRepository(preferencesStore());
    }

    private EncryptedGalvoTia galvoTia() {
      // Reads Context straight from appModule through the factory's static method and pairs it
      // with the cached Moshi.
      return new EncryptedGalvoTia(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (Moshi) provideConfigProvider.get());
    }

    private PreferencesStore preferencesStore() {
      // Every PreferencesStore built in this root is constructed over the SharedPreferences object
      // that provider id 0 creates on first use.
      return new PreferencesStore((SharedPreferences) provideSharedPreferencesProvider.get());
    }

    private NetworkModule createNetworkModule() {
      // Each module gets a new NetworkClient and a new cookie jar. Only the Moshi argument is the
      // cached instance shared by every module built here.
      return new NetworkModule(networkClient(), new WebKitCookieJar(), (Moshi) provideConfigProvider.get());
    }

    private FirebaseAnalytics analytics() {
      // Calls the analytics provider on every invocation with the application context taken from
      // appModule.
      return AnalyticsModule_ProvideFirebaseAnalyticsFactory.proxyProvideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Sets the same five members, in the same order, as ServiceComponentImpl's injector. A push
     * service handed to a view model is therefore wired like one injected through the service
     * component.
     */
    private PushNotificationServiceImpl injectPushNotificationServiceImpl2(
        PushNotificationServiceImpl instance) {
      PushNotificationServiceImpl_MembersInjector.injectUrlRepository(instance, loginUrlStore());
      PushNotificationServiceImpl_MembersInjector.injectTokenRepository(instance, new WebKitCookieJar());
      PushNotificationServiceImpl_MembersInjector.injectApiService(instance, repositoryImpl());
      PushNotificationServiceImpl_MembersInjector.injectAnalyticsService(instance, analyticsTracker());
      PushNotificationServiceImpl_MembersInjector.injectNotificationProviderService(instance, notificationPoster());
      return instance;
    }

    /**
     * Ids 0 to 2 back the three DoubleCheck providers set in initialize().
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // android/content/SharedPreferences
          // Runs at most once per root, thanks to DoubleCheck. It derives SharedPreferences from
          // the application context held by appModule.
          return SharedPreferencesModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 1: // com/squareup/moshi/Moshi
          // Builds the Moshi instance from serviceModule, which Builder.build() sets to a new
          // MoshiModule.
          return ConfigModule_ProvideConfigFactory.proxyProvideConfig(appComponentImpl.serviceModule);

          case 2: // android/content/Context
          // Passes the module's application context through ContextFactory. The result is what
          // provideContextProvider, and so every (Context) cast in this root, returns.
          return ContextFactory_Factory.proxyProvideContext(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          // Reached only for an id other than 0, 1 or 2, which initialize() never creates.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
