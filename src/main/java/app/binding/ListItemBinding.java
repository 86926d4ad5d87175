/*
 * Declares a list item's bindings: an image, a text view and an included-layout binding that is
 * null when the include is absent. One bindable view model is kept in mViewModel for the concrete
 * subclass to set and use.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.rrss.webview.RrssWebViewViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final IncludeBinding includedBinding;

  public final TextView textView;

  protected RrssWebViewViewModel mViewModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, IncludeBinding includedBinding, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.includedBinding = includedBinding;
    this.textView = textView;
  }

  public abstract void setViewModel(RrssWebViewViewModel viewModel);
}
