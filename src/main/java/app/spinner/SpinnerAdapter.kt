/*
 * Spinner adapter that shows a caller-supplied label for each item instead of the item's own text,
 * on the platform's simple spinner row.
 */
package app.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * labels is read by position, so it needs at least as many entries as objects; a null context or
 * objects throws here.
 */
class SpinnerAdapter<T>(
    context: Context?, objects: Array<out T>?,
    private val labels : Array<String>
) : ArrayAdapter<T>(
    context!!,
    android.R.layout.simple_spinner_item,
    objects!!
) {
    private var inflater : LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val resourceLayout = android.R.layout.simple_spinner_item

    /**
     * Recycled rows are reused and only their text replaced; the drop-down list keeps
     * ArrayAdapter's own rendering.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(resourceLayout, parent, false)
        }

        (convertView as TextView).text = labels[position]

        return convertView
    }

}
