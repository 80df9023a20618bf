/*
 * Turns a report item's form symbol into a bitmap drawable for the map, keyed by the form's id
 * plus "_bitmap", so reports sharing a form share one bitmap id.
 */
package app.mission.map

import android.graphics.drawable.BitmapDrawable
import app.attachments.ImageUtils
import app.map.GraphicsMapItemView
import app.context.ActivityHolder

class ReportBitmapCoroutine {
	suspend operator fun invoke(item: NorneToItemsModel.MissionItem.ReportItem): GraphicsMapItemView.GraphicSource.BitmapInfo {
		val symbol = ImageUtils.toReportFormSymbol(item.report, item.reportForm)
		val bitmapId = item.reportForm.id + "_bitmap"
		val res = ActivityHolder.getContext().resources
		val bitmap = ImageUtils.getBitmapThumbnail(symbol)
		val drawable = BitmapDrawable(res, bitmap)
		return GraphicsMapItemView.GraphicSource.BitmapInfo(bitmapId, drawable, null, null)
	}
}
