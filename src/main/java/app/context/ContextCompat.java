/*
 * Static helpers that answer permission checks, resolve themed color state lists and hand out a
 * main-thread executor for a Context, plus small nested holders that call Context methods
 * directly. getColorStateList is the main path. It looks in ThemedResourcesCache under CACHE_LOCK,
 * keyed first by resources and theme and then by resource id, and returns a hit whose
 * configuration and theme hash still match. On a miss it inflates non-color resources from XML and
 * stores the result, and it falls back to ColorStateListApi when inflation yields nothing. The
 * cache is shared across callers, so every read and write of it here happens inside that
 * synchronized block.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import app.notify.NotificationHelper;

import resources.ColorStateListInflater;
import resources.ThemedResourcesCache;

import platform.HandlerExecutor;
import platform.PlatformChecks;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextCompat {
    public static final Object LOCK = new Object();

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the calling process; a null permission
     * throws NullPointerException before any platform call.
     */
    public static int checkSelfPermission(Context context,
            String permission) {
        Objects.requireNonNull(permission, "permission must be non-null");
        // Only POST_NOTIFICATIONS on a platform without the runtime notification permission skips
        // the normal check; for example CAMERA always goes to checkPermission, whatever the
        // platform.
        if (PlatformChecks.hasRuntimeNotificationPermission()
                || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                permission)) {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        // Without that runtime permission the answer is derived from whether notifications are
        // enabled: enabled maps to PERMISSION_GRANTED and disabled to PERMISSION_DENIED.
        return new NotificationHelper(context).notificationManager.areNotificationsEnabled()
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns the list for id styled by the context's theme, preferring a cached or locally
     * inflated copy over the framework call at the end.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The key pairs the Resources with the Theme, so the same id under two themes gets
        // separate entry arrays.
        ThemedResourcesCache.CacheKey key = new ThemedResourcesCache.CacheKey(res, theme);
        ColorStateList cached = null;
        // A cached list is reused only while the configuration and the theme are unchanged
        synchronized (ThemedResourcesCache.CACHE_LOCK) {
            SparseArray<ThemedResourcesCache.CacheEntry> entries = ThemedResourcesCache.CACHE.get(key);
            if (entries != null && entries.size() > 0) {
                ThemedResourcesCache.CacheEntry entry = entries.get(id);
                if (entry != null) {
                    // A null theme matches only an entry stored with theme hash 0; a non-null
                    // theme must match its hashCode exactly.
                    if (entry.configuration.equals(res.getConfiguration())
                            && (theme == null && entry.themeHash == 0
                            || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        // A stale entry is dropped here; cached stays null, so the list is rebuilt
                        // below and stored afresh.
                        entries.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // The stored TypedValue is reused across calls; one is created and stored the first time
        // none is present.
        TypedValue value = ThemedResourcesCache.TEMP_TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            ThemedResourcesCache.TEMP_TYPED_VALUE.set(value);
        }
        // Passing true resolves references, so value.type describes the final resource rather than
        // an alias pointing to it.
        res.getValue(id, value, true);
        ColorStateList inflated = null;
        // Plain color values are left to the framework, anything else is inflated from XML
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            XmlResourceParser parser = res.getXml(id);
            try {
                // Any exception is only logged; inflated stays null and the framework fallback at
                // the end handles the id.
                inflated = ColorStateListInflater.inflate(res, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                // The parser is closed in every outcome, including failed inflation.
                parser.close();
            }
        }
        if (inflated != null) {
            synchronized (ThemedResourcesCache.CACHE_LOCK) {
                WeakHashMap<ThemedResourcesCache.CacheKey, SparseArray<ThemedResourcesCache.CacheEntry>> cache =
                        ThemedResourcesCache.CACHE;
                SparseArray<ThemedResourcesCache.CacheEntry> entries = cache.get(key);
                if (entries == null) {
                    entries = new SparseArray<>();
                    cache.put(key, entries);
                }
                // The entry records the configuration and theme current at insertion, which the
                // check above compares on the next lookup.
                entries.append(id, new ThemedResourcesCache.CacheEntry(inflated,
                        key.resources.getConfiguration(), theme));
            }
            return inflated;
        }
        // Reached for plain color values and when inflation failed or returned null; nothing is
        // cached on this path.
        return ThemedResourcesCache.ColorStateListApi.getColorStateList(res, id, theme);
    }

    public static Executor getMainExecutor(Context context) {
        // API 28 and later have Context.getMainExecutor; earlier versions wrap a Handler bound to
        // the context's main looper, so tasks still run on the main thread.
        if (Build.VERSION.SDK_INT >= 28) {
            return MainExecutorApi.getMainExecutor(context);
        }
        return new HandlerExecutor(new Handler(context.getMainLooper()));
    }

    public static final class MainExecutorApi {
        public static Executor getMainExecutor(Context context) {
            return context.getMainExecutor();
        }
    }

    /**
     * Each method in these nested holders forwards directly to the Context method of the same
     * name; results and exceptions pass through unchanged.
     */
    public static final class ContextServiceApi {
        public static String getSystemServiceName(Context context,
                Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }

        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }

    public static final class ContextResourcesApi {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }
    }

    public static final class ExternalDirsApi {
        public static File[] getExternalFilesDirs(Context context, String type) {
            return context.getExternalFilesDirs(type);
        }

        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }

        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }
    }

    public static final class ActivityStarterApi {
        public static void startActivity(Context context, Intent intent,
                Bundle options) {
            context.startActivity(intent, options);
        }

        public static void startActivities(Context context,
                Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }
    }
}
