package missioninfo

import android.widget.ImageView
import app.attachments.ImageUtils
import app.mission5.MissionActions.MissionAction.MissionTarget.MissionRef
import com.esri.responder.elevenone.R
import com.esri.responder.screen.mission.missionInfo.MissionInfoView

// Loads the mission's map thumbnail into the view, with the default thumbnail as placeholder.
suspend fun renderNorneTo(
    view: MissionInfoView,
    viewState: MissionInfoModel.ViewState
) = view.run {
    // The cast throws if the cached view under this id is not an ImageView.
    val imageView = view.requireView().findViewById<ImageView>(R.id.mission_info_map_imageView)
    ImageUtils.loadThumbnailDefault(
        imageView,
        MissionRef(viewState.mission),
        R.drawable.ic_map_thumbnail_default
    )
}
