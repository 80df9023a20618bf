/*
 * Click listener for the confirmation dialog. It keeps the view, material type and project details
 * captured when the dialog is built, and on a click it hands the type and details to the view's
 * openMaterialApp. MaterialsActionHandler attaches it to the dialog's positive button.
 */
package app.materials;

import android.content.DialogInterface;

import app.entity.data.MaterialsArcGISProjectDetails;

import category.MaterialCategory;

import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;

import app.text.d1_2;

public final class ConfirmOpenListener implements DialogInterface.OnClickListener {
  public final MaterialCategory.MaterialType type;
  public final MaterialsArcGISProjectView view;
  public final MaterialsArcGISProjectDetails details;

  public ConfirmOpenListener(MaterialsArcGISProjectView materialsArcGISProjectView, MaterialCategory.MaterialType materialType,
      MaterialsArcGISProjectDetails materialsArcGISProjectDetails) {
    this.view = materialsArcGISProjectView;
    this.type = materialType;
    this.details = materialsArcGISProjectDetails;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    MaterialsArcGISProjectView view = this.view;
    MaterialCategory.MaterialType type = this.type;
    MaterialsArcGISProjectDetails details = this.details;
    int defaultIndex = MaterialsArcGISProjectView.DEFAULT_INDEX;
    d1_2.h(view, "this$0");
    d1_2.h(type, "$type");
    d1_2.h(details, "$projectDetails");
    view.openMaterialApp(type, details);
  }
}
