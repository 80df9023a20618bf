/*
 * Actions dispatched from the materials screen: two stateless singletons for clearing the search
 * and refreshing, a search carrying its query, and an open-project request carrying the project
 * and whether to confirm first. MaterialsActionHandler acts only on OpenProjectAction.
 */
package app.materials;

import app.entity.data.MaterialsArcGISProjectDetails;
import mvi.Action;

import app.text.d1_2;

public abstract class MaterialsAction implements Action {

    public static final class ClearSearchAction extends MaterialsAction {
        /**
         * One shared instance is enough because the class carries no data.
         */
        public static final MaterialsAction.ClearSearchAction INSTANCE = new MaterialsAction.ClearSearchAction();
    }

    public static final class RefreshAction extends MaterialsAction {
        public static final MaterialsAction.RefreshAction INSTANCE = new MaterialsAction.RefreshAction();
    }

    public static final class SearchAction extends MaterialsAction {
        public final String query;

        /**
         * query must be non-null, but it may be empty. An empty query keeps every item.
         */
        public SearchAction(String query) {
            d1_2.h(query, "query");
            this.query = query;
        }
    }

    public static final class OpenProjectAction extends MaterialsAction {
        // Whether the user is asked before the material app is opened.
        public final boolean confirm;
        public final MaterialsArcGISProjectDetails projectDetails;

        /**
         * Defaults confirm to true, so the handler shows the confirmation dialog before opening
         * anything.
         */
        public OpenProjectAction(MaterialsArcGISProjectDetails projectDetails) {
            d1_2.h(projectDetails, "projectDetails");
            this.confirm = true;
            this.projectDetails = projectDetails;
        }

        /**
         * Passing false makes the handler open the material app directly, with no dialog.
         */
        public OpenProjectAction(boolean confirm, MaterialsArcGISProjectDetails projectDetails) {
            d1_2.h(projectDetails, "projectDetails");
            this.confirm = confirm;
            this.projectDetails = projectDetails;
        }
    }
}
