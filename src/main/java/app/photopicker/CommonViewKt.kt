@file:JvmName("CommonViewKt")

package app.photopicker

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.FileProvider
import app.entity.data.Attachment as Attachment2
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.responder.elevenone.R
import app.mission.ExportFileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mission5.MissionActions
import app.mission.common.FileStore
import theme.primaryColor
import theme.textColor
import theme.topBarBackground
import theme.topBarContent
import app.attachments.FileUtils
import app.attachments.ImageUtils
import app.attachments.PermissionUtils
import app.attachments.logThrowable
import app.attachments.createPlaceholderAttachment
import app.attachments.formatInstant
import app.attachments.toImageBitmap
import java.io.File
import java.time.Instant
import java.util.Calendar

/**
 * A globally accessible instance of [StandardValues] used for consistent UI dimensions.
 *
 * This instance can be imported and used throughout the project to ensure uniform spacing and sizing.
 */
@JvmField
val dimens = StandardValues()

/**
 * Controls the visibility of the dropdown menu within the [AttachmentPicker].
 * If true, the menu is displayed.
 */
fun setPickerVisible(pickerVisible: MutableState<Boolean>, value: Boolean) {
    // Dismissing the menu and picking either option both set this to false.
    pickerVisible.value = value
}

/**
 * Returns the URI of the currently captured image, if any.
 * If null, no image has been taken yet.
 */
private fun getCameraUri(cameraUri: MutableState<Uri?>): Uri? {
    return cameraUri.value
}

/**
 * Controls the visibility of the dropdown menu within the [DropdownSelector].
 */
