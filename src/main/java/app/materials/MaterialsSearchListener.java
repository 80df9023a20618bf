/*
 * Bridges swipe-to-refresh and search-close events into the view's action stream: a pull
 * dispatches RefreshAction, and closing the search dispatches a SearchAction with an empty query.
 */
package app.materials;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.location2.MviViewFragment;

import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;

import app.text.d1_2;

public final class MaterialsSearchListener implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener {
  public final MaterialsArcGISProjectView view;

  public MaterialsSearchListener(MaterialsArcGISProjectView materialsArcGISProjectView) {
    this.view = materialsArcGISProjectView;
  }

  @Override
  public final void onRefresh() {
    MviViewFragment materialsArcGISProjectView = this.view;
    int defaultIndex = MaterialsArcGISProjectView.DEFAULT_INDEX;
    d1_2.h(materialsArcGISProjectView, "this$0");
    materialsArcGISProjectView.dispatch(MaterialsAction.RefreshAction.INSTANCE);
  }

  @Override
  public final boolean onClose() {
    MviViewFragment materialsArcGISProjectView = this.view;
    int defaultIndex = MaterialsArcGISProjectView.DEFAULT_INDEX;
    d1_2.h(materialsArcGISProjectView, "this$0");
    // Sends an empty query rather than ClearSearchAction.
    materialsArcGISProjectView.dispatch(new MaterialsAction.SearchAction(""));
    // Returning false lets SearchView do its default close handling, clearing the text and
    // collapsing, after the empty search has been dispatched.
    return false;
  }
}
