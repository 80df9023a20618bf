/*
 * Stand-in for the map runtime's native core (libruntimecore / libruntimecore_java), which is an
 * engine and renderer and is not rebuilt. Under Robolectric, with the package
 * com.esri.arcgisruntime instrumented (src/test/resources/robolectric.properties), every native
 * method of the SDK's JNI layer answers 0 / false / null and the two System.loadLibrary calls are
 * swallowed. This shadow gives the licence calls of CoreArcGISRuntimeEnvironment a plain answer:
 * a native licence object whose own natives then answer code 0, that is LicenseStatus.INVALID and
 * LicenseLevel.DEVELOPER. The stand-in grants no licence, whatever it is given.
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreArcGISRuntimeEnvironment")
public class ShadowCoreArcGISRuntimeEnvironment {

  /**
   * Handle of the one native licence object: not 0, so that the Java peers wrap it.
   */
  static final long UNLICENSED = 1;

  @Implementation
  protected static long nativeGetLicense() {
    return UNLICENSED;
  }

  @Implementation
  protected static long nativeSetLicenseInfo(long licenseInfo) {
    return UNLICENSED;
  }

  @Implementation
  protected static long nativeSetLicenseString(String license) {
    return UNLICENSED;
  }

  @Implementation
  protected static long nativeSetLicenseWithExtensions(String license, long extensions) {
    return UNLICENSED;
  }
}
