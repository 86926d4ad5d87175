/*
 * Abstract binding for the splash layout, which declares no variables, so it adds no fields and
 * only offers inflate methods. The three-argument inflate supplies the default binding component,
 * and both overloads end in inflateInternal with fragment_splash, attaching the root to viewGroup
 * when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.dorbedor.rakurakuseisan.R;

public abstract class SplashBinding extends ViewDataBinding {

    protected SplashBinding(final Object bindingComponent, final View root, final int localFieldCount
    ) {

        // The local field count is passed through unchanged; SplashBindingImpl passes 0 because
        // nothing is observed.
        super(bindingComponent, root, localFieldCount);

    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull
                    LayoutInflater inflater
            , @Nullable
                    ViewGroup viewGroup,
            boolean attachToViewGroup) {
        // The four-argument overload is called with the default binding component.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SplashBinding inflate(
            @NonNull
                    LayoutInflater inflater
            , @Nullable
                    ViewGroup viewGroup
            , boolean attachToViewGroup
            , @Nullable
                    Object bindingComponent
    ) {

        // The cast relies on inflateInternal returning the binding built for fragment_splash.
        return (SplashBinding) inflateInternal(
                inflater,
                R.layout.fragment_splash
                , viewGroup
                , attachToViewGroup
                , bindingComponent
        );

    }

}
