/*
 * Gathers the image helpers behind one object whose @JvmStatic members compile to static methods,
 * so Java calls them without an instance. From Java, the suspend members still need a
 * Continuation.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.entity.data.ColorRGBA
import app.mission.model.Message.GeomessageType
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission5.MissionActions.MissionAction.MissionTarget
import com.esri.arcgisruntime.symbology.Symbol

/**
 * The class name through which Java and Kotlin callers reach ImageUtils.kt's functions
 * (`ImageUtils.decodeOrientedBitmap(path)`, `ImageUtils.loadThumbnailDefault(view, target)`):
 * each member forwards to the function of that file, in the argument order the callers use.
 */
object ImageUtils {
    /**
     * Callers must be in a coroutine. The call names the top-level function by its full package,
     * so it does not resolve to this member and recurse.
     */
    @JvmStatic
    suspend fun createBitmapFromSymbol(context: Context, symbol: Symbol): Bitmap =
        app.attachments.createBitmapFromSymbol(context, symbol)

    @JvmStatic
    fun createTintedBitmap(context: Context, @DrawableRes drawableId: Int, tintColor: Int?): Bitmap =
        app.attachments.createTintedBitmap(context, drawableId, tintColor)

    /**
     * A null result passes straight through, so callers must handle a missing thumbnail.
     */
    @JvmStatic
    fun createScaledThumbnail(filePath: String, widthPx: Int, heightPx: Int): Bitmap? =
        app.attachments.createScaledThumbnail(filePath, widthPx, heightPx)

    @JvmStatic
    fun decodeOrientedBitmap(filePath: String): Bitmap? = app.attachments.decodeOrientedBitmap(filePath)

    @JvmStatic
    suspend fun getBitmapThumbnail(target: MissionTarget): Bitmap = target.getBitmapThumbnail()

    @JvmStatic
    suspend fun loadThumbnailDefault(view: ImageView, target: MissionTarget, @DrawableRes placeholderRes: Int? = null) =
        view.loadThumbnail(target, placeholderRes)

    @JvmStatic
    suspend fun loadSymbolDefault(view: ImageView, symbol: Symbol) = view.loadSymbol(symbol)

    @JvmStatic
    fun toReportFormSymbol(report: Report, reportForm: ReportForm): MissionTarget.ReportUpdate =
        report.toReportFormSymbol(reportForm)

    /**
     * This forwards to the form's toFieldSymbol, passing fieldName and then subTarget.
     */
    @JvmStatic
    fun toReportUpdate(reportForm: ReportForm, fieldName: String, subTarget: String?): MissionTarget.ReportUpdate =
        reportForm.toFieldSymbol(fieldName, subTarget)

    @JvmStatic
    fun getGeometryDrawable(context: Context, geomessageType: GeomessageType, tintColor: ColorRGBA?): Drawable? =
        context.getGeometryDrawable(geomessageType, tintColor)

    /**
     * Unlike getGeometryDrawable, this takes a packed colour Int rather than a ColorRGBA.
     */
    @JvmStatic
    fun getTintedGeometryDrawable(context: Context, geomessageType: GeomessageType, fillColor: Int): Drawable? =
        context.getTintedGeometryDrawable(geomessageType, fillColor)

    @JvmStatic
    fun setGeometryDrawable(view: ImageView, geomessageType: GeomessageType, tintColor: ColorRGBA?) =
        view.setGeometryDrawable(geomessageType, tintColor)

    /**
     * The call is qualified with the package so it reaches the top-level function, not this
     * member.
     */
    @JvmStatic
    fun setPriorityColorFilter(view: ImageView, priority: Task.Priority) =
        app.attachments.setPriorityColorFilter(view, priority)
}
