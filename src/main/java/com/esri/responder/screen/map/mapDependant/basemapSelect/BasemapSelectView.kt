/*
 * Shows a bottom-sheet map panel that lists basemaps with thumbnails in Compose and applies the
 * chosen one to the map. The view model is resolved lazily through Koin, and its state flow drives
 * the Compose content built in onCreateView. A tap on a row becomes an ItemType action passed to
 * dispatch. When the resulting view state carries a basemap event, Content hands it to the map
 * view model's refreshMonitor. onStart also limits the floating buttons to the location button and
 * updates the bottom sheet state before the panel is shown.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet.BottomSheetState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import app.basemap.BasemapSelectModel
import app.basemap.ItemType
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import dimens.standardValues
import app.location2.MviMapPanelFragment
import kotlinx.coroutines.flow.StateFlow
import app.entity.data.EncodedPayload
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.ParametersHolder
import theme.ThemedContent
import theme.unselectedBorderColor

internal class BasemapSelectView : MviMapPanelFragment<BasemapSelectModel.ViewState, ItemType>() {

    /**
     * Resolved once, on first access (onCreateView reads it). The Koin parameters are whatever
     * BasemapSelectSelectedNameProvider(this) returns, cast to ParametersHolder, so a result of
     * another type throws ClassCastException.
     */
    override val viewModel: BasemapSelectModel by lazy {
        koinViewModel<BasemapSelectModel>(parameters = { BasemapSelectSelectedNameProvider(this).invoke() as ParametersHolder }).value
    }

    override fun onStart() {
        super.onStart()

        // While this panel is started only the location button is requested; the safe call skips
        // this when there is no coordinator.
        mapViewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        // When sheetController is null the bottom sheet is left unchanged.
        mapViewModel.sheetController?.let {
            // Copies the current bottom sheet state so that only the peek height changes and
            // every other field is kept.
            it.setBottomSheetState(
                BottomSheetState.`copy$default`(it.viewState.value.bottomSheetState, 0, 30, 0x1d)
            )
        }
    }

    /**
     * Content receives the state flow itself rather than a snapshot, and ::dispatch is the path by
     * which item clicks reach the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { Content(viewModel.state, ::dispatch) } }

    // The Compose content collects the state itself.
    override fun renderState(viewState: BasemapSelectModel.ViewState) {}

    @Composable
    fun Content(
        state: StateFlow<BasemapSelectModel.ViewState>,
        performAction: (ItemType) -> Unit
    ) {
        // Each new ViewState emitted by the flow triggers a recomposition with the latest value.
        val viewState by state.collectAsState()

        // Apply the basemap chosen in the view state to the map
        viewState.showBaseMap.getContentIfNotHandled()?.let {
            // The event's content is taken once, so each chosen basemap is applied once, after
            // the composition that took it.
            SideEffect { mapViewModel.refreshMonitor.setMapType(it) }
        }

        // viewState is passed down already collected, so ScreenContent and BasemapItem stay plain
        // functions of their arguments.
        ScreenContent(
            viewState = viewState,
            performAction = performAction,
            close = { MainCoordinator.instance.isDestinationCurrent() }
        )
    }

    @Composable
    fun BasemapItem(
        item: BasemapSelectModel.ViewState.SelectableBasemapItem,
        onItemSelected: (EncodedPayload) -> Unit
    ) {
        // The whole row, thumbnail and label, is the click target, and it reports the item's
        // payload rather than the wrapper holding isSelected.
        Row(
            modifier = Modifier
                .padding(horizontal = standardValues.paddingMedium)
                .clickable(onClick = { onItemSelected(item.item) })
        ) {
            // The selected row gets the selectedBorderWidth stroke in onBackground; every other
            // row gets the plain borderWidth stroke in the unselected border color.
            val border = if (item.isSelected) {
                BorderStroke(standardValues.selectedBorderWidth, MaterialTheme.colors.onBackground)
            } else {
                BorderStroke(standardValues.borderWidth, MaterialTheme.colors.unselectedBorderColor)
            }

            Surface(
                modifier = Modifier
                    .size(standardValues.thumbnailSize)
                    .align(Alignment.CenterVertically),
                shape = RoundedCornerShape(standardValues.cornerRadius),
                border = border
            ) {
                val thumbnail = item.item.bytes
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so both a
                // missing and an unreadable thumbnail reach the else branch below.
                val bitmap = thumbnail?.let {
                    BitmapFactory.decodeByteArray(
                        it,
                        0,
                        it.size
                    )
                }
                if (bitmap != null) {
                    // Crop fills the square thumbnailSize surface, trimming the overflow of a
                    // non-square image.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "Basemap",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Without a decodable thumbnail, a default drawable is drawn at its own smaller size
                    // inside the same framed surface.
                    Image(
                        painter = painterResource(R.drawable.ic_map_thumbnail_default),
                        contentDescription = "",
                        modifier = Modifier.size(standardValues.defaultThumbnailSize),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The label is the payload's encoded value, shown beside the thumbnail and filling the
            // rest of the row width.
            Text(
                text = item.item.encoded,
                modifier = Modifier
                    .padding(standardValues.paddingMedium)
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onBackground,
                fontSize = standardValues.textSize,
                fontWeight = item.isSelected.let {
                    // A null weight leaves the Text's default weight in place, so only the
                    // selected row is bold.
                    when {
                        it -> FontWeight.Bold
                        else -> null
                    }
                }
            )
        }
    }

    @Composable
    fun ScreenContent(
        viewState: BasemapSelectModel.ViewState,
        performAction: (ItemType) -> Unit,
        close: () -> Unit
    ) {
        ThemedContent {
            // A column fills the screen on the theme background, with the title block first and
            // the list block below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                // The title area has only horizontal padding and spans the full width.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = standardValues.paddingMedium)
                        .fillMaxWidth()
                ) {
                    val title = createRef()
                    Text(
                        text = stringResource(R.string.basemaps),
                        modifier = Modifier.constrainAs(title) {
                            // The title is pinned to the top start corner of its own layout.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                    )
                }
                // The list layout fills the space left below the title.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val list = createRef()
                    Column(
                        modifier = Modifier.constrainAs(list) {
                            // Only the top is constrained, so the list column starts right under
                            // the title and takes its natural width.
                            top.linkTo(parent.top)
                        }
                    ) {
                        // The default item heads the list, then the basemaps; each click is wrapped
                        // as a TypeState action of the item's map state for the view model.
                        (listOf(viewState.default) + viewState.basemaps).forEach { item ->
                            BasemapItem(
                                item = item,
                                onItemSelected = { performAction(ItemType.TypeState(it.state)) }
                            )
                        }
                    }
                }
            }
        }
    }
}
