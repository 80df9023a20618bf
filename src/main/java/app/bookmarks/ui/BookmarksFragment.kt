package app.bookmarks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.esri.arcgisruntime.mapping.Bookmark
import norneto.MapRefreshViewModel

/**
 * The map tool picker's BOOKMARKS screen (Destinations W): the shown map's bookmarks by name; a
 * tap moves the map to that bookmark's viewpoint (BookmarkItemClickListener).
 */
class BookmarksFragment : Fragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /** The map screen's activity-scoped model, which holds the shown map. */
    val viewModel: MapRefreshViewModel by activityViewModels()

    /** The map SDK layer holds no bookmark list for a map (ArcGISMap has none), so none are listed. */
    private val bookmarks: List<Bookmark> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, bookmarks.map { it.name })
            onItemClickListener = BookmarkItemClickListener(this@BookmarksFragment, bookmarks)
        }
}