fun setMenuVisible(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

/**
 * AttachmentPicker is a composable component that enables users to attach images to a mission.
 * It integrates with the device camera and photo gallery, allowing users to either take a new photo
 * or select an existing one. Selected images or captured photos are stored as [Attachment2] objects.
 *
 * @param modifier The [Modifier] applied to this composable for layout customization.
 * @param missionId The ID of the mission to associate the attachments with.
 * @param fileStore The file store used to store the selected/taken photo.
 * @param onAttachmentsAdded Callback triggered once a photo is picked or taken to provide an [Attachment2] object.
 */
@Composable
fun AttachmentPicker(
    modifier: Modifier = Modifier,
    missionId: String,
    fileStore: FileStore? = null,
    onAttachmentsAdded: (Collection<Attachment2>) -> Unit
) {
    // Tracks whether the dropdown picker menu is visible
    val pickerVisible = remember { mutableStateOf(false) }

    // Coroutine scope for handling asynchronous tasks
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    // Stores the URI of the captured image
    val cameraUri = remember { mutableStateOf<Uri?>(null) }

    /**
     * Launcher for handling camera capture.
     * It takes a photo, stores it in the file store, and creates an attachment.
     */
    val takePhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        // cameraUri was set just before the launch, so this reads the URI the camera was asked to
        // write into. It is null only if nothing was launched.
        val uri = getCameraUri(cameraUri)

        // No image has been taken
        if (!it || uri == null) return@rememberLauncherForActivityResult

        // No file is able to be created or added to
        if (fileStore == null) return@rememberLauncherForActivityResult

        // Get image time stamp
        val fileType = ExportFileType.IMAGE_JPG
        // The timestamp becomes the file key the copied photo is registered under.
        val now = Instant.now()
        val timeStamp = now.formatInstant(13)

        // Create file
        val fileKey = FileStore.FileKey.IdKey(timeStamp)
        var attFile: File? = null
        // Any exception while copying or registering the file is logged and swallowed. attFile
        // then stays null and onAttachmentsAdded is not called for this photo.
        runCatching {
            val tempFile = fileStore.getFile(fileType, null)
            val stream = context.contentResolver.openInputStream(uri)
            val success = stream?.let { FileUtils.writeStreamToFile(it, tempFile) }
            // This only checks that a stream could be opened and the write was attempted. The
            // value writeStreamToFile returned is not inspected.
            if (success != null) {
                // The key is registered against the temp file's path before openFile reads it
                // back. openFile can return null, and then no attachment is made.
                fileStore.removeFile(fileKey, tempFile.absolutePath, null, true)
                val key = fileStore.openFile(fileKey, null)
                if (key != null) {
                    attFile = File(key.filePath)
                }
            }
        }.onFailure { it.logThrowable("Responder") }

        // Create attachment and return attachment to caller
        val file = attFile
        if (file != null) {
            // The attachment is tied to missionId and handed over as a single-element list.
            val att = file.createPlaceholderAttachment(missionId)
            onAttachmentsAdded(listOf(att))
        }
    }

    /**
     * Launcher for selecting images from the gallery.
     * Retrieves multiple images and converts them into attachments.
     */
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val files = uris.mapNotNull {
            // Without a fileStore every URI maps to null, so the caller gets an empty list rather
            // than no call at all.
            if (fileStore == null) return@mapNotNull null
            val fileType = ExportFileType.IMAGE_JPG
            FileUtils.copyUriToFile(fileStore, it, fileType)
        }
        // One attachment is created per copied file. URIs that failed to copy have already been
        // dropped by mapNotNull.
        val attachments = files.map {
            it.createPlaceholderAttachment(missionId)
        }
        onAttachmentsAdded(attachments)
    }

    // Function to trigger the camera or permission request
    val openPicker: () -> Unit = {
        if (PermissionUtils.isCameraPermissionGranted()) {
            // When the fileStore is null the camera option does nothing.
            if (fileStore != null) {
                val file = fileStore.getFile(ExportFileType.IMAGE_JPG, null)
                // The URI is stored before launching so the result callback can find where the
                // photo was written.
                cameraUri.value = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                takePhotoLauncher.launch(cameraUri.value)
            }
        } else {
            // Request camera permission if not granted, then take the photo
            scope.launch {
                // requestCameraPermission suspends, which is why it runs in a coroutine. The
                // camera opens only if permission was granted and a fileStore exists. Otherwise
                // nothing happens and no message is shown.
                if (PermissionUtils.requestCameraPermission() && fileStore != null) {
                    val file = fileStore.getFile(ExportFileType.IMAGE_JPG, null)
                    cameraUri.value = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    takePhotoLauncher.launch(cameraUri.value)
                }
            }
        }
    }

    Box(
        modifier = modifier,
    ) {
        // Button to open the picker menu: a text followed by an icon
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clickable(enabled = true) {
                    setPickerVisible(pickerVisible, true)
                }
        ) {
            Text(
                text = stringResource(R.string.eaf_add),
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colors.primaryColor,
                fontSize = TextUnit(Float.fromBits(dimens.fontSizeSubtitle.toInt()), TextUnitType.Sp),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Image(
                painter = painterResource(R.drawable.ic_add_photo),
                contentDescription = "",
                modifier = Modifier
                    .size(dimens.iconStandard.dp)
                    .padding(start = dimens.paddingSmall.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryColor),
            )
        }
        // The menu opens from the label-and-icon row and closes again before either option runs.
        DropdownMenu(
            expanded = pickerVisible.value,
            onDismissRequest = { setPickerVisible(pickerVisible, false) },
            modifier = Modifier.wrapContentWidth(),
        ) {
            // Option to select an image from the gallery
            DropdownMenuItem(
                onClick = {
                    setPickerVisible(pickerVisible, false)
                    galleryLauncher.launch("image/*")
                },
                modifier = Modifier
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.onError),
            ) {
                // Choosing from the gallery allows several images; taking a photo yields one
                // attachment.
                Text(stringResource(R.string.select_existing_image))
            }

            // Option to launch the camera to take a new picture
            DropdownMenuItem(
                onClick = {
                    setPickerVisible(pickerVisible, false)
                    openPicker()
                },
                modifier = Modifier
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.onError),
            ) {
                Text(stringResource(R.string.eaf_add))
            }
        }
    }
}

/**
 * A lazy list that shows the given attachments.
 *
 * @param modifier Modifier applied to the list.
 * @param items The attachments to display.
 * @param enabled Whether the items are clickable. Defaults to false.
 * @param selectedItem Optional mission passed along with the items.
 * @param onItemClick Optional callback invoked when an item is clicked.
 */
