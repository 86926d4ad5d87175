/*
 * Turns a layout resource id and its inflated root view into the matching binding object for eight
 * layouts, and maps root tags and BR ids back to ids and names. A layout id is first looked up in
 * layoutIdToIndex to get a small index. The switch on that index picks the layout, and the root
 * view's tag is checked against that layout's expected tag before the binding class is built. Ids
 * outside the table fall through to null, and collectDependencies supplies the base adapters
 * mapper as the one dependency.
 */
package jp.co.dorbedor.rakurakuseisan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ListItemBindingImpl;
import app.binding.FragmentCameraBindingImpl;
import app.binding.LoginFragmentBindingImpl;
import app.binding.NoticeBinding;
import app.binding.ReceiptDetailBindingImpl;
import app.binding.RrssWebviewBindingImpl;
import app.binding.ShimmerBindingImpl;
import app.binding.SplashBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as an unknown layout.
   */
  private static final SparseIntArray layoutIdToIndex  = new SparseIntArray(8);

  
  static {
    // Each index here must match a case in the single-view getDataBinder switch, so adding a
    // layout means adding an entry here, a case there and a case in getLayoutId.
    layoutIdToIndex.put(R.layout.content_rrss_error, 1);
    layoutIdToIndex.put(R.layout.content_rrss_loading, 2);
    layoutIdToIndex.put(R.layout.fragment_camera, 3);
    layoutIdToIndex.put(R.layout.fragment_login, 4);
    layoutIdToIndex.put(R.layout.fragment_notice, 5);
    layoutIdToIndex.put(R.layout.fragment_rrss_webview, 6);
    layoutIdToIndex.put(R.layout.fragment_send_receipt, 7);
    layoutIdToIndex.put(R.layout.fragment_splash, 8);
  }

  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
    // For example, R.layout.fragment_login gives 4 and reaches case 4, while an id not in the
    // table gives 0, skips the block and returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is on the left, so a tag that is not a String makes equals return false
          // and reaches the exception below with the tag in its message.
          if("layout/content_rrss_error_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_rrss_error is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/content_rrss_loading_0".equals(tag)) {
            return new ShimmerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_rrss_loading is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_notice_0".equals(tag)) {
            return new NoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_rrss_webview_0".equals(tag)) {
            return new RrssWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rrss_webview is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_send_receipt_0".equals(tag)) {
            return new ReceiptDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_receipt is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIdToIndex, since each of the eight known indices either
    // returns a binding or throws.
    return null;
  }

  
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // Null or empty arrays return before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // No known layout is bound from several root views; only the tag is checked.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag of a bound layout, "layout/<name>_0", back to the layout's id; 0 if unknown.
    switch (tag == null ? "" : tag) {
      // Each tag here is the same string that the matching case in getDataBinder accepts, so a tag
      // maps back to the id whose binding accepts it. A null tag is replaced before the switch
      // because switching on a null String throws a NullPointerException.
      case "layout/content_rrss_error_0": return R.layout.content_rrss_error;
      case "layout/content_rrss_loading_0": return R.layout.content_rrss_loading;
      case "layout/fragment_camera_0": return R.layout.fragment_camera;
      case "layout/fragment_login_0": return R.layout.fragment_login;
      case "layout/fragment_notice_0": return R.layout.fragment_notice;
      case "layout/fragment_rrss_webview_0": return R.layout.fragment_rrss_webview;
      case "layout/fragment_send_receipt_0": return R.layout.fragment_send_receipt;
      case "layout/fragment_splash_0": return R.layout.fragment_splash;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the ids in BR; null for an unknown id.
    switch (localId) {
      // Case labels must be distinct constants, so two BR fields with the same value would stop
      // this switch from compiling.
      case BR._all: return "_all";
      case BR.cameraState: return "cameraState";
      case BR.dataHandler: return "dataHandler";
      case BR.clickListener: return "clickListener";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }

  
}
