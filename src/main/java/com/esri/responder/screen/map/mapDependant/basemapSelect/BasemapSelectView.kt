package com.esri.responder.screen.map.mapDependant.basemapSelect

import android.graphics.BitmapFactory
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
import androidx.fragment.app.activityViewModels
import app.basemap.BasemapSelectModel
import app.basemap.ItemType
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import dimens.standardValues
import fragment.BaseMapDependantFragment
import kotlinx.coroutines.flow.StateFlow
import norneto.MapRefreshViewModel
import app.entity.data.EncodedPayload
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import theme.ThemedContent
import theme.unselectedBorderColor

class BasemapSelectView : BaseMapDependantFragment<BasemapSelectModel, BasemapSelectModel.ViewState>() {

    val viewModel: MapRefreshViewModel by activityViewModels()

    override val presenter: BasemapSelectModel by lazy {
        // Resolved lazily so that the activity-scoped viewModel, which Koin receives as a
        // parameter, is read only after the fragment is attached.
        koinViewModel<BasemapSelectModel> { parametersOf(viewModel) }.value
    }

    override fun onStart() {
        super.onStart()

        // Leaves only the location button visible while this screen is shown; nothing happens if
        // coordinator is null.
        viewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        viewModel.sheetController?.let {
            // Copies the current bottom sheet state so that only the two size fields change and
            // every other field is kept.
            it.updateBottomSheetState(
                it.viewState.value.bottomSheetState.copy(
                    maxWidthFraction = 0,
                    maxHeightFrationOfFreeSpace = 30
                )
            )
        }
    }

    @Composable
    override fun Content(
        state: StateFlow<BasemapSelectModel.ViewState>,
        performAction: (ItemType) -> Unit
    ) {
        val viewState by state.collectAsState()

        // Apply the basemap chosen in the view state to the map
        viewState.showBaseMap.value?.let {
            // SideEffect runs after every successful composition, so setMapType is called again on
            // each recomposition while showBaseMap holds a value, not only when it changes.
            SideEffect { viewModel.mapRepo.setMapType(it) }
        }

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
        Row(
            modifier = Modifier
                .padding(horizontal = standardValues.paddingMedium)
                .clickable(onClick = { onItemSelected(item.item) })
        ) {
            // A selected item gets the wider selection border in the foreground color, so it
            // stands out from the others.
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
                val thumbnail = item.item.thumbnail
                if (thumbnail != null) {
                    // The thumbnail bytes are decoded again on every recomposition of this item.
                    val bitmap = BitmapFactory.decodeByteArray(
                        thumbnail,
                        0,
                        thumbnail.size
                    )
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "Basemap",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Without a thumbnail, a default drawable is drawn at its own smaller size
                    // inside the same framed surface.
                    Image(
                        painter = painterResource(R.drawable.ic_map_thumbnail_default),
                        contentDescription = "",
                        modifier = Modifier.size(standardValues.defaultThumbnailSize),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            Text(
                text = item.item.name,
                modifier = Modifier
                    .padding(standardValues.paddingMedium)
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onBackground,
                fontSize = standardValues.textSize,
                fontWeight = item.isSelected.let {
                    // A null weight leaves the Text at its default weight, so only the selected
                    // item is bold.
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
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = standardValues.paddingMedium)
                        .fillMaxWidth()
                ) {
                    val title = createRef()
                    Text(
                        text = stringResource(R.string.basemaps),
                        modifier = Modifier.constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                    )
                }
                // The list is anchored to the top of the space left below the title.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val list = createRef()
                    Column(
                        modifier = Modifier.constrainAs(list) {
                            top.linkTo(parent.top)
                        }
                    ) {
                        // Items appear in the order of viewState.items, and each click is wrapped
                        // as a SelectBasemap action for the presenter.
                        viewState.items.forEach { item ->
                            BasemapItem(
                                item = item,
                                onItemSelected = { performAction(ItemType.SelectBasemap(it)) }
                            )
                        }
                    }
                }
            }
        }
    }
}