@Composable
fun SelectableItemList(
    modifier: Modifier = Modifier,
    items: Collection<Attachment2>,
    enabled: Boolean = false,
    selectedItem: MissionActions? = null,
    onItemClick: ((Attachment2) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimens.paddingStandard.dp),
    ) {
        // The collection is copied to a list on each composition because the lazy items API needs
        // a List.
        items(items.toList()) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled) { onItemClick?.invoke(item) }
                    .padding(dimens.paddingSmall.dp)
            ) {
                Text(
                    text = item.title,
                )
            }
        }
    }
}

/**
 * A composable that displays a clickable image inside a box.
 *
 * The box has a debounced click listener attached that calls [onClick].
 *
 * @param width The size of the clickable box.
 * @param height The size of the image inside the box.
 * @param onClick Callback triggered when the box is clicked.
 * @param modifier The [Modifier] applied to the box.
 * @param painter The painter used to render the image within the composable.
 * @param contentDescription A description of the image.
 * @param alignment The alignment used to position the image.
 * @param contentScale How the image should be scaled to fit its bounds.
 * @param alpha The opacity level of the image.
 * @param colorFilter An optional color filter to apply to the image.
 */
@Composable
@JvmName("ImageButton")
fun ClickableIcon(
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String?,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    Box(
        modifier = Modifier
            .size(width)
            .then(modifier)
            .debouncedClickable { onClick() },
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(height)
                .align(Alignment.Center),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
    }
}


/**
 * A composable function for selecting both date and time in a dialog.
 *
 * @param isVisible Whether the dialog should be shown.
 * @param instant The initial [Instant] to display in the picker. Defaults to `null`.
 * @param onDateTimeSelected Callback invoked with the selected [Instant].
 * @param onDismissRequest Callback invoked when the dialog is dismissed.
 * @param positiveButtonText Text for the confirmation button.
 * @param cancelButtonText Text for the cancel button.
 * @param title Optional clickable text shown at the start of the button row.
 */
