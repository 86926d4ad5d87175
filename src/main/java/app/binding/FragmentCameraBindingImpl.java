/*
 * Keeps the camera screen's views in step with two bound objects. A camera state supplies top and
 * bottom guideline LiveData, and a view model supplies LiveData for sending, loading, dialog,
 * image and ready. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads just the
 * sources behind set bits, re-registers their observers, and pushes visibility, guideline and
 * drawable values to the views. The invalidate-all bit 0x200 makes it recompute everything.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import state.CameraStateModel;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import jp.co.dorbedor.rakurakuseisan.BR;
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage;
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraViewModel;
import jp.co.dorbedor.rakurakuseisan.view.CameraDeniedView;
import jp.co.dorbedor.rakurakuseisan.view.CameraView;
import jp.co.dorbedor.rakurakuseisan.view.LoadingView;

public class FragmentCameraBindingImpl extends FragmentCameraBinding   {

    /**
     * Both tables are null: there are no included layouts and no views found only by id, so every
     * bound view comes from its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /* dirty flags:
       0x1 cameraState.topGuidelineLive, 0x2 viewModel.sendingLive, 0x4 viewModel.loadingLive,
       0x8 viewModel.dialogLive, 0x10 viewModel.imageLive, 0x20 viewModel.readyLive,
       0x40 cameraState.bottomGuidelineLive, 0x80 cameraState, 0x100 viewModel, 0x200 invalidate all */
    private long mDirtyFlags = -1L;

    public FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tagged tree into a 5-slot array. The private constructor maps slot
        // 0 to container, 1 to deniedView, 2 to cameraView, 3 to previewImage and 4 to
        // loadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local slots, matching ids 0–6 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[0]
            , (CameraView) bindings[2]
            , (CameraDeniedView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (LoadingView) bindings[4]
            );
        // The binding tags were only needed while mapping; clearing them leaves each view's tag
        // free again.
        this.container.setTag(null);
        this.cameraView.setTag(null);
        this.deniedView.setTag(null);
        this.previewImage.setTag(null);
        this.loadingView.setTag(null);

        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view
        // later.
        setRootTag(root);
        // Forces a first full pass even with no variables set. With both variables null, every
        // LiveData read is null, safeUnbox gives false or 0, and so all four views become
        // INVISIBLE and both guidelines 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x200 is part of every mask executeBindings
                // tests, so it covers any bits already pending.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or LiveData change until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each case turns a change
        // in that slot into its dirty bit. Returning true tells the base class to schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraStateTopGuidelineLive((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSending((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDialog((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelImage((LiveData<ReceiptImage>) object, fieldId);
            case 5 :
                return onChangeViewModelReady((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeCameraStateBottomGuidelineLive((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraStateBottomGuidelineLive(LiveData<Integer> CameraStateBottomGuidelineLive, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id leaves the flags alone and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraStateTopGuidelineLive(LiveData<Integer> CameraStateTopGuidelineLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(LiveData<ReceiptImage> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReady(LiveData<Boolean> ViewModelReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSending(LiveData<Boolean> ViewModelSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialog(LiveData<Boolean> ViewModelDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false and changes nothing.
        if (BR.cameraState == variableId) {
            setCameraState((CameraStateModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraState(CameraStateModel CameraState) {
        // Only the field and bit 0x80 change here. The old guideline observers are swapped in
        // executeBindings, because 0x80 lies inside the masks 0x281 and 0x2c0.
        this.mCameraState = CameraState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CameraViewModel ViewModel) {
        // Bit 0x100 lies inside each of the masks 0x302, 0x304, 0x308, 0x310 and 0x320, so a new
        // view model refreshes all five view-model LiveData slots on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals pin the variables for the whole pass, so a setter running meanwhile cannot mix
        // old and new objects.
        CameraStateModel cameraState = mCameraState;
        CameraViewModel viewModel = mViewModel;

        int topGuideline;
        int bottomGuideline;
        // 0x2c1 is top guideline 0x1, bottom guideline 0x40, cameraState 0x80 and invalidate-all
        // 0x200; a pass with only view-model bits skips this block.
        if ((dirtyFlags & 0x2c1L) != 0) {
            // If only 0x40 is set, this test fails and topGuideline stays 0. The cameraView write
            // below uses the same mask, so that placeholder 0 is never applied.
            if ((dirtyFlags & 0x281L) != 0) {
                LiveData<Integer> cameraStateTopGuidelineLive =
                        (cameraState != null) ? cameraState.getTopGuidelineLive() : null;
                // Registering the slot with the current LiveData moves the observer when
                // cameraState has been replaced; registering null drops it.
                updateLiveDataRegistration(0, cameraStateTopGuidelineLive);
                // A missing cameraState or an unset value unboxes to 0.
                topGuideline = ViewDataBinding.safeUnbox(
                        (cameraStateTopGuidelineLive != null) ? cameraStateTopGuidelineLive.getValue() : null);
            } else {
                topGuideline = 0;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                LiveData<Integer> cameraStateBottomGuidelineLive =
                        (cameraState != null) ? cameraState.getBottomGuidelineLive() : null;
                updateLiveDataRegistration(6, cameraStateBottomGuidelineLive);
                bottomGuideline = ViewDataBinding.safeUnbox(
                        (cameraStateBottomGuidelineLive != null) ? cameraStateBottomGuidelineLive.getValue() : null);
            } else {
                bottomGuideline = 0;
            }
        } else {
            bottomGuideline = 0;
            topGuideline = 0;
        }

        int loadingViewVisibility;
        int deniedViewVisibility;
        int previewImageVisibility;
        ReceiptImage viewModelImage;
        boolean hasImage;
        int cameraViewVisibility;
        // 0x33e covers the five view-model LiveData bits plus 0x100 and 0x200; camera-state bits
        // alone never enter this block.
        if ((dirtyFlags & 0x33eL) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> viewModelSendingLive = (viewModel != null) ? viewModel.getSendingLive() : null;
                updateLiveDataRegistration(1, viewModelSendingLive);
                boolean sending = ViewDataBinding.safeUnbox(
                        (viewModelSendingLive != null) ? viewModelSendingLive.getValue() : null);
                if ((dirtyFlags & 0x302L) != 0) {
                    dirtyFlags |= sending ? 0x800L : 0x400L;
                }
                // Example: sending holding true gives VISIBLE; false, null or no view model gives
                // INVISIBLE. The VISIBLE default in the else branch is never written, because the
                // loadingView write below uses the same 0x302 mask.
                loadingViewVisibility = sending ? View.VISIBLE : View.INVISIBLE;
            } else {
                loadingViewVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Boolean> viewModelLoadingLive = (viewModel != null) ? viewModel.getLoadingLive() : null;
                updateLiveDataRegistration(2, viewModelLoadingLive);
                boolean loading = ViewDataBinding.safeUnbox(
                        (viewModelLoadingLive != null) ? viewModelLoadingLive.getValue() : null);
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= loading ? 0x20000L : 0x10000L;
                }
                // deniedView's visibility is taken from the loading LiveData: true gives VISIBLE,
                // false or null gives INVISIBLE.
                deniedViewVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            } else {
                deniedViewVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Boolean> viewModelDialogLive = (viewModel != null) ? viewModel.getDialogLive() : null;
                updateLiveDataRegistration(3, viewModelDialogLive);
                boolean dialog = ViewDataBinding.safeUnbox(
                        (viewModelDialogLive != null) ? viewModelDialogLive.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= dialog ? 0x8000L : 0x4000L;
                }
                // previewImage's visibility is taken from the dialog LiveData in the same
                // true-to-VISIBLE way.
                previewImageVisibility = dialog ? View.VISIBLE : View.INVISIBLE;
            } else {
                previewImageVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<ReceiptImage> viewModelImageLive = (viewModel != null) ? viewModel.getImageLive() : null;
                updateLiveDataRegistration(4, viewModelImageLive);
                viewModelImage = (viewModelImageLive != null) ? viewModelImageLive.getValue() : null;
                // hasImage records a non-null image, and bit 0x80000 set in that case allows the
                // drawable conversion after this block.
                hasImage = viewModelImage != null;
                if ((dirtyFlags & 0x310L) != 0) {
                    if (hasImage) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                viewModelImage = null;
                hasImage = false;
            }

            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Boolean> viewModelReadyLive = (viewModel != null) ? viewModel.getReadyLive() : null;
                updateLiveDataRegistration(5, viewModelReadyLive);
                boolean ready = ViewDataBinding.safeUnbox(
                        (viewModelReadyLive != null) ? viewModelReadyLive.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0) {
                    dirtyFlags |= ready ? 0x2000L : 0x1000L;
                }
                // ready true shows cameraView; false or null hides it, keeping its layout space.
                cameraViewVisibility = ready ? View.VISIBLE : View.INVISIBLE;
            } else {
                cameraViewVisibility = View.VISIBLE;
            }
        } else {
            cameraViewVisibility = View.VISIBLE;
            loadingViewVisibility = View.VISIBLE;
            deniedViewVisibility = View.VISIBLE;
            previewImageVisibility = View.VISIBLE;
            viewModelImage = null;
            hasImage = false;
        }

        // toDrawable runs only when an image was read in this pass, because 0x80000 is set only
        // inside the 0x310 branch. Passes that do not touch the image build no drawable.
        Drawable viewModelImageToDrawable = (dirtyFlags & 0x80000L) != 0 && viewModelImage != null
                ? viewModelImage.toDrawable(getRoot().getContext()) : null;
        // When the image is null, hasImage is false and null is passed to setImageDrawable, which
        // clears the preview.
        Drawable previewDrawable = (dirtyFlags & 0x310L) != 0 && hasImage ? viewModelImageToDrawable : null;

        if ((dirtyFlags & 0x320L) != 0) {
            // Each view write uses the same mask as the value computed above, so only views whose
            // sources changed are touched, while a full pass writes all of them.
            this.cameraView.setVisibility(cameraViewVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            CameraView.setTopGuideline(this.cameraView, topGuideline);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            CameraView.setBottomGuideline(this.cameraView, bottomGuideline);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.deniedView.setVisibility(deniedViewVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.previewImage, previewDrawable);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.previewImage.setVisibility(previewImageVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
        }
    }
}
