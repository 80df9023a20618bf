/*
 * Turns a ReportItem into a SymbolInfo for the map. It asks ImageUtils for the update kind of the
 * report and form, then chooses a marker shape and a fill colour from a hashed string. It adds an
 * outline whose colour depends on the fill's brightness, and packs the symbol with the form id and
 * a WGS84 point.
 */
package app.mission.map;

import app.mission.map.NorneToItemsModel.MissionItem;
import android.graphics.Color;

import app.attachments.ImageUtils;
import app.attachments.FormatUtilsKt;
import app.entity.data.Location2;
import app.map.GraphicsMapItemView.GraphicSource.SymbolInfo;
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind;
import app.portal.PortalTransformerKt;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;

import app.text.d1_2;

public final class ItemMarkerMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemMarkerMapper INSTANCE = new ItemMarkerMapper();

    public ItemMarkerMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        // Only the kind of the computed form symbol is used here. Everything else about the marker
        // is decided below from that kind.
        ReportUpdateKind reportUpdateKind = ImageUtils.INSTANCE.toReportFormSymbol(reportItem.report, reportItem.reportForm).kind;
        int color;
        SimpleMarkerSymbol.Style style;
        // A form clear gives a square coloured from the hash of the form id it carries.
        if (reportUpdateKind instanceof ReportUpdateKind.ReportFormClear) {
            color = Color.parseColor(FormatUtilsKt.hashColorHex(((ReportUpdateKind.ReportFormClear) reportUpdateKind).reportFormId));
            style = SimpleMarkerSymbol.Style.SQUARE;
        } else if (reportUpdateKind instanceof ReportUpdateKind.ReportFieldUpdate) {
            ReportUpdateKind.ReportFieldUpdate fieldUpdate = (ReportUpdateKind.ReportFieldUpdate) reportUpdateKind;
            Object value = fieldUpdate.value;
            // A field update with a value gives a diamond coloured from the value's toString. A
            // null value falls back to the form-id square, the same as a form clear.
            if (value != null) {
                // Colours are hashes of the value or the form id, as the report symbols' thumbnails
                // have them.
                color = Color.parseColor(FormatUtilsKt.hashColorHex(value.toString()));
                style = SimpleMarkerSymbol.Style.DIAMOND;
            } else {
                color = Color.parseColor(FormatUtilsKt.hashColorHex(fieldUpdate.reportFormId));
                style = SimpleMarkerSymbol.Style.SQUARE;
            }
        } else {
            // The three kinds handled here are the only ones accepted. Any other kind throws
            // NoWhenBranchMatchedException, so a new kind needs its own branch here.
            if (!(reportUpdateKind instanceof ReportUpdateKind.ReportFormUpdate)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            color = Color.parseColor(FormatUtilsKt.hashColorHex(((ReportUpdateKind.ReportFormUpdate) reportUpdateKind).reportForm.getId()));
            style = SimpleMarkerSymbol.Style.SQUARE;
        }
        // Every marker has size 16. Only the shape and the colour vary between the cases.
        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(style, color, 16.0f);
        // Black outline on light fills, white outline on dark fills
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.luminance(color) >= 0.2f ? -16777216 : -1, 3.0f);
        // Outline width is 3. For example, a pure red fill has luminance about 0.2126, which is at
        // or above 0.2, so it gets the black outline. Pure blue is about 0.0722, below 0.2, so it
        // gets white.
        simpleMarkerSymbol.setOutline(simpleLineSymbol);
        String id = reportItem.reportForm.getId();
        Location2 location = reportItem.report.getLocation();
        // The report's location is turned into a point in WGS84 coordinates, whatever its source.
        SpatialReference wgs84 = SpatialReferences.getWgs84();
        d1_2.g(wgs84, "getWgs84()");
        // The form id, not the report id, is the second argument of SymbolInfo.
        return new SymbolInfo(simpleMarkerSymbol, id, PortalTransformerKt.toPoint(location, wgs84));
    }
}