@Composable
fun DateTimePickerDialog(
    isVisible: Boolean,
    instant: Instant? = null,
    onDateTimeSelected: (Instant) -> Unit,
    onDismissRequest: () -> Unit,
    positiveButtonText: String,
    cancelButtonText: String,
    title: String? = null
) {
    // Holds the selected date and time; if none provided, default to current time.
    val cal = remember(instant, isVisible) {
        Calendar.getInstance().apply { timeInMillis = (instant ?: Instant.now()).toEpochMilli() }
    }
    // cal is rebuilt from instant, or from the current time when instant is null, whenever instant
    // changes or the dialog is shown or hidden. Both pickers read from it and their listeners write
    // into it, so the confirmed Instant carries the time chosen first and the date chosen second.

    // State to manage the currently displayed picker
    val showDatePicker = remember(isVisible) { mutableStateOf(false) }
    // The time picker shows first because showDatePicker starts false. showTimePicker only
    // controls whether the confirm button is drawn, and it starts true.
    val showTimePicker = remember(isVisible) { mutableStateOf(true) }

    val timePicker: @Composable () -> Unit = {
        AndroidView(
            factory = { TimePicker(it) },
            modifier = Modifier.wrapContentSize(),
            update = { picker ->
                picker.hour = cal.get(Calendar.HOUR_OF_DAY)
                picker.minute = cal.get(Calendar.MINUTE)
                picker.setOnTimeChangedListener { _, hour, minute ->
                    cal.set(Calendar.HOUR_OF_DAY, hour)
                    cal.set(Calendar.MINUTE, minute)
                }
            },
        )
    }

    val datePicker: @Composable () -> Unit = {
        AndroidView(
            factory = { DatePicker(it) },
            modifier = Modifier.wrapContentSize(),
            update = { picker ->
                picker.init(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ) { _, year, month, day ->
                    cal.set(year, month, day)
                    showTimePicker.value = true
                }
            },
        )
    }

    if (isVisible) {
        Dialog(
            onDismissRequest = { onDismissRequest() },
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .background(MaterialTheme.colors.onError)
            ) {
                if (showDatePicker.value) {
                    datePicker()
                } else {
                    timePicker()
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    if (title != null) {
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .debouncedClickable {
                                        // The title acts as a shortcut that confirms the current
                                        // moment and ignores whatever the pickers hold.
                                        onDateTimeSelected(Instant.now())
                                        onDismissRequest()
                                    }
                                    .padding(dimens.paddingStandard.dp)
                                    .align(Alignment.CenterStart)
                                    .wrapContentSize(),
                                color = MaterialTheme.colors.primaryColor,
                            )
                        }
                    }
                    Text(
                        text = cancelButtonText,
                        modifier = Modifier
                            .debouncedClickable { onDismissRequest() }
                            .padding(dimens.paddingStandard.dp),
                        color = MaterialTheme.colors.primaryColor,
                    )
                    if (showTimePicker.value) {
                        Text(
                            text = positiveButtonText,
                            modifier = Modifier
                                .debouncedClickable {
                                    // Switch to the second picker first, then confirm
                                    if (!showDatePicker.value) {
                                        showDatePicker.value = true
                                    } else {
                                        onDateTimeSelected(cal.toInstant())
                                        onDismissRequest()
                                    }
                                }
                                .padding(dimens.paddingStandard.dp),
                            color = MaterialTheme.colors.primaryColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A generic value selector composable that allows the user to select one value from a list
 * of possible values, each shown as a radio button followed by its title.
 *
 * @param initialValue The initial value to select.
 * @param values The list of possible values that can be selected from.
 * @param getTitle A composable function to define how each value should be displayed.
 * @param onValueSelected A callback invoked when a new value is selected.
 * @param modifier The modifier to be applied to the top-level composable.
 * @param arrangement The vertical arrangement of the values.
 * @param horizontalAlignment The horizontal alignment of the values.
 */
@Composable
fun <T> ValueSelector(
    initialValue: T,
    values: List<T>,
    getTitle: @Composable (T) -> String,
    onValueSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Vertical = Arrangement.spacedBy(dimens.paddingSmall.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Holds the currently selected value and notifies the UI when it changes.
    val currentValue = remember { mutableStateOf(initialValue) }

    // Returns whether the given value is the currently selected one.
    val isSelected: (T) -> Boolean = { it == currentValue.value }

    // Handles value selection by updating the state and notifying the caller.
    val onValueSelectedInternal: (T) -> Unit = {
        currentValue.value = it
        onValueSelected(it)
    }

    // currentValue is remembered from the first initialValue only. Later changes to initialValue
    // from the caller are not shown. Selection is compared with equals.
    Column(
        modifier = modifier,
        verticalArrangement = arrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // Creates a row for each possible value.
        for (value in values) {
            Row(
                modifier = Modifier.selectable(
                    selected = isSelected(value),
                    enabled = true,
                    role = Role.RadioButton,
                    onClick = { onValueSelectedInternal(value) },
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the whole row handles the click through selectable. This
                // avoids handling a tap twice and gives accessibility services a single radio
                // node.
                RadioButton(
                    selected = isSelected(value),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.onPrimary),
                )
                Text(
                    text = getTitle(value),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimens.paddingSmall.dp),
                    color = MaterialTheme.colors.textColor(false),
                )
            }
        }
    }
}



/**
 * A reusable confirmation dialog composable that presents a customizable alert to the user.
 *
 * This function displays an [AlertDialog] that the user can either confirm or dismiss.
 * The dialog supports a customizable title, message and/or composable content, and two action buttons.
 *
 * @param isDialogVisible Controls whether the dialog is visible or hidden.
 * @param onDismiss Callback triggered when the dialog is dismissed.
 * @param onConfirm Callback triggered when the confirm button is clicked.
 * @param title Optional dialog title as a string.
 * @param messageText Optional plain text message to display.
 * @param content Optional composable content shown below the message.
 * @param showDismissButton Whether the dismiss button is shown.
 * @param confirmButtonText Text shown on the confirm button.
 * @param dismissButtonText Text shown on the dismiss button.
 */
@Composable
fun ConfirmDialog(
    isDialogVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)? = null,
    title: String? = null,
    messageText: String? = null,
    content: (@Composable () -> Unit)? = null,
    showDismissButton: Boolean = true,
    confirmButtonText: String = stringResource(R.string.ok_string),
    dismissButtonText: String = stringResource(R.string.cancel),
) {
    // Do not render if dialog is not visible
    if (!isDialogVisible) return

    // Show alert dialog
    AlertDialog(
        onDismissRequest = { onDismiss.invoke() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm?.invoke() },
            ) {
                Text(confirmButtonText)
            }
        },
        dismissButton = if (showDismissButton) {
            {
                TextButton(
                    onClick = { onDismiss.invoke() },
                    content = {
                        Text(dismissButtonText)
                    }
                )
            }
        } else {
            // A null slot removes the dismiss button entirely, so only the confirm button is
            // shown.
            null
        },
        title = if (title != null) {
            {
                Text(
                    text = title,
                    color = MaterialTheme.colors.textColor(false),
                )
            }
        } else {
            null
        },
        text = if (content == null && messageText == null) {
            null
        } else {
            {
                Column(
                    verticalArrangement = Arrangement.spacedBy(dimens.paddingStandard.dp),
                ) {
                    // The message comes before content, separated by the standard padding.
                    if (messageText != null) {
                        Text(
                            text = messageText,
                            color = MaterialTheme.colors.textColor(false),
                        )
                    }
                    content?.invoke()
                }
            }
        },
    )
}

/**
 * Renders a title bar for the top of a screen.
 *
 * The bar shows an optional leading icon button (the given icon, a back arrow if [showBack]
 * is true, or a close icon if [showClose] is true) followed by the title text. The icon button
 * triggers the system back action, which is handled by calling [onBackClick].
 *
 * @param title         The title text.
 * @param iconResId     Optional drawable resource of the leading icon.
 * @param showBack      Whether to show a back arrow when no icon is given.
 * @param showClose     Whether to show a close icon when no icon is given.
 * @param onBackClick   Callback invoked on back navigation.
 */
@Composable
public fun TopBarTitle(
    title: String,
    iconResId: Int? = null,
    showBack: Boolean = false,
    showClose: Boolean = false,
    onBackClick: () -> Unit = {}
) {
    // Precedence is iconResId first, then showBack, then showClose. With none of them set, a
    // spacer takes the icon's place.
    val painter: Painter? = when {
        iconResId != null -> painterResource(iconResId)
        showBack -> painterResource(R.drawable.back_button)
        showClose -> painterResource(R.drawable.ic_close)
        else -> null
    }

    // Finding the activity that hosts this composable
    var activity: ComponentActivity? = null
    var currentContext: Context = LocalContext.current
    // This unwraps ContextWrapper layers until an activity is found. An Activity is itself a
    // ContextWrapper, so the loop stops on it. If the chain ends in a context that is not a
    // wrapper, activity stays null.
    while (currentContext is ContextWrapper) {
        if (currentContext is ComponentActivity) {
            activity = currentContext
            break
        }
        currentContext = currentContext.baseContext
    }

    // The handler is always enabled, so while this bar is composed the system back key calls
    // onBackClick. This holds as long as this handler is the most recently registered enabled one.
    BackHandler(enabled = true) { onBackClick() }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        color = MaterialTheme.colors.topBarBackground,
        elevation = 12.dp,
    ) {
        // Row for leading icon and title text
        Row {
            painter?.let { iconPainter ->
                IconButton(
                    onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier.fillMaxHeight(),
                ) {
                    Icon(painter = iconPainter, contentDescription = null)
                }
            } ?: Spacer(modifier = Modifier.padding(start = dimens.paddingStandard.dp))

            Text(
                text = title,
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .alignByBaseline(),
                color = MaterialTheme.colors.topBarContent,
                style = MaterialTheme.typography.h6,
            )
        }
    }
}

