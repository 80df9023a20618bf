package com.esri.arcgisruntime;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.arcade.ArcadeConsoleMessageContext;
import com.esri.arcgisruntime.arcade.ArcadeConsoleMessageEvent;
import com.esri.arcgisruntime.arcade.ArcadeConsoleMessageListener;
import com.esri.arcgisruntime.internal.concurrent.ThreadUtils;
import com.esri.arcgisruntime.internal.io.handler.CredentialStore;
import com.esri.arcgisruntime.internal.io.handler.EnvironmentRequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.internal.jni.CoreArcadeConsoleMessageContext;
import com.esri.arcgisruntime.internal.jni.CoreLicenseResult;
import com.esri.arcgisruntime.internal.jni.ScreenUnits;
import com.esri.arcgisruntime.internal.util.FileHelper;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.PlatformHelpersProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides metadata, and manages the runtime environment configuration settings.
 */
public final class ArcGISRuntimeEnvironment {

  private static final String MAJOR_VERSION = "100";
  private static final String MINOR_VERSION = "15";
  private static final String PATCH_VERSION = "0";
  private static final String BETA_LABEL = null;

  private static final String API_VERSION = MAJOR_VERSION + "." + MINOR_VERSION + "." + PATCH_VERSION;

  private static final String LIBRUNTIMECORE_SO = "runtimecore";
  private static final String LIBRUNTIMECORE_JAVA_SO = "runtimecore_java";

  private static final String USER_AGENT_COMMON_PREFIX_FORMAT = "ArcGISRuntime-Android/%s (Android %s; %s; %s";
  /**
   * Built once at class load. getVersionString gives only major.minor, so with OS release "13",
   * manufacturer "Google" and model "Pixel 7" this reads, e.g., "ArcGISRuntime-Android/100.15
   * (Android 13.0; arm64-v8a; GOOGLE-PIXEL-7", still without its closing parenthesis.
   */
  private static final String USER_AGENT_COMMON_PREFIX = String
      .format(USER_AGENT_COMMON_PREFIX_FORMAT, getVersionString(), getOsVersion(), getSupportedAbi(), getDeviceName());

  private static final String USER_AGENT = USER_AGENT_COMMON_PREFIX + ")";
  /**
   * Same prefix with a devmode marker; getUserAgent returns this one under a developer license.
   */
  private static final String DEV_USER_AGENT = USER_AGENT_COMMON_PREFIX + "; devmode)";

  private static File sResourcesDirectory;
  private static License sLicense;
  private static boolean sInitialized = false;
  private static PlatformHelpersProvider sPlatformHelpersProvider;
  private static final List<ArcadeConsoleMessageRunner> sArcadeConsoleMessageListenerRunners = new CopyOnWriteArrayList<>();

  /**
   * The same listener may be added more than once. Each add makes its own runner, and the thread
   * this is called on decides how events are later delivered (see ArcadeConsoleMessageRunner).
   */
  public static void addArcadeConsoleMessageListener(ArcadeConsoleMessageListener listener) {

    ArgumentChecks.checkNotNull(listener, "listener");

    sArcadeConsoleMessageListenerRunners.add(new ArcadeConsoleMessageRunner(listener));
  }

  /**
   * Creates and deletes a throwaway file only to learn where the platform keeps temporary files;
   * createTempFile reports failure with IOException.
   */
  private static File getTempDirectory() throws IOException {

    File dir = null;

    File tempFile = File.createTempFile("dummy", null);

    if (tempFile != null) {

      dir = tempFile.getParentFile();
      tempFile.delete();
    }

    return dir;
  }

  private static String getDeviceName() {

    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;

    // A model that already starts with its maker's name is returned as is, spaces and case kept.
    // Otherwise "Google" and "Pixel 7" become "GOOGLE-PIXEL-7", and a null model gives
    // "GOOGLE-NULL".
    if (model != null && model.startsWith(manufacturer)) {
      return model;
    } else {
      return (manufacturer + "-" + model).replace(' ', '-').toUpperCase(Locale.ENGLISH);
    }

  }

  private static String getSupportedAbi() {
    // Most preferred ABI at front.
    return Build.SUPPORTED_ABIS[0];
  }

  private static String getOsVersion() {

    // Splits on a literal dot and keeps major.minor only, so "13.1.2" gives "13.1" and "12" gives
    // "12.0".
    String[] tokens = Build.VERSION.RELEASE.split("\\.");

    if (tokens.length > 1) {
      return tokens[0] + "." + tokens[1];
    }

    return tokens[0] + ".0";

  }

  /**
   * Unlike API_VERSION this omits the patch number: "100.15" rather than "100.15.0", with "-label"
   * appended when BETA_LABEL is set.
   */
  private static String getVersionString() {

    final StringBuilder version = new StringBuilder();

    version.append(MAJOR_VERSION);
    version.append(".");
    version.append(MINOR_VERSION);

    if (BETA_LABEL != null) {

      version.append("-");
      version.append(BETA_LABEL);
    }

    return version.toString();
  }

