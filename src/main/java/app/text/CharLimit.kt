package app.text

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * Limits the text to [limit] characters and shows in [counter] how many are left; after each
 * change [onTextChanged], when given, receives the text.
 */
fun EditText.bindCharLimit(counter: TextView, limit: Int, onTextChanged: ((String) -> Unit)?) {
    filters = filters + InputFilter.LengthFilter(limit)
    counter.text = (limit - length()).toString()
    doAfterTextChanged { text ->
        counter.text = (limit - (text?.length ?: 0)).toString()
        onTextChanged?.invoke(text.toString())
    }
}