/**
 * A composable dropdown menu that allows selecting an item from a given list of key-value pairs.
 *
 * This function renders a button representing the currently selected item. When clicked, it
 * expands to reveal a dropdown menu containing selectable items.
 *
 * @param itemTitleMap A map where keys represent selectable options and values are display names.
 * @param onItemSelected Callback triggered when a new item is selected.
 * @param selectedItem Optional default selected item. If null, the first key in the map is used.
 * @param textColor The color of the selected item's title in the button.
 * @param borderColor The color of the button border and of the highlighted item.
 * @param createContentItem A composable function that defines how each item in the dropdown is displayed.
 */
@Composable
fun <T> DropdownSelector(
    itemTitleMap: Map<T, String>,
    onItemSelected: (T) -> Unit,
    selectedItem: T? = null,
    textColor: Color = MaterialTheme.colors.textColor(false),
    borderColor: Color = MaterialTheme.colors.onPrimary,
    createContentItem: @Composable RowScope.(T, Boolean) -> Unit
) {
    // If there is nothing to select, then no dropdown needs to be shown.
    if (itemTitleMap.isEmpty()) return

    // The selectable items.
    val keys = itemTitleMap.keys

    // List items can be expanded if this is set to true.
    val expanded = remember { mutableStateOf(false) }

    // A temporary state used to cache the selected item.
    val selectedItemTemp = remember { mutableStateOf(selectedItem ?: keys.first()) }

    // The arrow points up while the menu is open and down while it is closed.
    val dropDownIcon = if (expanded.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown

    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart),
        contentAlignment = Alignment.Center,
    ) {
        // A button that is displayed to the user.
        OutlinedButton(
            onClick = {
                setMenuVisible(expanded, true)
            },
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, borderColor),
        ) {
            // Selected item title with the dropdown arrow at the end
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                val (titleRef, iconRef) = createRefs()
                // If selectedItem is not a key of the map, the button shows an empty title.
                Text(
                    text = itemTitleMap[selectedItemTemp.value] ?: "",
                    color = textColor,
                    modifier = Modifier.constrainAs(titleRef) {
                        start.linkTo(parent.start)
                        end.linkTo(iconRef.start)
                        // The title fills the space between the parent start and the arrow, so a
                        // long title is kept from overlapping the icon.
                        width = Dimension.fillToConstraints
                    },
                )
                Icon(
                    imageVector = dropDownIcon,
                    contentDescription = null,
                    tint = borderColor,
                    modifier = Modifier.constrainAs(iconRef) {
                        end.linkTo(parent.end)
                    },
                )
            }
        }

        // The menu takes 90 % of the available width.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { setMenuVisible(expanded, false) },
            modifier = Modifier.fillMaxWidth(0.9f),
        ) {
            // Add items to the dropdown.
            keys.forEach { item ->
                val isSelected = item == selectedItemTemp.value

                // The selection is stored and the menu closed before the caller is notified, so
                // the callback sees the menu already dismissed.
                DropdownMenuItem(
                    onClick = {
                        selectedItemTemp.value = item
                        setMenuVisible(expanded, false)
                        onItemSelected.invoke(item)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (isSelected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.background
                        ),
                ) {
                    // The Boolean passed to createContentItem says whether this item is the
                    // current selection, using the same test as the background highlight.
                    createContentItem(item, item == selectedItemTemp.value)
                }
            }
        }
    }
}

