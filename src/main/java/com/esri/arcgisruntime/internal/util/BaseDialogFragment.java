package com.esri.arcgisruntime.internal.util;

import android.app.DialogFragment;

/**
 * The base of the SDK's dialog fragments, shown through the activity's fragment manager.
 */
@SuppressWarnings("deprecation")
public abstract class BaseDialogFragment extends DialogFragment {
}
