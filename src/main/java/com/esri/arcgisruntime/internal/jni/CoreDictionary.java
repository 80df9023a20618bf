/*
 * Wraps a native key-value dictionary whose key and value element types are fixed when the native
 * object is created. Keys and values cross the boundary as CoreElement handles: mutators send
 * those handles, with 0 for null, and lookups wrap the returned handles in new CoreElement
 * objects. The public no-argument constructor creates no native object, which lets fromHandle
 * adopt a handle with no prior destroy. dispose and the finalizer both reach releaseHandle, which
 * destroys the native dictionary at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDictionary {

    public long handle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private static native long nativeGetKeys(long handle);
    private static native int nativeGetKeyType(long handle);
    private static native int nativeGetValueType(long handle);
    private static native long nativeGetSize(long handle);
    private static native long nativeAt(long handle, long jniKey);
    private static native void nativeInsert(long handle, long jniKey, long jniValue);
    private static native void nativeReplace(long handle, long jniKey, long jniValue);
    private static native void nativeRemove(long handle, long jniKey);
    private static native void nativeRemoveAll(long handle);
    private static native boolean nativeContains(long handle, long jniKey);
    private static native boolean nativeIsEmpty(long handle);
    private static native long nativeCreate(int keyType, int valueType);

    public static native void nativeDestroy(long handle);

    public static CoreDictionary fromHandle(long handle) {
        CoreDictionary result = null;

        if (handle != 0) {
            result = new CoreDictionary();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * Leaves handle at 0; methods called on such an instance pass 0 to native code.
     */
    public CoreDictionary() {
    }

    /**
     * Throws NullPointerException if either type is null, because getValue is called on both
     * before native code is reached.
     */
    public CoreDictionary(ElementType keyType, ElementType valueType) {
        handle = nativeCreate(keyType.getValue(), valueType.getValue());
    }

    /**
     * Destroys once and then zeroes the handle, so a dispose followed by finalization frees the
     * native object a single time.
     */
    private void releaseHandle() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            handle = 0;
        }
    }

    public void dispose() {
        releaseHandle();
    }

    /**
     * A null key is sent as 0. The result is a new wrapper on each call, or null when native code
     * returns handle 0.
     */
    public CoreElement at(CoreElement key) {
        long jniKey = 0;

        if (key != null) {
            jniKey = key.getHandle();
        }

        long nativeValue = nativeAt(getHandle(), jniKey);
        return CoreElement.fromHandle(nativeValue);
    }

    /**
     * The key and value are only read for their handles, and a null one is sent as 0; the Java
     * objects are not kept.
     */
    public void insert(CoreElement key, CoreElement value) {
        long jniKey = 0;
        long jniValue = 0;

        if (key != null) {
            jniKey = key.getHandle();
        }

        if (value != null) {
            jniValue = value.getHandle();
        }

        nativeInsert(getHandle(), jniKey, jniValue);
    }

    public void replace(CoreElement key, CoreElement value) {
        long jniKey = 0;
        long jniValue = 0;

        if (key != null) {
            jniKey = key.getHandle();
        }

        if (value != null) {
            jniValue = value.getHandle();
        }

        nativeReplace(getHandle(), jniKey, jniValue);
    }

    /**
     * A null key is sent as handle 0.
     */
    public void remove(CoreElement key) {
        long jniKey = 0;

        if (key != null) {
            jniKey = key.getHandle();
        }

        nativeRemove(getHandle(), jniKey);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public boolean contains(CoreElement key) {
        long jniKey = 0;

        if (key != null) {
            jniKey = key.getHandle();
        }

        return nativeContains(getHandle(), jniKey);
    }

    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Returns the keys as a new CoreArray wrapper, which is null if native code returns 0.
     */
    public CoreArray getKeys() {
        long jniHandle = nativeGetKeys(getHandle());
        return CoreArray.fromHandle(jniHandle);
    }

    /**
     * Key and value types are the ones given at creation, read back from native code as ints and
     * mapped through ElementType.fromValue.
     */
    public ElementType getKeyType() {
        int jniValue = nativeGetKeyType(getHandle());
        return ElementType.fromValue(jniValue);
    }

    public ElementType getValueType() {
        int jniValue = nativeGetValueType(getHandle());
        return ElementType.fromValue(jniValue);
    }

    /**
     * Entry count as reported by native code.
     */
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            releaseHandle();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDictionary.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

  /**
   * These trailing aliases forward unchanged to getHandle and fromHandle.
   */
  public long c() {
    return getHandle();
  }

  public static CoreDictionary a(long handle) {
    return fromHandle(handle);
  }

  public static CoreDictionary fromPointer(long handle) {
    return fromHandle(handle);
  }
}