/**
 * Shows the image of a symbol given as JSON, or an empty spacer until it has been created.
 *
 * @param modifier The modifier applied to the image.
 * @param symbolJson The JSON of the symbol to draw.
 */
@Composable
fun SymbolImage(
    modifier: Modifier = Modifier,
    symbolJson: String?,
) {
    val scope = rememberCoroutineScope()
    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }

    // Create the bitmap from the symbol JSON if it is not there yet
    if (symbolJson != null && bitmap.value == null) {
        val context = LocalContext.current
        scope.launch {
            val symbol: Symbol = Symbol.fromJson(symbolJson)
            bitmap.value = ImageUtils.createBitmapFromSymbol(context, symbol).toImageBitmap()
        }
    }

    val value = bitmap.value
    if (value != null) {
        Image(
            bitmap = value,
            contentDescription = stringResource(R.string.legend),
            modifier = Modifier.then(modifier)
        )
    } else {
        // The spacer takes the same modifier, so the layout keeps its space before the bitmap
        // exists.
        Spacer(
            modifier = Modifier.then(modifier)
        )
    }
}

/**
 * A composable that loads a thumbnail image and displays it. If the image is loaded
 * successfully, [errModifier] is applied to it. Otherwise, [defaultPainter] is shown with [modifier].
 *
 * @param thumbnailType The type of the thumbnail we wish to load.
 * @param mission The mission that is required to get the thumbnail.
 * @param defaultPainter The [Painter] used as a fallback image if no thumbnail is loaded.
 * @param modifier The modifier applied while no thumbnail is loaded.
 * @param description The content description of the image.
 * @param errModifier The modifier applied once the thumbnail is successfully loaded.
 * @param alignment The alignment of the image inside the composable bounds.
 * @param contentScale The scaling method used for rendering the image.
 * @param alpha The opacity level of the image (0.0 - 1.0).
 * @param colorFilter An optional color filter applied to the image.
 */
