/*
 * Wraps one native popup media object behind a long handle, forwarding each getter and setter to a
 * static native method keyed by that handle. Caption and title come back from native code as UTF-8
 * bytes and are decoded here. The media value crosses the boundary as the handle of a
 * CorePopupMediaValue wrapper. The native object is released at most once, when the wrapper is
 * finalized, and the handle then reads 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native PopupMedia class.
 */
public class CorePopupMedia
{
  /**
   * Runs once when the class loads, so the runtime environment is set up before any native method
   * here is called.
   */
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Address of the native object, where 0 means none; it is public, so fromHandle and other
   * callers can read or replace it directly.
   */
  public long handle;

  /**
   * Guards dispose so the native destroy call happens at most once, even if dispose is reached
   * from several threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePopupMedia()
  {
    this.handle = nativeCreate();
  }

  /**
   * Adopts an existing native handle. For 0 it returns null; otherwise it builds a wrapper,
   * destroys the native object that the no-argument constructor just created, and puts the given
   * handle in its place, so finalization will later destroy that handle.
   */
  public static CorePopupMedia fromHandle(long handle)
  {
    CorePopupMedia object = null;

    if (handle != 0)
    {
      object = new CorePopupMedia();

      if (0 != object.handle)
      {
        CorePopupMedia.nativeDestroy(object.handle);
      }

      object.handle = handle;
    }
    return object;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long popupMediaHandle);

  private static native byte[] nativeGetCaption(long nativeHandle);

  private static native byte[] nativeGetTitle(long nativeHandle);

  private static native int nativeGetType(long nativeHandle);

  private static native long nativeGetValue(long nativeHandle);

  private static native void nativeSetCaption(long nativeHandle, String caption);

  private static native void nativeSetTitle(long nativeHandle, String title);

  private static native void nativeSetType(long nativeHandle, int type);

  private static native void nativeSetValue(long nativeHandle, long mediaValue);

  private void dispose()
  {
    // compareAndSet succeeds only for the first caller; every later call skips the destroy, so a
    // handle is never freed twice.
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != this.getHandle())
      {
        CorePopupMedia.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public void setValue(CorePopupMediaValue value)
  {
    // A null value is sent to native code as handle 0.
    nativeSetValue(this.getHandle(), (value != null) ? value.getHandle() : 0);
  }

  public void setType(PopupMediaType type)
  {
    // type must be non-null, since calling getValue on null throws NullPointerException before the
    // native call.
    nativeSetType(this.getHandle(), type.getValue());
  }

  public void setCaption(String caption)
  {
    nativeSetCaption(this.getHandle(), caption);
  }

  public String getCaption()
  {
    String caption = null;
    // A null array from native code passes through as a null caption rather than an empty string.
    byte[] caption_bytes = nativeGetCaption(this.getHandle());

    if (null != caption_bytes)
    {
      try
      {
        caption = new String(caption_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        // UTF-8 is a charset every Java platform must support, so this wrap into
        // ArcGISRuntimeException is not expected to run.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return caption;
  }

  public void setTitle(String title)
  {
    nativeSetTitle(this.getHandle(), title);
  }

  public long getHandle()
  {
    return this.handle;
  }

  public String getTitle()
  {
    String title = null;
    byte[] title_bytes = nativeGetTitle(this.getHandle());

    if (null != title_bytes)
    {
      try
      {
        title = new String(title_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return title;
  }

  public PopupMediaType getType()
  {
    return PopupMediaType.fromValue(CorePopupMedia.nativeGetType(this.getHandle()));
  }

  public CorePopupMediaValue getValue()
  {
    // A native result of 0 becomes null through CorePopupMediaValue.fromHandle.
    return CorePopupMediaValue.fromHandle(CorePopupMedia.nativeGetValue(this.getHandle()));
  }

  @Override
  public void finalize() throws Throwable
  {
    // An Exception from dispose is printed to standard error instead of being thrown, and
    // super.finalize runs in the finally block either way.
    try
    {
      this.dispose();
    }
    catch (Exception corePopupMediaException)
    {
      System.err.println("Error - exception thrown in finalizer of CorePopupMedia.\n" + corePopupMediaException.getMessage());
      corePopupMediaException.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
}
