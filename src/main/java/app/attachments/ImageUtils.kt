/*
 * Turns image files, ArcGIS symbols and mission targets into small bitmaps and drawables for
 * ImageViews. File images are downsampled either with ThumbnailUtils on Android 10 and later or
 * with a two-pass BitmapFactory decode sized by calculateInSampleSize, and decodeOrientedBitmap
 * applies EXIF rotation. Symbols become bitmaps through createSwatchAsync, whose future
 * awaitSwatch bridges into coroutines. For a mission target, the code waits on
 * MissionActions.observeUpdates for a final state and prefers the image file it points to;
 * otherwise createThumbnailBitmap draws one, and loadThumbnail repeats this on each update. View
 * calls switch to AppDispatchers.mainDispatcher, while decoding stays off the main thread or on
 * the caller's dispatcher.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.ThumbnailUtils
import android.os.Build
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.crypto.CryptoException
import app.di.koinApplication
import app.entity.data.ColorRGBA
import app.geo.TaskField
import app.map.request.MapRequest
import app.mission.model.Message.GeomessageType
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction.MissionTarget
import app.scope.applicationScope
import app.portal.toStatusOrder
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PointCollection
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.symbology.FillSymbol
import com.esri.arcgisruntime.symbology.LineSymbol
import com.esri.arcgisruntime.symbology.MarkerSymbol
import com.esri.arcgisruntime.symbology.MultilayerPointSymbol
import com.esri.arcgisruntime.symbology.MultilayerPolygonSymbol
import com.esri.arcgisruntime.symbology.MultilayerPolylineSymbol
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.arcgisruntime.symbology.TextSymbol
import com.esri.responder.elevenone.R
import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The file's contents are replaced by a downsampled JPEG at quality 90; any exception is only
 * logged.
 */
fun File.resizeImageFile() {
    try {
        // Stays null when the file is missing on Android 10 and later; the null check below then
        // leaves the file untouched.
        var bitmap: Bitmap? = null

        // On Android 10 and later ThumbnailUtils.createImageThumbnail() is used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (exists()) {
                // The 200x200 bound matches the one the older branch passes to
                // calculateInSampleSize.
                val size = Size(200,200)
                // createImageThumbnail throws IOException when the file cannot be decoded, and the
                // catch below receives it.
                bitmap = ThumbnailUtils.createImageThumbnail(this, size, null)
            }
        } else {
            //For devices running lower versions of Android
            // Decode the image file into a Bitmap
            val options = BitmapFactory.Options()
            // The first pass fills only outWidth and outHeight without allocating pixels, so
            // calculateInSampleSize can read the original dimensions.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(absolutePath, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, 200, 200)
            // Must be reset, otherwise the second decode would again return no pixels.
            options.inJustDecodeBounds = false
            // Decode bitmap with inSampleSize set
            bitmap = BitmapFactory.decodeFile(absolutePath, options) ?: return
        }
        // Only the Android 10 branch can get here with null, because the older branch returns
        // early on a failed decode.
        if (bitmap == null) return

        // Write the bitmap to the file
        val thumbnailFile = File(absolutePath)
        // Opening the stream truncates the file before compress writes, so the source is replaced
        // by the JPEG; the bitmap is already fully decoded in memory at this point.
        FileOutputStream(thumbnailFile).use { outputStream ->
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.flush()
        }

    }catch (e: Exception) {
        // Nothing signals the failure to the caller, so callers cannot tell whether the file was
        // replaced.
        e.logThrowable("Responder")
    }
}

/**
 * Renders the symbol at its own size through the context-based createSwatchAsync overload on a
 * transparent background, then suspends in awaitSwatch. Failures, including the exceptions
 * awaitSwatch substitutes, are logged and rethrown, unlike loadSymbol, which turns them into its
 * error image.
 */