  private static void loadNativeLibraries() {
    System.loadLibrary(LIBRUNTIMECORE_SO);
    System.loadLibrary(LIBRUNTIMECORE_JAVA_SO);
  }

  /**
   * <p>Forces the use of a specific implementation for the handling of curve geometries in ArcGIS servers.</p>
   * <p>Use this method if REST service requests are failing to load geometry, use different values of
   * {@link ServiceCurveGeometryMode} to try and get the geometry back.</p>
   *
   * @param serviceCurveGeometryMode the method of geometry expansion to enforce
   **/
  public static void forceServiceCurveGeometryMode(ServiceCurveGeometryMode serviceCurveGeometryMode) {
    ArgumentChecks.checkNotNull(serviceCurveGeometryMode, "serviceCurveGeometryMode");

    CoreArcGISRuntimeEnvironment.forceServiceCurveGeometryMode(
        CoreTypeConverter.toCoreServiceCurveGeometryMode(serviceCurveGeometryMode));
  }

  /**
   * Returns the version of the API.
   *
   * @return version of the API
   */
  public static String getAPIVersion() {
    return API_VERSION;
  }

  /**
   * Returns the ArcGIS Location Services API key associated with your apps resources.
   *
   * @return the api key
   */
  public static String getApiKey() {
    return CoreArcGISRuntimeEnvironment.getApiKey();
  }

  /**
   * Returns the current license.
   *
   * @return current license information
   */
  public static License getLicense() {
    // Cached after the first read; every setLicense overload clears it so the next call rebuilds
    // it from the native license. Not synchronized, so concurrent first calls may each build one.
    if (sLicense == null) {
      sLicense = License.createFromInternal(CoreArcGISRuntimeEnvironment.getLicense());
    }
    return sLicense;
  }

  /**
   * Gets the current method of geometry expansion for ArcGIS servers.
   *
   * @return the ServiceCurveGeometryMode
   */
  public static ServiceCurveGeometryMode getServiceCurveGeometryMode() {
    return CoreTypeConverter.fromCoreServiceCurveGeometryMode(
        CoreArcGISRuntimeEnvironment.getServiceCurveGeometryMode());
  }

  /**
   * Returns the user agent string used by the runtime.
   *
   * @return the user agent string
   */
  public static String getUserAgent() {

    // Reads the license on each call, so the result can change after setLicense.
    if (getLicense().getLicenseLevel().equals(LicenseLevel.DEVELOPER)) {
      return DEV_USER_AGENT;
    }

    return USER_AGENT;
  }

  /**
   * Initializes the runtime. Only the first call has an effect.
   */
  public static synchronized void initialize() {

    // Synchronized, so concurrent callers run the setup once. The flag is set only at the end: if
    // any step throws, a later call repeats every step.
    if (sInitialized) {
      return;
    }

    // Must come before any Core call below. Loading an already loaded library is a no-op, so a
    // repeated attempt does not fail here.
    loadNativeLibraries();

    try {

      FileHelper.setTempDirectory(getTempDirectory().getAbsolutePath());
      CoreArcGISRuntimeEnvironment.setScreenUnits(ScreenUnits.PIXELS);
      CoreArcGISRuntimeEnvironment.setInitializationFlag(false);

      // Kept in a static field so the provider stays reachable after initialize returns.
      sPlatformHelpersProvider = new PlatformHelpersProvider();
      CoreArcGISRuntimeEnvironment.setPlatformHelpers(sPlatformHelpersProvider.getPlatformHelpers());
    } catch (IOException e) {
      // initialize declares no checked exceptions, so the IOException is rethrown unchecked and
      // sInitialized stays false.
      throw new RuntimeException(e);
    }

    sInitialized = true;
  }

  @SuppressWarnings("unused") // Call comes from native layer
  private static void onArcadeConsoleMessage(final long contextHandle, final byte[] message) {

    // If no context can be made from the native handle, the message is dropped.
    final CoreArcadeConsoleMessageContext coreContext = CoreArcadeConsoleMessageContext.createFromHandle(contextHandle);

    if (coreContext == null) {
      return;
    }

    try {

      // With no listeners or a null message nothing is built, but the context is still disposed
      // below.
      if (message != null && !sArcadeConsoleMessageListenerRunners.isEmpty()) {

        final ArcadeConsoleMessageContext context = ArcadeConsoleMessageContext.createFromInternal(coreContext);
        final String messageString = new String(message, StandardCharsets.UTF_8);
        final ArcadeConsoleMessageEvent event = new ArcadeConsoleMessageEvent(context, messageString);

        // iterate over the list of ConsoleMessageListenerRunners and dispatch the event
        for (ArcadeConsoleMessageRunner runner : sArcadeConsoleMessageListenerRunners) {
          // The copy-on-write list iterates a snapshot, so listeners added or removed during
          // dispatch take effect from the next message and raise no
          // ConcurrentModificationException.
          runner.dispatch(event);
        }
      }

    } finally {
      // Runs even if a listener throws, so the context created above is always disposed. Off the
      // main thread, disposal is queued on the main looper behind any posted listener calls.
      if (ThreadUtils.isMainThread()) {
        coreContext.dispose();
      } else {
        new Handler(Looper.getMainLooper()).post(() -> coreContext.dispose());
      }
    }
  }

