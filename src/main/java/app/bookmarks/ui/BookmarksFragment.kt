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
 * The map tools' bookmark list (BOOKMARKS, Koin's DestinationWFragmentDefinition): one row a
 * bookmark of the loaded map (a web map's come with its data) by name; a tapped row moves the map
 * to its viewpoint (BookmarkItemClickListener).
 */
class BookmarksFragment : Fragment() {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    val viewModel: MapRefreshViewModel by activityViewModels()

    val bookmarks: List<Bookmark> by lazy { viewModel.refreshMonitor.mapInfo?.arcGISMap?.bookmarks?.toList().orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, bookmarks.map { it.name })
            onItemClickListener = BookmarkItemClickListener(this@BookmarksFragment, bookmarks)
        }
}
