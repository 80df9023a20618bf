package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The activity in front: NavigationHostActivity sets it when it is created and started. Screens,
 * helpers and services reach resources and the UI thread through it.
 */
public final class ActivityHolder {
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static Activity getActivity() {
        return currentActivity.get();
    }

    public static Context getContext() {
        return getActivity();
    }

    public static Application getApplication() {
        return getActivity().getApplication();
    }

    public static String getString(int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }
}