suspend fun createBitmapFromSymbol(context: Context, symbol: Symbol): Bitmap {
    val backgroundColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
    try {
        val future = symbol.createSwatchAsync(context, backgroundColor)
        return awaitSwatch(future)
    } catch (e: Exception) {
        Log.e("ImageView.loadSymbol()", "layout: createSwatchAsync failed: ", e)
        throw e
    }
}

/**
 * Bridges an ArcGIS ListenableFuture into a cancellable suspension. The done listener resumes the
 * continuation once, and coroutine cancellation detaches the listener and cancels the future.
 * Errors are translated before resuming: a null bitmap becomes a CryptoException,
 * ExecutionException and InterruptedException become UnknownHostException, and everything else
 * goes through unwrapCause.
 */
private suspend fun awaitSwatch(future: ListenableFuture<Bitmap>): Bitmap =
    suspendCancellableCoroutine { cont ->
        val listener = object : Runnable {
            override fun run() {
                // Remove listener immediately to avoid lingering callbacks
                future.removeDoneListener(this)
                // A cancelled coroutine must not be resumed; the invokeOnCancellation handler
                // below has already cancelled the future.
                if (cont.isCancelled) return
                // get() returns at once because the listener runs only after the future is done; a
                // thrown ExecutionException or InterruptedException is captured in the Result.
                var result: Result<Bitmap?> = runCatching { future.get() }
                // A finished future without a bitmap counts as a failure
                if (result.isSuccess && result.getOrNull() == null) {
                    // Turning a null bitmap into a failed Result lets the single error path below
                    // handle it, so the caller sees the CryptoException after unwrapCause.
                    result = runCatching { throw CryptoException() }
                }
                val bmp = result.getOrNull()
                // After a successful resume, exceptionOrNull is null, so the next line returns and
                // the continuation is never resumed twice.
                if (bmp != null) {
                    cont.resume(bmp)
                }
                val error = result.exceptionOrNull() ?: return
                cont.resumeWithException(
                    when (error) {
                        is NullPointerException, is CryptoException -> error.unwrapCause()
                        is ExecutionException, is InterruptedException -> UnknownHostException()
                        else -> error.unwrapCause()
                    }
                )
            }
        }

        // Registered before the cancellation handler. If cancellation comes first, the handler
        // still removes this same listener instance.
        future.addDoneListener(listener)

        cont.invokeOnCancellation {
            future.removeDoneListener(listener)
            // Passing false marks the future cancelled without interrupting a swatch computation
            // that is already running.
            future.cancel(false)
        }
    }

/**
 * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap and optionally recolors it
 * in place. Throws if the resource cannot be loaded, because of the !! below. Also throws if the
 * drawable reports no intrinsic size, since createBitmap rejects a width or height of zero or
 * less.
 */
fun createTintedBitmap(context: Context, @DrawableRes drawableId: Int, tintColor: Int?): Bitmap {
    val drawable = ContextCompat.getDrawable(context, drawableId)!!
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    
    tintColor?.let {
        val paint = Paint()
        // SRC_IN keeps each pixel's alpha and takes the color from the tint, so opaque pixels
        // become tintColor and transparent areas stay transparent.
        paint.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }
    return bitmap
}

/**
 * Resolves this target's MapRequest state, waiting if needed until it is file-keyed or empty. A
 * decodable file at its path wins. A missing or undecodable file falls back to
 * createThumbnailBitmap.
 */
