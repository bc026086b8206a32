/*
 * Keeps a call screen's video area in step with four LiveData of a CallViewModel: full-screen
 * state, video availability, thumbnail URL and device. setCallModel and the LiveData callbacks
 * record bits in mDirtyFlags, and executeBindings takes those bits, re-reads the affected LiveData
 * and sets the visibility of the root layout, thumbnail and video container and the thumbnail's
 * image. The image is chosen in a chain: the device section decides whether a device with an image
 * path exists, and only if not is the thumbnail URL read. Later steps therefore depend on bits
 * that earlier steps add to the local flag copy.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import org.galvator.entities.Device;
import org.galvator.ui.call.CallViewModel;

import adapters.BindingAdapters;

/**
 * Shows a call's video area, hiding it while the call model's video is full screen and showing
 * either the device image or the call thumbnail.
 */
public class CallVideoBinding extends VideoCallBinding {

    /**
     * Lists the views located by id instead of by binding tag; the collapsed video view is found
     * this way and lands in slot 4 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views

    public final ImageView thumbnailView;
    public final RelativeLayout videoContainer;

    static {
        sViewsWithIds.put(R.id.videocollapsed, 4);
    }
    // runtime
    // bits 0x1-0x8: observed LiveData, 0x10: call model, 0x20: static attributes
    public long mDirtyFlags = -1L;

    public CallVideoBinding(DataBindingComponent bindingComponent, View view) {
        // Five bindings are mapped: slot 0 is the root layout, 1 the thumbnail, 2 the video container,
        // 3 the fullscreen button and 4 the collapsed video view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private CallVideoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 matches the LiveData slots 0 to 3 that executeBindings registers and that
        // onFieldChange dispatches on.
        super(bindingComponent, view, 4, (ConstraintLayout) bindings[0], (TextureView) bindings[4],
                (FloatingActionButton) bindings[3]);
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.videoContainer = (RelativeLayout) bindings[2];
        this.videoContainer.setTag(null);
        this.hangupButton.setTag(null);
        // Stores the binding on its root view under R.id.dataBinding, and then schedules the first
        // pass through invalidateAll.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits atomically, so a LiveData change during this pass sets
        // a fresh bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallViewModel callModel = this.mCallModel;
        int rootLayoutVisibility;
        int thumbnailVisibility;
        Device device;
        boolean hasDevice;
        int containerVisibility;
        // 0x3f is every input bit; each section below checks its own LiveData bit together with
        // the model bit 0x10 and the static bit 0x20.
        if ((0x3fL & dirtyFlags) != 0L) {
            long fullScreenFlags = dirtyFlags & 0x31L;
            if (fullScreenFlags != 0L) {
                LiveData fullScreenData;
                if (callModel != null) {
                    fullScreenData = callModel.videoFullScreen;
                } else {
                    fullScreenData = null;
                }
                updateLiveDataRegistration(0, fullScreenData);
                // safeUnbox maps a missing model or a null value to false, so the root layout
                // stays visible when nothing says otherwise.
                boolean fullScreen = ViewDataBinding.safeUnbox(fullScreenData != null ? (Boolean) fullScreenData.getValue() : null);
                if (fullScreenFlags != 0L) {
                    dirtyFlags |= fullScreen ? 512L : 256L;
                }
                if (fullScreen) {
                    // INVISIBLE rather than GONE keeps the root layout's space in its parent while
                    // video is full screen.
                    rootLayoutVisibility = View.INVISIBLE;
                } else {
                    rootLayoutVisibility = View.VISIBLE;
                }
            } else {
                rootLayoutVisibility = 0;
            }
            long videoFlags = dirtyFlags & 0x32L;
            if (videoFlags != 0L) {
                LiveData videoData;
                if (callModel != null) {
                    videoData = callModel.videoAvailable;
                } else {
                    videoData = null;
                }
                updateLiveDataRegistration(1, videoData);
                boolean videoAvailable = ViewDataBinding.safeUnbox(videoData != null ? (Boolean) videoData.getValue() : null);
                if (videoFlags != 0L) {
                    dirtyFlags |= videoAvailable ? 8192L : 4096L;
                }
                boolean noVideo = !videoAvailable;
                // The video container is shown only while video is available, and the thumbnail only
                // while it is not, so exactly one of the two is visible.
                containerVisibility = View.GONE;
                thumbnailVisibility = videoAvailable ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x32L) != 0L) {
                    dirtyFlags |= noVideo ? 32768L : 16384L;
                }
                if (!noVideo) {
                    containerVisibility = View.VISIBLE;
                }
            } else {
                thumbnailVisibility = 0;
                containerVisibility = 0;
            }
            // The device part runs when the model, the device or the thumbnail URL changed, since
            // all three decide which image is videoAvailable.
            long deviceFlags = dirtyFlags & 0x3cL;
            if (deviceFlags != 0L) {
                LiveData deviceData;
                if (callModel != null) {
                    deviceData = callModel.device;
                } else {
                    deviceData = null;
                }
                // Slot 3 is registered on every pass through this section, so each device change
                // sets bit 0x8 and runs the whole image chain again.
                updateLiveDataRegistration(3, deviceData);
                if (deviceData != null) {
                    device = (Device) deviceData.getValue();
                } else {
                    device = null;
                }
                hasDevice = device != null;
                if (deviceFlags != 0L) {
                    if (hasDevice) {
                        // 0x800 is what lets the next block read the device's image path; with no
                        // device, 0x400 is set instead and the path stays null.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                device = null;
                hasDevice = false;
            }
        } else {
            rootLayoutVisibility = 0;
            thumbnailVisibility = 0;
            containerVisibility = 0;
            device = null;
            hasDevice = false;
        }
        String deviceImage;
        boolean hasDeviceImage;
        if ((0x800L & dirtyFlags) != 0L) {
            if (device != null) {
                deviceImage = device.imagePath;
            } else {
                deviceImage = null;
            }
            hasDeviceImage = deviceImage != null;
        } else {
            deviceImage = null;
            hasDeviceImage = false;
        }
        long deviceImageFlags = dirtyFlags & 0x3cL;
        if (deviceImageFlags != 0L) {
            // Without a device the image flag is forced false; then 0x80 marks the device image as
            // the source and 0x40 marks the thumbnail URL.
            if (!hasDevice) {
                hasDeviceImage = false;
            }
            if (deviceImageFlags != 0L) {
                if (hasDeviceImage) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            hasDeviceImage = false;
        }
        if ((dirtyFlags & 0x80L) != 0L && device != null) {
            deviceImage = device.imagePath;
        }
        // falls back to the call's thumbnail when the device has no image
        String image;
        // The thumbnail URL is read, and slot 2 registered, only on this fallback path. Example: a
        // device with a non-null imagePath sets 0x800, then 0x80, and the image becomes that path;
        // a null device sets 0x400, then 0x40, and the image becomes the URL's value, which may
        // itself be null.
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData thumbnailUrl;
            if (callModel != null) {
                thumbnailUrl = callModel.thumbnailUrl;
            } else {
                thumbnailUrl = null;
            }
            updateLiveDataRegistration(2, thumbnailUrl);
            if (thumbnailUrl != null) {
                image = (String) thumbnailUrl.getValue();
            } else {
                image = null;
            }
        } else {
            image = null;
        }
        long imageFlags = 0x3cL & dirtyFlags;
        if (imageFlags != 0L) {
            // In a 0x3c pass exactly one of 0x80 and 0x40 was set, so image ends up as either the
            // device path or the value read just above.
            if (hasDeviceImage) {
                image = deviceImage;
            }
        } else {
            image = null;
        }
        if ((0x31L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if (imageFlags != 0L) {
            // Receives null when neither the device nor the thumbnail URL supplies a value.
            BindingAdapters.setIcon(this.thumbnailView, image, null);
        }
        if ((0x32L & dirtyFlags) != 0L) {
            this.thumbnailView.setVisibility(thumbnailVisibility);
            this.videoContainer.setVisibility(containerVisibility);
        }
        // Runs only after invalidateAll and applies the button's fixed tint and icon.
        if ((dirtyFlags & 0x20L) != 0L) {
            BindingAdapters.setBackgroundTint(this.hangupButton, "primary_color");
            BindingAdapters.setImageTint(this.hangupButton, "color_c");
            BindingAdapters.setIcon(this.hangupButton, "icons/fullscreen_start", null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every section's mask includes 0x20, so the static bit alone recomputes the
            // visibilities and the image on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; slot n is recorded as bit 1 shifted left by n,
        // and any unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeCallModelVideoFullScreen((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeCallModelVideoAvailable((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeCallModelThumbnailUrl((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeCallModelDevice((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeCallModelVideoFullScreen(MutableLiveData liveData, int fieldId) {
        // Only fieldId 0 dirties the binding; returning true makes the base class request a
        // rebind, and any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallModelVideoAvailable(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallModelThumbnailUrl(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallModelDevice(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled;
        // 3 is the only variable id accepted; any other id returns false and leaves the call model
        // unchanged.
        if (3 == variableId) {
            setCallModel((CallViewModel) object);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setCallModel(CallViewModel callModel) {
        // Assigned before bit 0x10 is set, so the scheduled pass reads LiveData from the new
        // model.
        mCallModel = callModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

}
