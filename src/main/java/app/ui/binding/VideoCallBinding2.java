/*
 * Binds a call's video area to a CallViewModel. Full-screen mode hides the root layout, video
 * availability switches between the video container and a thumbnail image, and the thumbnail shows
 * the device's image path when there is one and the call's thumbnail URL otherwise. Setters and
 * four LiveData slots set bits in dirtyFlags and request a rebind; executeBindings takes and
 * clears them and updates only the views they affect. The bits are 0x1 full screen, 0x2 video
 * available, 0x4 thumbnail URL, 0x8 device, 0x10 call model and 0x20 full invalidation. Bits from
 * 0x40 up record branch choices, and 0x40 and 0x80 also pick the thumbnail source.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import org.galvator.entities.Device;
import org.galvator.ui.call.CallViewModel;

import adapters.BindingAdapters;

public class VideoCallBinding2
  extends VideoCallBinding
{
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final ImageView thumbnail;
  public final RelativeLayout videoContainer;
  
  static
  {
    // Places the videocollapsed view in slot 4, the TextureView passed to the superclass.
    viewIndexMap.put(R.id.videocollapsed, 4);
  }
  
  public VideoCallBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
  }
  
  private VideoCallBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Four observed local fields: 0 full screen, 1 video available, 2 thumbnail URL and 3 device.
    super(bindingComponent, root, 4, (ConstraintLayout)bindings[0], (TextureView)bindings[4], (FloatingActionButton)bindings[3]);
    this.rootLayout.setTag(null);
    this.thumbnail = ((ImageView)bindings[1]);
    this.thumbnail.setTag(null);
    this.videoContainer = ((RelativeLayout)bindings[2]);
    this.videoContainer.setTag(null);
    this.hangupButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CallViewModel model = this.mCallModel;
    int rootVisibility;
    int thumbnailVisibility;
    Device device;
    int hasDevice;
    int containerVisibility;
    // 0x3f is every input bit; if none is set, all views are left alone.
    if ((0x3fL & flags) != 0L) {
      // 0x31 is the full-screen bit plus the model and invalidate bits.
      long fullScreenFlags = flags & 0x31L;
      if (fullScreenFlags != 0L) {
        LiveData fullScreenData;
        if (model != null) {
          fullScreenData = model.videoFullScreen;
        } else {
          fullScreenData = null;
        }
        updateLiveDataRegistration(0, fullScreenData);
        // safeUnbox turns a null LiveData or a null value into false, so a missing flag means not
        // full screen.
        boolean fullScreen = safeUnbox(fullScreenData != null ? (Boolean)fullScreenData.getValue() : null);
        if (fullScreenFlags != 0L) {
          flags |= fullScreen ? 512L : 256L;
        }
        // INVISIBLE hides the root but keeps its space in the layout, unlike GONE.
        if (fullScreen) {
          rootVisibility = View.INVISIBLE;
        } else {
          rootVisibility = View.VISIBLE;
        }
      } else {
        rootVisibility = 0;
      }
      long videoFlags = flags & 0x32L;
      if (videoFlags != 0L) {
        LiveData videoData;
        if (model != null) {
          videoData = model.videoAvailable;
        } else {
          videoData = null;
        }
        updateLiveDataRegistration(1, videoData);
        boolean videoAvailable = safeUnbox(videoData != null ? (Boolean)videoData.getValue() : null);
        if (videoFlags != 0L) {
          flags |= videoAvailable ? 8192L : 4096L;
        }
        // Example: videoAvailable true gives thumbnail GONE and container VISIBLE; false or null
        // gives thumbnail VISIBLE and container GONE, so exactly one of the two is shown.
        boolean noVideo = !videoAvailable;
        containerVisibility = View.GONE;
        thumbnailVisibility = videoAvailable ? View.GONE : View.VISIBLE;
        if ((flags & 0x32L) != 0L) {
          flags |= noVideo ? 32768L : 16384L;
        }
        if (!noVideo) {
          containerVisibility = View.VISIBLE;
        }
      } else {
        thumbnailVisibility = 0;
        containerVisibility = 0;
      }
      // 0x3c covers the thumbnail URL, device, model and invalidate bits; a URL change alone still
      // re-reads the device, because the choice of thumbnail source depends on both.
      long deviceFlags = flags & 0x3cL;
      if (deviceFlags != 0L) {
        LiveData deviceData;
        if (model != null) {
          deviceData = model.device;
        } else {
          deviceData = null;
        }
        updateLiveDataRegistration(3, deviceData);
        if (deviceData != null) {
          device = (Device)deviceData.getValue();
        } else {
          device = null;
        }
        if (device != null) {
          hasDevice = 1;
        } else {
          hasDevice = 0;
        }
        if (deviceFlags != 0L) {
          if (hasDevice != 0) {
            flags |= 0x800L;
          } else {
            flags |= 0x400L;
          }
        }
      } else {
        device = null;
        hasDevice = 0;
      }
    } else {
      rootVisibility = 0;
      thumbnailVisibility = 0;
      containerVisibility = 0;
      device = null;
      hasDevice = 0;
    }
    String deviceThumbnail;
    int useDeviceThumbnail;
    // Bit 0x800 is set only when a device is present, so its imagePath is read only in that case.
    if ((0x800L & flags) != 0L) {
      if (device != null) {
        deviceThumbnail = device.imagePath;
      } else {
        deviceThumbnail = null;
      }
      if (deviceThumbnail != null) {
        useDeviceThumbnail = 1;
      } else {
        useDeviceThumbnail = 0;
      }
    } else {
      deviceThumbnail = null;
      useDeviceThumbnail = 0;
    }
    long thumbnailFlags = flags & 0x3cL;
    if (thumbnailFlags != 0L) {
      // Example: a device with a non-null imagePath sets 0x800, then useDeviceThumbnail 1 and bit
      // 0x80; no device, or a device without an image path, sets 0x40 instead.
      if (hasDevice == 0) {
        useDeviceThumbnail = 0;
      }
      if (thumbnailFlags != 0L) {
        if (useDeviceThumbnail != 0) {
          flags |= 0x80L;
        } else {
          flags |= 0x40L;
        }
      }
    } else {
      useDeviceThumbnail = 0;
    }
    if ((flags & 0x80L) != 0L && device != null) {
      deviceThumbnail = device.imagePath;
    }
    // Without a device thumbnail the call's own image is shown.
    String image;
    if ((flags & 0x40L) != 0L) {
      LiveData imageData;
      if (model != null) {
        imageData = model.thumbnailUrl;
      } else {
        imageData = null;
      }
      // Slot 2 is registered only when the URL is the chosen source; its updates return as
      // localFieldId 2 and set bit 0x4.
      updateLiveDataRegistration(2, imageData);
      if (imageData != null) {
        image = (String)imageData.getValue();
      } else {
        image = null;
      }
    } else {
      image = null;
    }
    long imageFlags = 0x3cL & flags;
    if (imageFlags != 0L) {
      // A device image overrides the URL read above; outside the 0x3c mask the image is null but
      // is never applied.
      if (useDeviceThumbnail != 0) {
        image = deviceThumbnail;
      }
    } else {
      image = null;
    }
    if ((0x31L & flags) != 0L) {
      this.rootLayout.setVisibility(rootVisibility);
    }
    if (imageFlags != 0L) {
      BindingAdapters.setIcon(this.thumbnail, image, null);
    }
    if ((0x32L & flags) != 0L)
    {
      this.thumbnail.setVisibility(thumbnailVisibility);
      this.videoContainer.setVisibility(containerVisibility);
    }
    // Bit 0x20 is only set by invalidateAll: apply the theme once.
    if ((flags & 0x20L) != 0L)
    {
      BindingAdapters.setBackgroundTint(this.hangupButton, "primary_color");
      BindingAdapters.setImageTint(this.hangupButton, "color_c");
      BindingAdapters.setIcon(this.hangupButton, "icons/fullscreen_start", null);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns 0x20, which is in 0x31, 0x32 and 0x3c, so every view rebinds and the hang-up
      // button theme is applied.
      dirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    // localFieldId 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8; only fieldId 0 marks a change, and
    // anything else returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            return false;
          }
          if (fieldId == 0)
          {
            synchronized (this)
            {
              this.dirtyFlags |= 0x8;
              changed = true;
            }
          }
          return changed;
        }
        if (fieldId == 0)
        {
          synchronized (this)
          {
            this.dirtyFlags |= 0x4;
            changed = true;
          }
        }
        return changed;
      }
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x2;
          changed = true;
        }
      }
      return changed;
    }
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // Variable id 3 is the call model; other ids are unhandled.
    if (3 == variableId) {
      setCallModel((CallViewModel)variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setCallModel(CallViewModel callModel)
  {
    this.mCallModel = callModel;
    synchronized (this)
    {
      // 0x10 is in every input mask, so a new call model re-reads each LiveData source the pass
      // needs.
      this.dirtyFlags |= 0x10;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
}
