/*
 * Single-argument function that reacts to materials actions for one view and one view state. Only
 * OpenProjectAction does anything. With confirm set, it picks an icon, title and message from the
 * state's category type and shows a dialog whose buttons open the app, dismiss it, or offer
 * don't-ask-again. Without confirm, it opens the app at once. Every call returns Unit.
 */
package app.materials;


import app.attachments.DialogDismissListener;
import app.attachments.ViewUtilsKt;
import app.entity.data.MaterialsArcGISProjectDetails;
import app.startup.StartupException;

import category.MaterialCategory;

import com.esri.arcgisruntime.internal.security.MultiActionClickListener;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;

import java.util.Objects;

import kotlin.Unit;

import app.text.d1_2;

public final class MaterialsActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final MaterialsArcGISProjectModel.ViewState state;
  public final MaterialsArcGISProjectView view;

  public MaterialsActionHandler(MaterialsArcGISProjectView materialsArcGISProjectView,
      MaterialsArcGISProjectModel.ViewState viewState) {
    super(1);
    this.view = materialsArcGISProjectView;
    this.state = viewState;
  }

  @Override
  public final Object invoke(Object o) {
    // An argument that is not a MaterialsAction fails here with ClassCastException.
    MaterialsAction materialsAction = (MaterialsAction) o;
    d1_2.h(materialsAction, "action");
    if (materialsAction instanceof MaterialsAction.OpenProjectAction) {
      MaterialsAction.OpenProjectAction openProjectAction = (MaterialsAction.OpenProjectAction) materialsAction;
      if (openProjectAction.confirm) {
        MaterialsArcGISProjectView materialsArcGISProjectView = this.view;
        // The category type comes from the view state captured at construction, not from the
        // action.
        MaterialCategory.MaterialType type = this.state.getCategoryType();
        MaterialsArcGISProjectDetails details = openProjectAction.projectDetails;
        int defaultIndex = MaterialsArcGISProjectView.DEFAULT_INDEX;
        Objects.requireNonNull(materialsArcGISProjectView);
        Integer iconRes = null;
        Integer titleRes;
        int descRes;
        Integer messageRes;
        // The ordinal is shifted by one. Ordinals 0 and 1 leave title and message null, ordinal 2
        // selects the Survey123 resources and ordinal 3 the QuickCapture ones, and any higher
        // ordinal throws StartupException. For example, ordinal 2 gives case 3.
        switch (type.ordinal() + 1) {
          case -1:
          case 1:
          case 2:
            messageRes = null;
            titleRes = null;
            break;
          case 3:
            iconRes = R.drawable.ic_arcgis_survey123;
            titleRes = R.string.open_survey123;
            descRes = R.string.open_survey123_desc;
            messageRes = descRes;
            break;
          case 4:
            iconRes = R.drawable.ic_arcgis_quickcapture;
            titleRes = R.string.open_quickcapture;
            descRes = R.string.open_quickcapture_desc;
            messageRes = descRes;
            break;
          default:
            throw new StartupException();
        }
        // Only the two supported types set all three values; the first two ordinals leave iconRes
        // null and fall through to the unsupported toast below.
        if (iconRes != null && titleRes != null && messageRes != null) {
          androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(materialsArcGISProjectView.requireContext());
          // Icon, title and the "don't ask again" button are written straight into the dialog parameters.
          int iconId = iconRes;
          builder.setIcon(iconId);
          int titleId = titleRes;
          builder.setTitle(titleId);
          builder.setMessage(messageRes);
          // Only the positive button leads to openMaterialApp; the negative button uses the shared
          // dismiss listener.
          builder.setPositiveButton(R.string.ok_string, new ConfirmOpenListener(materialsArcGISProjectView, type, details));
          builder.setNegativeButton(android.R.string.cancel, DialogDismissListener.materialsDismiss);
          MultiActionClickListener dontAskAgainListener = new MultiActionClickListener(materialsArcGISProjectView, 3);
          builder.setNeutralButton(R.string.dont_ask_again, dontAskAgainListener);
          builder.show();
        } else {
          // Unsupported types tell the user with a toast instead of opening anything.
          String string = materialsArcGISProjectView.requireContext().getString(R.string.unsupported);
          d1_2.g(string, "requireContext().getString(R.string.unsupported)");
          ViewUtilsKt.showToastOnUi(string);
        }
      } else {
        // Skips the dialog entirely and opens the app with the state's type.
        MaterialsArcGISProjectView materialsArcGISProjectView = this.view;
        MaterialCategory.MaterialType type = this.state.getCategoryType();
        MaterialsArcGISProjectDetails details = openProjectAction.projectDetails;
        int defaultIndex = MaterialsArcGISProjectView.DEFAULT_INDEX;
        materialsArcGISProjectView.openMaterialApp(type, details);
      }
    }
    // Actions other than OpenProjectAction reach here untouched, and the function always returns
    // Unit.
    Unit unit = Unit.INSTANCE;
    return unit;
  }
}
