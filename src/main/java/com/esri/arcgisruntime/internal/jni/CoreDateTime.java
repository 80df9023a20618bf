/*
 * Wraps a native date-time value and converts it to and from Unix milliseconds and to text. The
 * no-argument constructor allocates a native object, so fromHandle destroys that object before
 * adopting the given handle. fromUnixMilliseconds and the aliases at the end all go through
 * fromHandle. Both dispose and the finalizer call releaseHandle, whose compare-and-set means that
 * a dispose followed by finalization destroys the native object only once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDateTime {

	/**
	 * Native pointer for this value; 0 after release, or when fromHandle received 0.
	 */
	public long handle;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }
    
    private static native long nativeCreate();
    private static native long nativeFromUnixMilliseconds(long millis);
    private static native byte[] nativeToString(long jniDateTime);
    private static native long nativeToUnixMilliseconds(long jniDateTime);
    public static native void nativeDestroy(long handle);

    public static CoreDateTime fromHandle(long handle) {
        CoreDateTime result = null;

        if (handle != 0) {
            result = new CoreDateTime();

            // Release the native object created by the constructor before adopting the given handle
            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    public CoreDateTime() {
		handle = nativeCreate();
	}

    /**
     * Returns null if native code yields handle 0 for the given millisecond count.
     */
    public static CoreDateTime fromUnixMilliseconds(long millis) {
        long handle = nativeFromUnixMilliseconds(millis);
        return fromHandle(handle);
    }

    /**
     * Zeroing handle after the destroy means that calls made after release pass 0 to native code
     * instead of a freed pointer.
     */
    private void releaseHandle() {
		if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            handle = 0;
		}
	}

    /**
     * Public entry point for early release; the finalizer reaches the same guarded path.
     */
    public void dispose() {
		releaseHandle();
    }

    public long getHandle() {
		return handle;
	}
    /**
     * Milliseconds since the Unix epoch, as computed by native code from the wrapped value.
     */
    public long getUnixMilliseconds() {
        return nativeToUnixMilliseconds(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
    	try {
    		releaseHandle();
    	} catch (Exception e) {
    		System.err.println("Error - exception thrown in finalizer of CoreDateTime.\n" + e.getMessage());
    		e.printStackTrace();
		} finally {
			super.finalize();
    	}
    }

    /**
     * Native code returns UTF-8 bytes. A null array gives a null string, not "null" or an empty
     * string, and an UnsupportedEncodingException is rethrown as an ArcGISRuntimeException.
     */
    @Override
    public String toString() {
        String str = null;

        byte[] byteArray = nativeToString(getHandle());

        if (byteArray != null) {
            try {
                str = new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
            }
        }

        return str;
    }

  /**
   * This and the static aliases below forward unchanged to fromHandle or fromUnixMilliseconds; c
   * returns getHandle.
   */
  public static CoreDateTime createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public static CoreDateTime a(long handle) {
    return fromHandle(handle);
  }

  public long c() {
    return getHandle();
  }

  public static CoreDateTime fromMillis(long millis) {
    return fromUnixMilliseconds(millis);
  }

  public static CoreDateTime fromMilliseconds(long millis) {
    return fromUnixMilliseconds(millis);
  }
}