suspend fun MissionTarget.getBitmapThumbnail(): Bitmap {
    // MissionActions comes from the Koin container; get() throws if no definition is registered.
    val missionActions: MissionActions = koinApplication.koin.get()

    // suspendCoroutine is not cancellable, so the caller stays suspended until a file-keyed or
    // empty value is delivered, either directly or from the launched collector.
    val missionActionState: MapRequest = suspendCoroutine { cont ->
        val missionActionFlow = missionActions.observeUpdates(this)

        // FileKeyedRequest and EmptyRequest.instance count as final states and resume at once. The
        // other three kinds are intermediate and need waiting.
        when (val updateValue = missionActionFlow.value) {
            is MapRequest.FileKeyedRequest,
            MapRequest.EmptyRequest.instance -> {
                cont.resume(updateValue)
            }
            is MapRequest.KeyedRequest,
            is MapRequest.IndexedRequest,
            is MapRequest.FileRequest -> {
                if (updateValue is MapRequest.IndexedRequest || updateValue is MapRequest.FileRequest) {
                    // Only indexed and file requests trigger observeResult before waiting. A
                    // KeyedRequest just waits for the flow to move on.
                    missionActions.observeResult(this)
                }
                // The collector runs in the application scope, not the caller's, and resumes with
                // the first final value the flow emits.
                applicationScope().launch {
                    cont.resume(missionActionFlow.first {
                        it is MapRequest.FileKeyedRequest || it == MapRequest.EmptyRequest.instance
                    })
                }
            }
        }
    }

    // The file is decoded at full size and rotated by EXIF; no downsampling happens on this path.
    if (missionActionState is MapRequest.FileKeyedRequest) {
        decodeOrientedBitmap(missionActionState.filePath)?.let { return it }
    } else if (missionActionState is MapRequest.FileRequest) {
        decodeOrientedBitmap(missionActionState.filePath)?.let { return it }
    }
    return createThumbnailBitmap()
}

/**
 * Returns null when the file is missing or cannot be decoded; unknown or flipped EXIF orientations return the
 * bitmap unrotated.
 */
fun decodeOrientedBitmap(filePath: String): Bitmap? {
    // Checking exists() first means a missing path returns null before ExifInterface, which reads
    // the file, is constructed.
    if (File(filePath).exists()) {
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return null
        val exif = ExifInterface(filePath)
        // The default 0 is ORIENTATION_UNDEFINED, so files without the tag take the else branch
        // and come back unrotated.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> return bitmap
        }
        // Filtering smooths the rotated pixels. For 90 and 270 degrees, width and height swap, so
        // a 4000x3000 photo becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
    return null
}

/**
 * Draws a fallback thumbnail from the target alone, without any file. Report updates get a
 * report-form icon, or an unknown icon, tinted by a color derived from a seed string. Field
 * updates get a task-status image or a square swatch. Any other target gets a 50x50 ringed circle
 * colored from its toString().
 */
