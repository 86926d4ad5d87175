/*
 * Declares the binding contract for the camera screen. It holds five view references and two
 * bindable variables, a camera state model and a view model, kept in protected fields that the
 * concrete subclass fills through the abstract setters. inflate goes through
 * ViewDataBinding.inflateInternal for R.layout.fragment_camera, which returns the concrete binding
 * registered for that layout. The getters return whatever was last set, and null before any setter
 * call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import state.CameraStateModel;
import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel;
import jp.co.dorbedor.rakurakuseisan.view.CameraDeniedView;
import jp.co.dorbedor.rakurakuseisan.view.CameraView;
import jp.co.dorbedor.rakurakuseisan.view.LoadingView;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final CameraView cameraView;

  public final CameraDeniedView deniedView;

  public final AppCompatImageView previewImage;

  public final LoadingView loadingView;

  /**
   * Written by the subclass setter and read at each rebind to re-fetch the guideline LiveData.
   */
  protected CameraStateModel mCameraState;

  /**
   * Written by the subclass setter; its LiveData values drive visibility and the preview drawable
   * at each rebind.
   */
  protected CameraViewModel mViewModel;

  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CameraView cameraView, CameraDeniedView deniedView,
      AppCompatImageView previewImage, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cameraView = cameraView;
    this.deniedView = deniedView;
    this.previewImage = previewImage;
    this.loadingView = loadingView;
  }

  public abstract void setCameraState(CameraStateModel cameraState);

  public CameraStateModel getCameraState() {
    return mCameraState;
  }

  public abstract void setViewModel(CameraViewModel viewModel);

  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The short form uses DataBindingUtil.getDefaultComponent, which is null unless a default
    // component was installed.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, parent, attachToParent, component);
  }
}
