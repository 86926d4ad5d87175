/*
 * Abstract binding for the RRSS web view layout: it holds the web view plus two included bindings,
 * one for error content and one for loading content, and the three variables the layout uses. Both
 * inflate methods end in inflateInternal with no parent, so the returned root is never attached.
 * The variable setters are left abstract for the implementation subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import jp.co.dorbedor.rakurakuseisan.R;
import state.CameraStateModel;
import app.rrss.webview.RrssWebViewViewModel;

public abstract class RrssWebviewBinding extends ViewDataBinding {

    public final ListItemBinding contentErrorBinding;
    public final ContentRrssLoadingBinding contentLoadingBinding;
    public final WebView webView;

    @Nullable
    protected CameraStateModel viewModel;

    @Nullable
    protected ObservableBoolean webClient;

    @Nullable
    protected RrssWebViewViewModel uiState;

    protected RrssWebviewBinding(
            final Object bindingComponent,
            final View root
            , final int localFieldCount
            , final ListItemBinding contentErr
            , final ContentRrssLoadingBinding contentLoading
            , final WebView webView
    ) {
        // localFieldCount comes from the subclass and sizes the table of observed fields the
        // superclass keeps.
        super(bindingComponent, root, localFieldCount);

        this.contentErrorBinding = contentErr;
        this.contentLoadingBinding = contentLoading;
        this.webView = webView;
    }

    @NonNull
    public static RrssWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
        // This overload inflates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static RrssWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // With a null parent and attach set to false, the root gets no layout parameters from a
        // parent; the caller places it.
        return (RrssWebviewBinding) inflateInternal(
                inflater, R.layout.fragment_rrss_webview
                , null, false, bindingComponent
        );
    }

    public abstract void setViewModel(
            @Nullable
                    CameraStateModel controller
    );

    public abstract void setWebClient(
            @Nullable
                    ObservableBoolean client
    );

    public abstract void setUiState(
            @Nullable
                    RrssWebViewViewModel state
    );

}
