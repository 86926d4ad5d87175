package app.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.rrss.webview.RrssWebViewViewModel;

/**
 * Base binding for content_rrss_loading, the skeleton shown while a page loads.
 */
public abstract class ContentRrssLoadingBinding extends ViewDataBinding {
  /**
   * Null when the layout has no include view.
   */
  public final IncludeBinding include;

  public final View shimmer1;
  public final View shimmer10;
  public final View shimmer10Right;
  public final View shimmer2;
  public final View shimmer2Right;
  public final View shimmer3;
  public final View shimmer4;
  public final View shimmer4Right;
  public final View shimmer5;
  public final View shimmer6;
  public final View shimmer6Right;
  public final View shimmer7;
  public final View shimmer8;
  public final View shimmer9;

  protected ObservableBoolean mStateModel;

  protected RrssWebViewViewModel mViewModel;

  protected ContentRrssLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeBinding include, View shimmer1, View shimmer10, View shimmer10Right, View shimmer2,
      View shimmer2Right, View shimmer3, View shimmer4, View shimmer4Right, View shimmer5,
      View shimmer6, View shimmer6Right, View shimmer7, View shimmer8, View shimmer9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.shimmer1 = shimmer1;
    this.shimmer10 = shimmer10;
    this.shimmer10Right = shimmer10Right;
    this.shimmer2 = shimmer2;
    this.shimmer2Right = shimmer2Right;
    this.shimmer3 = shimmer3;
    this.shimmer4 = shimmer4;
    this.shimmer4Right = shimmer4Right;
    this.shimmer5 = shimmer5;
    this.shimmer6 = shimmer6;
    this.shimmer6Right = shimmer6Right;
    this.shimmer7 = shimmer7;
    this.shimmer8 = shimmer8;
    this.shimmer9 = shimmer9;
  }

  /**
   * Shimmering runs only while this is true and the page is loading.
   */
  public abstract void setStateModel(ObservableBoolean stateModel);

  public abstract void setViewModel(RrssWebViewViewModel viewModel);
}
