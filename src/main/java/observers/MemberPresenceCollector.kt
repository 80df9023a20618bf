/*
 * Builds the ongoing notification for one member by pairing the member's live presence with the
 * latest image request for that member. Each time either source changes, it picks a status line
 * from the connection type and state. It then renders a new avatar bitmap: either the member's
 * image cropped to a circle, or initials on a colored circle. In most states a small state badge
 * is added in the lower-left corner. Title, status text and bitmap are then passed to the
 * service's notification update.
 */
package observers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import app.attachments.hashColorHex
import app.attachments.initialsOf
import app.di.koinApplication
import app.map.request.MapRequest
import app.mission5.MissionActions
import app.mission.model.Member
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.MemberPresence.MemberState
import app.mission.model.Mission

import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.elevenone.R

import kotlinx.coroutines.flow.combine

/**
 * Combine the member presence with the member image to update the notification.
 */
class MemberPresenceCollector(
    private val service: ResponderService,
    private val member: Member,
    private val mission: Mission
) {
    /**
     * Suspends for as long as the combined flow keeps collecting. Every emission redraws the whole
     * icon from scratch, so no drawing state carries over between updates.
     */
    suspend fun run() {
        // MissionActions is resolved from the Koin container once per run call, not once per
        // emission.
        val missionActions = koinApplication.koin.get<MissionActions>()
        // combine emits only after both flows have produced a value. After that, it re-emits the
        // latest pair whenever either one changes. A presence change therefore reuses the last
        // image request, and an image change reuses the last presence.
        combine(
            service.missionNetwork.presence,
            missionActions.observeUpdates(MissionActions.MissionAction.MissionTarget.MemberRef(member))
        ) { presence, request -> presence to request }
            .collect { (presence, request) ->
                // Image of the member, when one is available
                val image = when (request) {
                    is MapRequest.KeyedRequest, is MapRequest.IndexedRequest -> null
                    is MapRequest.FileRequest -> Drawable.createFromPath(request.filePath)
                    is MapRequest.FileKeyedRequest -> Drawable.createFromPath(request.filePath)
                    else -> null
                }
                // Exhaustive over both enums. A DISCONNECTED member gets the same text whatever
                // memberState holds.
                val stateText = when (presence.memberConnectionType) {
                    MemberConnectionType.SERVER -> when (presence.memberState) {
                        MemberState.AVAILABLE -> service.getString(R.string.connection_state_connected_available)
                        MemberState.AWAY -> service.getString(R.string.connection_state_connected_away)
                        // CONNECTING maps to the same string under SERVER and P2P, so the status
                        // text alone does not show which route is being attempted.
                        MemberState.CONNECTING -> service.getString(R.string.eaf_connecting)
                    }
                    MemberConnectionType.P2P -> when (presence.memberState) {
                        MemberState.AVAILABLE -> service.getString(R.string.connection_state_peer_to_peer_available)
                        MemberState.AWAY -> service.getString(R.string.connection_state_peer_to_peer_away)
                        MemberState.CONNECTING -> service.getString(R.string.eaf_connecting)
                    }
                    MemberConnectionType.DISCONNECTED -> service.getString(R.string.connection_state_disconnected)
                }
                // The mission title stays the same for the whole run; only the status text and
                // icon vary.
                val contentTitle = mission.title

                // Computed even when an image exists, because it is needed only for the fallback
                // drawing.
                val initials = member.initialsOf()
                // The color comes from the user name, so the same user always gets the same circle
                // color across updates.
                val backgroundColor = Color.parseColor(member.userName.hashColorHex())
                // True only for a connected-type member whose state is CONNECTING. In that case
                // the icon is drawn with no margin and no state badge. Every other combination,
                // including any DISCONNECTED member, gets the margin and badge.
                val fill = (presence.memberConnectionType != MemberConnectionType.DISCONNECTED)
                        && (presence.memberState == MemberState.CONNECTING)
                // Example at density 2.0: the avatar is 64 px, the badge 24 px and the margin 10
                // px. A non-fill bitmap is then 74 by 74 px, and a fill bitmap is 64 by 64 px.
                val displayMetrics = service.resources.displayMetrics
                val iconTargetSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, displayMetrics).toInt()
                val stateIconSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, displayMetrics).toInt()
                val iconMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics).toInt()
                // add marker margin
                val horizontalMargin = if (fill) 0 else iconMargin
                // The vertical margin mirrors the horizontal one, keeping the bitmap square.
                val verticalMargin = if (fill) 0 else horizontalMargin
                // Use a bitmap since markers have to add rotation transforms on them individually
                val bitmap = Bitmap.createBitmap(
                    iconTargetSize + horizontalMargin,
                    iconTargetSize + verticalMargin,
                    Bitmap.Config.ARGB_8888
                )
                // Spans the full bitmap, including the margin. It is reused later as the
                // out-parameter for text bounds.
                val destination = Rect(0, 0, bitmap.width, bitmap.height)
                // Draw the image/text onto the bitmap with the marker size
                with(Canvas(bitmap)) {
                    // In the non-fill case, shifting by the margin on both axes places the avatar
                    // in the lower-right 64 by 64 px of the 74 by 74 px bitmap. That leaves room
                    // in the lower-left for the badge.
                    if (!fill) {
                        // Translate to keep the drawing in a symmetric/center justified area
                        translate(horizontalMargin.toFloat(), 0f)
                    }
                    if (!fill) {
                        // Translate to keep the drawing in a symmetric/center justified area
                        translate(0f, verticalMargin.toFloat())
                    }
                    // Drawable.createFromPath yields null for a file that cannot be decoded. That
                    // case, like a keyed or indexed request, falls through to the initials circle.
                    if (image != null) {
                        // Crop the image to a circle
                        val source = image.toBitmap(iconTargetSize, iconTargetSize)
                        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                        val cropCanvas = Canvas(output)
                        val paint = Paint()
                        val sourceRect = Rect(0, 0, source.width, source.height)
                        paint.isAntiAlias = true
                        // The crop bitmap starts fully transparent, so the area outside the circle
                        // stays clear.
                        cropCanvas.drawARGB(0, 0, 0, 0)
                        cropCanvas.drawCircle(source.width / 2f, source.height / 2f, source.width / 2f, paint)
                        // SRC_IN keeps image pixels only where the circle was already painted,
                        // which turns the square image into a disc.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        cropCanvas.drawBitmap(source, sourceRect, sourceRect, paint)
                        drawBitmap(output, destination, destination, null)
                    } else {
                        // No image so draw initials on a color circle
                        val circleRadius = iconTargetSize / 2f
                        // Draw the circle
                        Paint().also { paint ->
                            paint.color = backgroundColor
                            paint.style = Paint.Style.FILL
                            // The circle's center and radius are both half the avatar size, so it
                            // fills the translated avatar square exactly.
                            drawCircle(circleRadius, circleRadius, circleRadius, paint)
                        }
                        // Draw the text, positioned to show in center of circle
                        // on a contrasting color/shade against the background
                        Paint().also { paint ->
                            val textColor = ContextCompat.getColor(
                                service,
                                if (Color.luminance(backgroundColor) >= 0.2f) R.color.shade_90 else R.color.shade_20
                            )
                            // A background with luminance of 0.2 or more takes shade_90, and a
                            // darker one takes shade_20, so the initials contrast with the circle.
                            paint.color = textColor
                            paint.isAntiAlias = true
                            // A single initial uses 18sp and two or more use 16sp, so longer
                            // initials still fit inside the circle.
                            paint.textSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                if (initials.length == 1) 18f else 16f,
                                displayMetrics
                            )
                            paint.textAlign = Paint.Align.LEFT
                            getClipBounds(destination)
                            // getTextBounds measures relative to the text origin on the baseline,
                            // with top usually negative, and writes the result into destination.
                            paint.getTextBounds(initials, 0, initials.length, destination)
                            // Subtracting left and bottom removes the glyph offset from the
                            // origin. Example: radius 32 and bounds with left 2, width 20, height
                            // 14 and bottom 0 give x 20 and y 39. That centers the ink box in the
                            // circle.
                            drawText(
                                initials,
                                circleRadius - destination.width() / 2f - destination.left,
                                circleRadius + destination.height() / 2f - destination.bottom,
                                paint
                            )
                        }
                    }
                    // Restore the translation when needed
                    if (!fill) {
                        // Undoing the shift puts the canvas back in whole-bitmap coordinates, so
                        // the badge below is placed against the real bitmap edges.
                        translate(-horizontalMargin.toFloat(), 0f)
                    }
                    if (!fill) {
                        translate(0f, -verticalMargin.toFloat())
                    }
                    // The badge choice mirrors the status-text logic. CONNECTING shows the unknown
                    // icon for both SERVER and P2P, and any other connection type shows the
                    // disconnected icon.
                    if (!fill) {
                        // Draw the small state icon
                        val stateIcon =
                            when (presence.memberConnectionType) {
                                MemberConnectionType.P2P ->
                                    when (presence.memberState) {
                                        MemberState.AVAILABLE ->
                                            R.drawable.connection_state_p2p_available
                                        MemberState.AWAY ->
                                            R.drawable.connection_state_p2p_away
                                        MemberState.CONNECTING ->
                                            R.drawable.connection_state_unknown
                                    }
                                MemberConnectionType.SERVER ->
                                    when (presence.memberState) {
                                        MemberState.AVAILABLE ->
                                            R.drawable.connection_state_server_available
                                        MemberState.AWAY ->
                                            R.drawable.connection_state_server_away
                                        MemberState.CONNECTING ->
                                            R.drawable.connection_state_unknown
                                    }
                                else -> R.drawable.connection_state_disconnected
                            }
                        // If the drawable cannot be loaded, the safe calls skip the badge and the
                        // avatar is still shown.
                        ContextCompat.getDrawable(service, stateIcon)
                            ?.toBitmap(stateIconSize, stateIconSize)
                            ?.let {
                                // Drawn at the left edge with its bottom on the bitmap bottom.
                                // With the 74 px example, the 24 px badge starts at y 50 and
                                // overlaps the lower-left of the avatar.
                                drawBitmap(
                                    it,
                                    0f,
                                    (bitmap.height - stateIconSize).toFloat(),
                                    null
                                )
                            }
                    }
                    // Draw the final updated bitmap.
                    drawBitmap(bitmap, destination, destination, null)
                }
                // Called once per combined emission with a freshly built bitmap, so the
                // notification always reflects the latest presence and image pair.
                service.updateNotification(
                    contentText = stateText,
                    contentTitle = contentTitle,
                    smallIcon = bitmap
                )
            }
    }
}