@Composable
fun ThumbnailFileImage(
    thumbnailType: MissionActions.MissionAction.MissionTarget,
    mission: MissionActions? = null,
    defaultPainter: Painter,
    modifier: Modifier = Modifier,
    description: String? = null,
    errModifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
) {
    // Size in pixels the thumbnail is loaded with
    val thumbnailSize = with(LocalDensity.current) { 24.dp.toPx() }.toInt()

    // State to hold the loaded image (null until successfully loaded)
    val thumbnail = remember { mutableStateOf<Painter?>(null) }

    // Load the thumbnail image only once
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) loads once per entry into composition. A new mission or
        // thumbnailType passed later does not trigger a reload.
        withContext(Dispatchers.IO) {
            // A null mission leaves thumbnail null, so the default painter stays. The size is 24
            // dp in pixels; at a density of 2.625 that is 63 px.
            ThumbnailLoader(mission, thumbnailType, thumbnailSize, thumbnail)()
        }
    }

    // Uses the second modifier if the image is successfully loaded
    val displayModifier = if (thumbnail.value != null) errModifier else modifier

    // Load painter (either thumbnail or fallback painter)
    val painter = thumbnail.value

    Image(
        painter = painter ?: defaultPainter,
        contentDescription = description,
        modifier = displayModifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

// Extension on [Modifier] to implement debounced clickable behavior.
@Composable
fun Modifier.debouncedClickable(onClick: () -> Unit): Modifier {
    // Each use of the modifier remembers its own timestamp, so debouncing is per element, not
    // global.
    val lastClickTime = remember { mutableStateOf(0L) }
    // indication is null, so debounced elements show no press ripple.
    return this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {
        // Ignore clicks that follow the previous one within 500 ms
        val now = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click always passes. Any click less than 500 ms
        // after the last accepted one is dropped. For example, clicks at 1000, 1300 and 1600 ms
        // run only the first and the third.
        if (now - lastClickTime.value >= 500L) {
            lastClickTime.value = now
            onClick()
        }
    }
}


fun Modifier.scrollNoOverscroll(scrollState: ScrollState): Modifier {
    return this.composed { Modifier }
}

/**
 * The attachments in one row, each as its thumbnail (LazyRowContent); unless [readOnly], a badge on
 * each hands it to [onRemove].
 */
@Composable
fun AttachmentList(
    modifier: Modifier = Modifier,
    attachments: Collection<Attachment2>,
    readOnly: Boolean = false,
    missionActions: MissionActions? = null,
    onRemove: ((Attachment2) -> Unit)? = null,
) {
    LazyRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(dimens.paddingSmall.dp),
        content = LazyRowContent(attachments, onRemove ?: {}, readOnly, 0, missionActions),
    )
}