fun MissionTarget.createThumbnailBitmap(): Bitmap {
    // x and y are the size used for scaled icons and for status thumbnails.
    val x = 50
    val y = 50
    return when (val target = this) {
        is MissionTarget.ReportUpdate -> {
            val reportUpdateKind = target.kind
            // The seed decides the color, e.g. report form "m", field "f", value "v" gives
            // "m_f_v.jpg".
            val seedStr = when (reportUpdateKind) {
                is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate -> "${reportUpdateKind.reportFormId}_${reportUpdateKind.fieldName}${reportUpdateKind.value?.let { "_$it" }}.jpg"
                is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormUpdate -> "${reportUpdateKind.report.reportFormId}_${reportUpdateKind.report.id}.jpg"
                is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormClear -> "${reportUpdateKind.reportFormId}.jpg"
                else -> throw NoWhenBranchMatchedException()
            }
            // Color.parseColor throws IllegalArgumentException if hashColorHex yields a string it
            // cannot parse.
            val colorInt = Color.parseColor(seedStr.hashColorHex)
            // A field update without a value uses the unknown icon. Every other report kind,
            // including a field update with a value, uses the report-form icon.
            val drawableId = when {
                reportUpdateKind is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate && reportUpdateKind.value == null -> R.drawable.ic_default_unknown_icon
                else -> R.drawable.ic_report_form_default
            }
            val swatchBitmap = createTintedBitmap(ActivityHolder.getContext(), drawableId, colorInt )

            // The tinted icon is scaled to 50x50 without filtering; the block after the elvis
            // draws a rectangle swatch only if that result is null.
            Bitmap.createScaledBitmap(swatchBitmap, x, y, false) ?: run {
                // Only a field update that carries a value gets a 45-degree rotation; the other
                // report kinds draw an upright rectangle.
                val rotation = when (reportUpdateKind) {
                    is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormClear -> 0f
                    is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormUpdate -> 0f
                    is MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate -> if (reportUpdateKind.value != null) 45f else 0f
                    else -> throw NoWhenBranchMatchedException()
                }
                val luminance = Color.luminance(colorInt)
                // Dark fills get a gray border so the outline stays visible, and lighter fills get
                // black. For example, pure blue has a luminance of about 0.07 and gets gray.
                val border = if (luminance < 0.2f) Color.GRAY else Color.BLACK

                val refrshedSwatchBitmap = if (rotation == 0f) {
                    // A 30x70 filled rectangle. The 10px stroke is centered on the edges, so about
                    // 5px of border shows inside each side.
                    val swatchBitmap1 = Bitmap.createBitmap(30, 70, Bitmap.Config.ARGB_8888)
                    val srcRect = Rect(0, 0, swatchBitmap1.width, swatchBitmap1.height)
                    val canvas = Canvas(swatchBitmap1)
                    Paint().apply {
                        style = Paint.Style.FILL
                        color = colorInt
                    }.also { canvas.drawRect(srcRect, it) }
                    Paint().apply {
                        style = Paint.Style.STROKE
                        color = border
                        strokeWidth = 10F
                    }.also { canvas.drawRect(srcRect, it) }
                    canvas.drawBitmap(swatchBitmap1, srcRect, srcRect , null)
                    swatchBitmap1
                } else {
                    createRotatedSwatch(colorInt, border, rotation)
                }
                refrshedSwatchBitmap
            }
        }
        is MissionTarget.FieldUpdate -> {
            when (val kind = target.kind) {
                // The clear update uses two fixed colors: the first as the fill and the second as
                // the border.
                MissionTarget.FieldUpdate.FieldUpdateKind.ClearFieldUpdate.INSTANCE -> {
                    val colorId = ActivityHolder.getContext().getColor(R.color.default_success_dark_10)
                    val msgId = ActivityHolder.getContext().getColor(R.color.shade_05)
                    createRotatedSwatch(colorId, msgId)
                }
                is MissionTarget.FieldUpdate.FieldUpdateKind.NamedFieldUpdate -> {
                    val newValue = kind.value
                    // A status value reuses the status thumbnail. Any other value gets a square
                    // swatch colored from the field name with the default black border, so all
                    // values of one field share one color.
                    if (newValue is Task.Status) {
                        newValue.getStatusThumbnail(x, y)
                    } else {
                        createRotatedSwatch(Color.parseColor(kind.fieldName.hashColorHex))
                    }
                }
                is MissionTarget.FieldUpdate.FieldUpdateKind.TaskFieldUpdate -> {
                    // Task field updates always show the referenced task's current status.
                    kind.task.status.getStatusThumbnail(x, y)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        else -> {
            // The target's string form seeds the color, so targets with equal string forms get
            // equal colors.
            val seedStr = target.toString()
            val colorInt = Color.parseColor(seedStr.hashColorHex)
            val luminance = Color.luminance(colorInt)
            val border = if (luminance < 0.2f) Color.GRAY else Color.BLACK

            val swatchBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            val rawRect = Rect(0, 0, swatchBitmap.width, swatchBitmap.height)
            val swatchCanvas = Canvas(swatchBitmap)
            Paint().apply {
                color = colorInt
                style = Paint.Style.FILL
            }.also { swatchCanvas.drawCircle(25f, 25f, 25f, it) }
            Paint().apply {
                color = border
                strokeWidth = 8f
                style = Paint.Style.STROKE
            }.also { swatchCanvas.drawCircle(25f, 25f, 20f, it) }
            swatchCanvas.getClipBounds(rawRect)
            swatchCanvas.drawBitmap(swatchBitmap, rawRect, rawRect, null)
            swatchBitmap
        }

    }
}

/**
 * Draws a 50x50 square filled with fillColor and outlined with a 10px stroke. The stroke straddles
 * the edges, so 5px of border shows inside. With the defaults, the result is white with a black
 * border.
 */
fun createRotatedSwatch(
    fillColor: Int = Color.WHITE,
    border: Int = Color.BLACK,
    rotation: Float = 0f
): Bitmap {
    val swatchBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
    val rawRect = Rect(0, 0, swatchBitmap.width, swatchBitmap.height)
    val swatchCanvas = Canvas(swatchBitmap)
    Paint().apply {
        style = Paint.Style.FILL
        color = fillColor
    }.also { swatchCanvas.drawRect(rawRect, it) }
    Paint().apply {
        style = Paint.Style.STROKE
        color = border
        strokeWidth = 10F
    }.also { swatchCanvas.drawRect(rawRect, it) }
    // The rotation is applied to the canvas after both rectangles are drawn, so it affects only
    // the drawBitmap call that follows.
    if (rotation != 0f) swatchCanvas.rotate(rotation)
    swatchCanvas.drawBitmap(swatchBitmap, rawRect, rawRect, null)
    return swatchBitmap
}

/**
 * Returns the status image scaled to fromX by fromY without filtering. When no image is produced,
 * it returns a 50x50 square swatch in the status color, bordered with shade_05.
 */
fun Task.Status.getStatusThumbnail(fromX: Int, fromY: Int): Bitmap {

    // UNSUPPORTED has no drawable and always falls back to a swatch in the error color.
    val srcId = when (this) {
        Task.Status.ASSIGNED -> R.drawable.task_status_assigned_thumbnail
        Task.Status.PAUSED ->  R.drawable.task_status_paused_thumbnail
        Task.Status.IN_PROGRESS ->  R.drawable.task_status_in_progress_thumbnail
        Task.Status.COMPLETED ->  R.drawable.task_status_completed_thumbnail
        Task.Status.UNSUPPORTED ->  null
    }
    val bitmapFromDrawable =
        srcId?.let {
            // decodeResource decodes at the resource's density-scaled size; the next line then
            // scales it to the requested size.
            val bitmap = BitmapFactory.decodeResource(ActivityHolder.getContext().resources, it)
            Bitmap.createScaledBitmap(bitmap, fromX, fromY, false)
        }

    // These colors are used only by the fallback swatch, that is, when bitmapFromDrawable is null,
    // as it always is for UNSUPPORTED.
    val statusColorId = when (this) {
        Task.Status.ASSIGNED -> R.color.shade_50
        Task.Status.PAUSED -> R.color.clr_warning
        Task.Status.IN_PROGRESS -> R.color.default_success
        Task.Status.COMPLETED -> R.color.default_success_dark_10
        Task.Status.UNSUPPORTED -> R.color.default_error
    }
    return  bitmapFromDrawable ?: run {
        val c1 = ActivityHolder.getContext().getColor(statusColorId)
        val c2 = ActivityHolder.getContext().getColor(R.color.shade_05)
        createRotatedSwatch(c1, c2)
    }
}

/**
 * Shows a swatch of the ArcGIS symbol in this view. It sets the placeholder first, then renders
 * the symbol, and shows the bitmap, or errorRes on any failure. With justSymbol, rendering uses a
 * computed size and a synthetic geometry; otherwise it uses the symbol's own defaults. Each view
 * call switches to the main dispatcher, so the function can be called from a background coroutine.
 */
suspend fun ImageView.loadSymbol(
    symbol: Symbol,
    justSymbol: Boolean = false,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null
) {
    placeholderRes?.also { withContext(AppDispatchers.mainDispatcher) {
        setImageResource(it) } }

    // Density is used only by the geometry-based createSwatchAsync overload.
    val density = resources.displayMetrics.density
    val backgroundColor = ContextCompat.getColor(context, android.R.color.transparent)

    // For point symbols, size is usually explicit
    val width = when (symbol) {
        is SimpleMarkerSymbol -> symbol.size.roundToInt()
        is MultilayerPointSymbol -> symbol.size.roundToInt()
        is PictureMarkerSymbol -> symbol.width.roundToInt()
        else -> dpToPx(context, this.layoutParams.width - this.paddingLeft - this.paddingRight)
    }

    // Marker heights come from the symbol. Other symbols use the view's layout height minus
    // vertical padding, so a 48 layout height with 4 top and 4 bottom padding gives 40 before
    // dpToPx. This relies on a fixed layout size, because WRAP_CONTENT (-2) and MATCH_PARENT (-1)
    // yield negative values.
    val height = when (symbol) {
        is SimpleMarkerSymbol -> symbol.size.roundToInt()
        is MultilayerPointSymbol -> symbol.size.roundToInt()
        is PictureMarkerSymbol -> symbol.height.roundToInt()
        else -> dpToPx(context, this.layoutParams.height - this.paddingTop - this.paddingBottom)
    }
    // Without justSymbol, no geometry is built. With it, a geometry sized to width and height is
    // built for each symbol family.
    val geometry: Geometry? = when {
        !justSymbol -> null
        // Text and marker symbols draw at a single point at the origin.
        symbol is TextSymbol ||
                symbol is MarkerSymbol ||
                symbol is MultilayerPointSymbol -> Point(0.0, 0.0)

        symbol is LineSymbol ||
                symbol is MultilayerPolylineSymbol -> {
            // The line runs diagonally from the lower-left to the upper-right corner. For example,
            // width 40 and height 20 give (-20,-10) to (20,10).
            val points = PointCollection(SpatialReferences.getWgs84())
            points.clear()
            points.add(-width / 2.0, -height / 2.0)
            points.add(width / 2.0, height / 2.0)
            Polyline(points)
        }

        symbol is FillSymbol ||
                symbol is MultilayerPolygonSymbol -> {

            // The corners go lower-left, upper-left, upper-right, lower-right, forming a
            // width-by-height rectangle centered on the origin.
            val points = PointCollection(SpatialReferences.getWgs84())
            points.clear()
            points.add(-width / 2.0, -height / 2.0)
            points.add(-width / 2.0, height / 2.0)
            points.add(width / 2.0, height / 2.0)
            points.add(width / 2.0, -height / 2.0)
            Polygon(points)
        }

        else -> null
    }

    // Symbols outside these families fall back to the context overload even when justSymbol is
    // set.
    val future: ListenableFuture<Bitmap> = if (geometry != null) {
        symbol.createSwatchAsync(width, height, density, backgroundColor, geometry)
    } else {
        symbol.createSwatchAsync(this.context, backgroundColor)
    }

    // Catching Throwable turns any failure, including cancellation of the wait, into null, which
    // leads to errorRes.
    val swatchBitmap = try {
        awaitSwatch(future)
    } catch (t: Throwable) {
        null
    }
    // When both the swatch and errorRes are null, the placeholder stays, if one was set.
    swatchBitmap?.also { bitmap -> 
        withContext(AppDispatchers.mainDispatcher) {
            setImageBitmap(bitmap)
        }
    } ?: errorRes?.also { withContext(AppDispatchers.mainDispatcher) {
        setImageResource(it) } }
}

/**
 * Keeps the view in sync with the target. After the placeholder, each value emitted by
 * observeUpdates triggers a fresh getBitmapThumbnail, and the result or errorRes is shown. It
 * suspends for as long as the flow keeps emitting, so the caller's scope controls how long updates
 * continue.
 */
suspend fun ImageView.loadThumbnail(
    target: MissionTarget,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null
) {
    val missionActions: MissionActions = koinApplication.koin.get()

    // Waiting and decoding run on Default; only the view calls hop to the main dispatcher.
    withContext(Dispatchers.Default) {
        placeholderRes?.also {
            withContext(AppDispatchers.mainDispatcher) {
                setImageResource(it)
            }
        }
        // Redraw the thumbnail whenever the target's state changes
        missionActions.observeUpdates(target).collect { _ ->
            val swatchBitmap = runCatching { target.getBitmapThumbnail() }.getOrNull()
            // runCatching above turns any failure into null, so one bad update shows errorRes
            // instead of ending the collection. A null errorRes leaves the previous image in
            // place.
            withContext(AppDispatchers.mainDispatcher) {
                if (swatchBitmap != null) {
                    setImageBitmap(swatchBitmap)
                } else {
                    errorRes?.also { setImageResource(it) }
                }
            }
        }
    }
}

/**
 * Returns a bitmap sized toward reqWidth by reqHeight. Returns null when the file is missing on
 * Android 10 and later, when decoding fails, or when anything throws.
 */
fun createScaledThumbnail(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
    try {
        var bitmap: Bitmap? = null

        // On Android 10 and later ThumbnailUtils.createImageThumbnail() is used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val imageFile: File = File(filePath)
            if (imageFile.exists()) {
                val size = Size(reqWidth,reqHeight)
                bitmap = ThumbnailUtils.createImageThumbnail(imageFile, size, null)
            }
        } else {
            //For devices running lower versions of Android
            // Decode the image file into a Bitmap
            val options = BitmapFactory.Options()
            // This is a bounds-only decode: decodeFile returns no bitmap here and only fills the
            // option fields.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            // Without this reset, the second decode would again produce no pixels.
            options.inJustDecodeBounds = false
            // Decode bitmap with inSampleSize set
            bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null

            // Write the bitmap to the file
            val thumbnailFile = File(filePath)
            FileOutputStream(thumbnailFile).use { outputStream ->
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                outputStream.flush()
            }
        }
        // On Android 10 and later, this is null when the file does not exist.
        return bitmap
    }catch (e: Exception) {
        return null
    }
}

/**
 * Picks a power-of-two downsampling factor for BitmapFactory. It starts at 1 and doubles while
 * both half-dimensions divided by the factor still exceed the request. For example, a 4000x3000
 * image requested at 200x200 has halves 2000 and 1500. The factor climbs to 8, where 1500/8 = 187
 * is no longer above 200, so the decode comes out at 500x375.
 */
fun calculateInSampleSize(options:BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // outHeight and outWidth are filled only after a decode. If decoding failed they are -1, and
    // the result stays 1.
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

/**
 * Sets whatever getGeometryDrawable returns, so a missing drawable clears the image.
 */
fun ImageView.setGeometryDrawable(geomessageType: GeomessageType, tintColor: ColorRGBA?) {
    setImageDrawable(context.getGeometryDrawable(geomessageType, tintColor))
}

/**
 * Untinted icons come straight from resources. With a tint, the packed ColorRGBA goes to
 * getTintedGeometryDrawable. POLYGON, RECTANGLE, CIRCLE and UNKNOWN share the polygon icon.
 */
fun Context.getGeometryDrawable(geomessageType: GeomessageType, tintColor: ColorRGBA?): Drawable? {
    val drawable = if (tintColor == null) {
        val iconId = when (geomessageType) {
            GeomessageType.POINT -> R.drawable.ic_geometry_point
            GeomessageType.LINE -> R.drawable.ic_geometry_line
            GeomessageType.FREE_HAND -> R.drawable.ic_geomessage_drawing
            GeomessageType.POLYGON,
            GeomessageType.RECTANGLE,
            GeomessageType.CIRCLE,
            GeomessageType.UNKNOWN -> R.drawable.ic_geometry_polygon
        }
        ContextCompat.getDrawable(this, iconId)
    } else {
        getTintedGeometryDrawable(geomessageType, tintColor.pack())
    }
    return drawable
}

/**
 * Point, free-hand and polygon-like types stack an untinted outer layer under a tinted inner
 * layer, while a line is a single tinted drawable. Returns null if any needed resource is missing.
 */
fun Context.getTintedGeometryDrawable(geomessageType: GeomessageType, fillColor: Int): Drawable? = when (geomessageType) {
    GeomessageType.POINT -> {
        val backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geometry_point_outer)
        val foregroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geometry_point_inner)
        if (backgroundDrawable != null && foregroundDrawable != null) {
            foregroundDrawable.setTint(fillColor)

            // LayerDrawable draws layers in array order, so the outer background is painted first
            // and the tinted inner shape on top.
            LayerDrawable(listOf(backgroundDrawable, foregroundDrawable).toTypedArray())
        } else {
            null
        }
    }

    GeomessageType.LINE -> {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_geometry_line)?.mutate()
        drawable?.setTint(fillColor)
        drawable
    }
    GeomessageType.FREE_HAND -> {
        val backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geomessage_drawing_outer)
        val foregroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geomessage_drawing_inner)
        if (backgroundDrawable != null && foregroundDrawable != null) {
            foregroundDrawable.setTint(fillColor)

            LayerDrawable(listOf(backgroundDrawable, foregroundDrawable).toTypedArray())
        } else {
            null
        }
    }
    GeomessageType.POLYGON, GeomessageType.RECTANGLE, GeomessageType.UNKNOWN, GeomessageType.CIRCLE -> {
        val backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geometry_polygon_outer)
        val foregroundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_geometry_polygon_inner)
        if (backgroundDrawable != null && foregroundDrawable != null) {
            foregroundDrawable.setTint(fillColor)

            LayerDrawable(listOf(backgroundDrawable, foregroundDrawable).toTypedArray())
        } else {
            null
        }
    }
}