  @SuppressWarnings("unused") // Call comes from native layer
  private static void onRequestRequired(long contextHandle) {

    EnvironmentRequestHandler.onRequestRequired(contextHandle);
  }

  public static boolean removeArcadeConsoleMessageListener(ArcadeConsoleMessageListener listener) {

    ArgumentChecks.checkNotNull(listener, "listener");

    for (ArcadeConsoleMessageRunner runner : sArcadeConsoleMessageListenerRunners) {
      // Matches by identity, not equals. If the listener was added several times only the first
      // runner is removed; false when it was never added.
      if (runner.getListener() == listener) {
        return sArcadeConsoleMessageListenerRunners.remove(runner);
      }
    }

    return false;
  }

  /**
   * Sets the given ArcGIS Location Services API key for the application.
   *
   * @param apiKey the API key for location services
   */
  public static void setApiKey(String apiKey) {
    CoreArcGISRuntimeEnvironment.setApiKey(apiKey);
  }

  /**
   * Sets the application's license from the given license information.
   *
   * @param licenseInfo the {@link com.esri.arcgisruntime.LicenseInfo} object containing the license level, Id and
   *                                       type information
   * @return the result of setting a new licensing scheme
   */
  public static LicenseResult setLicense(LicenseInfo licenseInfo) {
    ArgumentChecks.checkNotNull(licenseInfo, "licenseInfo");

    final CoreLicenseResult coreLicenseResult = CoreArcGISRuntimeEnvironment.setLicenseInfo(licenseInfo.getInternal());
    // The cache is dropped whatever the result, so getLicense re-reads the native license;
    // credential handling is notified afterwards.
    sLicense = null;

    final LicenseResult licenseResult = LicenseResult.createFromInternal(coreLicenseResult);
    CredentialStore.notifyLicenseChanged();

    return licenseResult;
  }

  /**
   * Sets the application's license from the given license string.
   *
   * @param licenseString the license string
   * @return the result of setting a new licensing scheme
   */
  public static LicenseResult setLicense(String licenseString) {
    final CoreLicenseResult coreLicenseResult = CoreArcGISRuntimeEnvironment.setLicenseString(licenseString);
    sLicense = null;

    final LicenseResult licenseResult = LicenseResult.createFromInternal(coreLicenseResult);
    CredentialStore.notifyLicenseChanged();

    return licenseResult;
  }

  /**
   * Sets the application's license from the given license string and extensions.
   *
   * @param license the license string
   * @param extensions the list of extensions
   * @return the result of setting a new licensing scheme
   */
  public static LicenseResult setLicense(String license, List<String> extensions) {
    // Only extensions is null-checked here; license goes to the native call as given.
    ArgumentChecks.checkNotNull(extensions, "extensions");

    final CoreLicenseResult coreLicenseResult = CoreArcGISRuntimeEnvironment
        .setLicenseWithExtensions(license, CoreElementMapper.toArray(extensions, String.class));
    sLicense = null;

    final LicenseResult licenseResult = LicenseResult.createFromInternal(coreLicenseResult);
    CredentialStore.notifyLicenseChanged();

    return licenseResult;
  }

  /**
   * Sets the method of geometry expansion for ArcGIS servers.
   *
   * @param serviceCurveGeometryMode the method of geometry expansion to use
   **/
  public static void setServiceCurveGeometryMode(ServiceCurveGeometryMode serviceCurveGeometryMode) {
    ArgumentChecks.checkNotNull(serviceCurveGeometryMode, "serviceCurveGeometryMode");

    CoreArcGISRuntimeEnvironment.setServiceCurveGeometryMode(
        CoreTypeConverter.toCoreServiceCurveGeometryMode(serviceCurveGeometryMode));
  }

  /**
   * Delivers console messages to one listener. It holds a Handler only when created on the main
   * thread, since new Handler() binds to the current thread's Looper.
   */
  public static final class ArcadeConsoleMessageRunner {

    private final ArcadeConsoleMessageListener mListener;
    private Handler mHandler;

    public ArcadeConsoleMessageRunner(ArcadeConsoleMessageListener listener) {
      mListener = listener;
      if (ThreadUtils.isMainThread()) {
        mHandler = new Handler();
      }
    }

    public ArcadeConsoleMessageListener getListener() {
      return mListener;
    }

    public void dispatch(final ArcadeConsoleMessageEvent event) {
      // deliver on the thread of the handler when called from another thread
      if (mHandler == null || ThreadUtils.isMainThread()) {
        // Runs in place when no handler was captured, on whatever thread reports the message, or
        // when already on the main thread.
        mListener.onArcadeConsoleMessage(event);
      } else {
        // Otherwise the listener runs later on the main thread, after onArcadeConsoleMessage has
        // returned.
        mHandler.post(() -> notifyListener(event));
      }
    }

    private void notifyListener(final ArcadeConsoleMessageEvent event) {
      mListener.onArcadeConsoleMessage(event);
    }
  }
}
