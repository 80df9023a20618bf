/*
 * Moves the map to a bookmark when its row in an AdapterView is tapped. The tapped position
 * indexes the bookmarks list captured at construction, so that list must hold the bookmarks in the
 * same order the adapter shows them.
 */
package app.bookmarks.ui;

import android.view.View;
import android.widget.AdapterView;

import app.map.MapViewWrapper;

import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import java.util.List;

import app.text.d1_2;

public final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public final BookmarksFragment owner;
    public final List bookmarks;

    public BookmarkItemClickListener(BookmarksFragment owner, List bookmarks) {
        this.owner = owner;
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BookmarksFragment bookmarksFragment = this.owner;
        List list = this.bookmarks;
        int i = BookmarksFragment.INITIAL_VALUE;
        d1_2.h(bookmarksFragment, "this$0");
        d1_2.h(list, "$bookmarks");
        MapViewWrapper mapViewWrapper = bookmarksFragment.getViewModel().locationController;
        // When the fragment's view model has no locationController, the tap leaves the map
        // unchanged.
        if (mapViewWrapper != null) {
            // list.get throws IndexOutOfBoundsException if position falls outside the captured
            // list.
            mapViewWrapper.setViewpointIfOnMap(((Bookmark) list.get(position)).getViewpoint(), 1.0f, true);
        }
        MainCoordinator.instance.isDestinationCurrent();
    }
}