/**
 * Builds a target for the whole form with no specific report; createThumbnailBitmap then seeds its
 * color from the form id alone.
 */
fun ReportForm.toDefaultSymbol(): MissionTarget.ReportUpdate {

    val target = this@toDefaultSymbol

    val value = MissionTarget.ReportUpdate(target.missionId,
        MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormClear(target.id))

    return value
}

/**
 * Targets one report of a form. The thumbnail seed combines the report's form id and its own id,
 * so each report gets its own color.
 */
fun Report.toReportFormSymbol(reportForm: ReportForm): MissionTarget.ReportUpdate {

    val target = this@toReportFormSymbol
    val value = MissionTarget.ReportUpdate(target.missionId, MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormUpdate(target, reportForm))

    return value
}

/**
 * subTarget becomes the field update's value. When it is null, createThumbnailBitmap picks the
 * unknown icon.
 */
fun ReportForm.toFieldSymbol(
    fieldName: String,
    subTarget: String?
): MissionTarget.ReportUpdate {
    return MissionTarget.ReportUpdate(missionId,
        MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate(
            id,
            fieldName,
            subTarget
        )
    )
}

/**
 * Wraps this status as a named update of the task status field, converting it with toStatusOrder
 * first.
 */
fun Task.Status.toMissionTaskItem(missionId: String): MissionTarget.FieldUpdate {

    val updateKind = MissionTarget.FieldUpdate.FieldUpdateKind.NamedFieldUpdate(
        TaskField.STATUS.fieldName, this.toStatusOrder()
    )
    val value = MissionTarget.FieldUpdate(missionId, updateKind)

    return value
}

/**
 * SRC_IN repaints every opaque pixel of the view's image in the priority color while keeping
 * transparent areas transparent.
 */
fun setPriorityColorFilter(view: ImageView, priority: Task.Priority) {
    val context = view.context
    val colorId = when (priority) {
        Task.Priority.CRITICAL -> R.color.clr_error
        Task.Priority.HIGH -> R.color.orange
        Task.Priority.MEDIUM -> R.color.clr_warning
        Task.Priority.LOW -> R.color.default_success
        Task.Priority.UNSUPPORTED -> R.color.shade_20
        Task.Priority.NONE -> R.color.black
    }
    view.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN)
}

fun dpToPx(context: Context, value: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value.toFloat(), context.resources.displayMetrics).toInt()
}
