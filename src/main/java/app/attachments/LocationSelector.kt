package app.attachments

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetDialog

// Moved here from ViewUtilsKt.kt unchanged: its listeners (ClickActionListener, ViewClickListener,
// BottomSheetExpandListener) are R8-merged with screen code, so this file waits for the screens.

@SuppressLint("InflateParams", "MissingPermission")
fun showLocationSelector(
    activity: Activity,
    data: Bundle?
) {
    val dialog = BottomSheetDialog(activity)
    val view = dialog.layoutInflater.inflate(R.layout.location_selector_layout, null)
    view.findViewById<View>(R.id.location_selector_custom_location_layout).setOnClickListener(
        ClickActionListener(
            dialog,
            data,
            0
        )
    )
    view.findViewById<View>(R.id.location_selector_device_location_layout).setOnClickListener(
        ViewClickListener(dialog, activity, data, 0)
    )
    dialog.setContentView(view)
    dialog.setOnShowListener(BottomSheetExpandListener(dialog, 0))
    dialog.show()
}
