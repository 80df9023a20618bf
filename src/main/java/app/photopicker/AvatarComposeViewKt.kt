/*
 * Renders avatars for mission members, teams and plain names, either as a decoded picture or as
 * coloured initials in a circle, and binds them into ComposeView hosts. The member and team
 * composables ask a MissionActions mediator for a MapRequest state per target, pick a file path
 * from it, and may call observeResult while composing. They then decode the file on an IO
 * coroutine into a Painter kept in remembered state. AvatarCircle draws that painter if one exists
 * and falls back to InitialsAvatar otherwise; both can overlay a PresenceIndicator. AvatarGroup
 * packs up to four of these into one square, and the bind functions fetch the mediator from Koin
 * before calling setContent.
 */
@file:JvmName("AvatarComposeViewKt")

package app.photopicker

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import app.attachments.FormatUtilsKt.hashColorHex as colorHex
import app.attachments.initialsOf
import app.attachments.toImageBitmap
import app.di.koinApplication
import app.map.request.MapRequest
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.MemberPresence.MemberState
import app.mission.model.Team
import app.mission.model.TeamInfo
import app.mission5.MissionActions
import app.util.roundTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import theme.ColorTokenColors as ColorTokens

/**
 * Lays out up to four avatars in a square of side size dp, with one slot per taken item. A single
 * avatar gets the full size and each avatar in a group of two to four gets half. An empty
 * selection leaves the Column blank.
 */
@Composable
@JvmName("AvatarGroup")
fun AvatarGroup(
    members: Collection<Member>,
    teams: Collection<Team>,
    nonMembers: Collection<String>,
    nonTeams: Collection<TeamInfo>,
    fileTransferMediator: MissionActions,
    size: Float = dimens.avatarGroupSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // At most four avatars: teams first, then members, team chats and plain user names
    val shownTeams = teams.take(4).sortedBy { it.title }
    // Each take happens before sortedBy, so only the first items in the collection's iteration
    // order are sorted, not the whole collection. Example: 2 teams and 5 members give 2 teams,
    // then 4 - 2 = 2 members, and no room for nonTeams or nonMembers.
    val shownMembers = members.take(4 - shownTeams.size).sortedBy { it.fullName }
    // Remaining slots are 4 minus what teams and members already used, never negative because each
    // earlier take is capped by the slots left.
    val shownNonTeams = nonTeams.take(4 - shownTeams.size - shownMembers.size).sortedBy { it.title }
    val shownNonMembers = nonMembers.take(4 - shownTeams.size - shownMembers.size - shownNonTeams.size).sorted()
    // Typed as List<Any> because the four kinds share no supertype; avatarContent tells them apart
    // with a when on the runtime type.
    val avatarsInfo: List<Any> = shownTeams + shownMembers + shownNonTeams + shownNonMembers
    // The parameter is nullable because the layout passes getOrNull results. A null, or any type
    // outside the four branches, draws nothing.
    val avatarContent: @Composable (Any?) -> Unit = { avatarItem ->
        when (avatarItem) {
            is Team -> {
                // The halving is the same in every branch, so two avatars per row fill the group's
                // width.
                val avatarGroupSize = if (avatarsInfo.size == 1) size else size / 2
                TeamAvatarCircle(
                    team = avatarItem,
                    teamAvatarMediator = fileTransferMediator,
                    size = avatarGroupSize,
                )
            }
            is Member -> {
                val avatarGroupSize = if (avatarsInfo.size == 1) size else size / 2
                MemberAvatarCircle(
                    member = avatarItem,
                    fileTransferMediator = fileTransferMediator,
                    size = avatarGroupSize,
                )
            }
            is TeamInfo -> {
                // A TeamInfo shows one uppercase letter of its title, while its id, not its title,
                // feeds the background colour.
                val initials = avatarItem.title.take(1).uppercase()
                val teamId = avatarItem.id
                val avatarGroupSize = if (avatarsInfo.size == 1) size else size / 2
                InitialsAvatar(
                    initials = initials,
                    backgroundColorTextInput = teamId,
                    size = avatarGroupSize,
                    textColor = textColor,
                )
            }
            is String -> {
                // user name
                val teamId = avatarItem
                // A plain name shows its first two characters uppercased, and the same string
                // seeds the colour.
                val initials = teamId.take(2).uppercase()
                val avatarGroupSize = if (avatarsInfo.size == 1) size else size / 2
                InitialsAvatar(
                    initials = initials,
                    backgroundColorTextInput = teamId,
                    size = avatarGroupSize,
                    textColor = textColor,
                )
            }
        }
    }
    Column(
        modifier = modifier.size(size.dp),
    ) {
        when {
            // Four items form a 2×2 grid of half-size avatars, with indices 0 and 1 on top and 2
            // and 3 below.
            avatarsInfo.size == 4 -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                ) {
                    avatarContent(avatarsInfo.getOrNull(0))
                    avatarContent(avatarsInfo.getOrNull(1))
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                ) {
                    avatarContent(avatarsInfo.getOrNull(2))
                    avatarContent(avatarsInfo.getOrNull(3))
                }
            }
            // With three items, the first is centred in a full-width top row and the other two sit
            // side by side underneath.
            avatarsInfo.size == 3 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    avatarContent(avatarsInfo.getOrNull(0))
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                ) {
                    avatarContent(avatarsInfo.getOrNull(1))
                    avatarContent(avatarsInfo.getOrNull(2))
                }
            }
            // With two items, the first sits at the start of the top row and the second at the end
            // of the bottom row, which places them on a diagonal.
            avatarsInfo.size == 2 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    avatarContent(avatarsInfo.getOrNull(0))
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    avatarContent(avatarsInfo.getOrNull(1))
                }
            }
            // A single item is drawn directly at full size without a Row.
            avatarsInfo.size == 1 -> {
                avatarContent(avatarsInfo.getOrNull(0))
            }
        }
    }
}

/**
 * Shows a member's avatar with optional live presence read from presenceFlow. Without a mediator
 * no picture state is observed, so the member always shows initials.
 */
@Composable
@JvmName("MemberAvatarCircle")
fun MemberAvatarCircle(
    member: Member,
    presenceFlow: StateFlow<MemberPresence>? = null,
    fileTransferMediator: MissionActions? = null,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // collectAsState keeps the presence subscribed for as long as this composable is in
    // composition. Each new StateFlow value recomposes the avatar.
    val presence: MemberPresence? = presenceFlow?.collectAsState()?.value
    val avatarKey = MissionActions.MissionAction.MissionTarget.MemberRef(member)
    // A null mediator gives a null channel, which leads to no file path and initials.
    val channel: MapRequest? = fileTransferMediator?.observeUpdates(avatarKey)?.collectAsState()?.value
    // The non-null assertions on the mediator below hold because a non-null channel can only come
    // from a non-null mediator.
    val filePath: String? = when (val chan = channel) {
        null -> null
        is MapRequest.EmptyRequest -> null
        is MapRequest.FileKeyedRequest -> chan.filePath
        is MapRequest.FileRequest -> {
            // An outdated file asks the mediator for the transfer from within composition, so the
            // call runs again on each recomposition while the state stays outdated. FileRequest
            // keeps showing the file it already has meanwhile, while KeyedRequest shows initials.
            fileTransferMediator!!.observeResult(avatarKey)
            chan.filePath
        }
        is MapRequest.KeyedRequest -> {
            // A key tells of a failed transfer (a portal user without a picture): initials, no retry.
            if (chan.key == null) fileTransferMediator!!.observeResult(avatarKey)
            null
        }
        else -> null
    }
    // The state is remembered without a key, so the previous painter stays on screen until the
    // effect below replaces it.
    val painterState = remember {
        mutableStateOf<Painter?>(null)
    }
    // Decode the avatar file off the main thread
    LaunchedEffect(filePath) {
        // LaunchedEffect restarts whenever filePath changes and cancels the previous decode, so a
        // slower earlier decode cannot overwrite a newer one.
        withContext(Dispatchers.IO) {
            // Drawable.createFromPath returns null when the file is missing or cannot be decoded,
            // and that null clears the painter back to initials.
            val drawable = if (filePath != null) Drawable.createFromPath(filePath) else null
            painterState.value = if (drawable != null) {
                BitmapPainter(toImageBitmap(drawable.toBitmap()))
            } else {
                null
            }
        }
    }
    val painter = painterState.value
    // Initials come from member.initialsOf() and the colour from userName, so the fallback stays
    // stable while the picture loads.
    AvatarCircle(
        initials = member.initialsOf().uppercase(),
        backgroundColorTextInput = member.userName,
        memberPainter = painter,
        presenceInfo = presence?.let { PresenceInfo(it.memberConnectionType, it.memberState) },
        size = size,
        textColor = textColor,
        modifier = modifier,
    )
}

/**
 * Does the same file-state handling and decoding as MemberAvatarCircle, but takes presence as a
 * plain value instead of collecting a flow. The caller must recompose this with a new value to
 * update the indicator.
 */
@Composable
@JvmName("MemberAvatarWithPresence")
fun MemberAvatarWithPresence(
    member: Member,
    presence: MemberPresence?,
    fileTransferMediator: MissionActions? = null,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // The MemberRef key is rebuilt here and at each observeResult call; the code assumes that
    // equal members give matching references.
    val channel: MapRequest? = fileTransferMediator
        ?.observeUpdates(MissionActions.MissionAction.MissionTarget.MemberRef(member))
        ?.collectAsState()
        ?.value
    val filePath: String? = when (val chan = channel) {
        null -> null
        is MapRequest.EmptyRequest -> null
        is MapRequest.FileKeyedRequest -> chan.filePath
        is MapRequest.FileRequest -> {
            // A FileRequest triggers observeResult on every recomposition while it persists, yet
            // the already known file stays displayed.
            fileTransferMediator!!.observeResult(MissionActions.MissionAction.MissionTarget.MemberRef(member))
            chan.filePath
        }
        is MapRequest.KeyedRequest -> {
            if (chan.key == null) fileTransferMediator!!.observeResult(MissionActions.MissionAction.MissionTarget.MemberRef(member))
            null
        }
        else -> null
    }
    // The painter survives recompositions, and only the filePath-keyed effect below replaces or
    // clears it.
    val painterState = remember {
        mutableStateOf<Painter?>(null)
    }
    // Decode the avatar file off the main thread
    LaunchedEffect(filePath) {
        withContext(Dispatchers.IO) {
            val drawable = if (filePath != null) Drawable.createFromPath(filePath) else null
            painterState.value = if (drawable != null) {
                BitmapPainter(toImageBitmap(drawable.toBitmap()))
            } else {
                null
            }
        }
    }
    val painter = painterState.value
    AvatarCircle(
        initials = member.initialsOf().uppercase(),
        backgroundColorTextInput = member.userName,
        memberPainter = painter,
        presenceInfo = presence?.let { PresenceInfo(it.memberConnectionType, it.memberState) },
        size = size,
        textColor = textColor,
        modifier = modifier,
    )
}

/**
 * Shows a team's picture or one-letter initials, always without a presence indicator. With a null
 * mediator it shows initials only.
 */
@Composable
@JvmName("TeamAvatarCircle")
fun TeamAvatarCircle(
    team: Team,
    teamAvatarMediator: MissionActions?,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    val channel: MapRequest? = teamAvatarMediator
        ?.observeUpdates(MissionActions.MissionAction.MissionTarget.TeamRef(team))
        ?.collectAsState()
        ?.value
    // For teams the roles are the other way round from members. A FileKeyedRequest calls
    // observeResult while showing its path, and a plain FileRequest path is shown without any
    // call.
    val filePath: String? = when (val chan = channel) {
        null -> null
        is MapRequest.EmptyRequest -> null
        is MapRequest.FileRequest -> chan.filePath
        is MapRequest.FileKeyedRequest -> {
            teamAvatarMediator!!.observeResult(MissionActions.MissionAction.MissionTarget.TeamRef(team))
            chan.filePath
        }
        is MapRequest.KeyedRequest -> {
            // A KeyedRequest without a key requests the transfer; with a key nothing is requested
            // and initials are shown.
            if (chan.key == null) teamAvatarMediator!!.observeResult(MissionActions.MissionAction.MissionTarget.TeamRef(team))
            null
        }
        else -> null
    }
    val painterState = remember {
        mutableStateOf<Painter?>(null)
    }
    // Decode the avatar file off the main thread
    LaunchedEffect(filePath) {
        withContext(Dispatchers.IO) {
            val drawable = if (filePath != null) Drawable.createFromPath(filePath) else null
            painterState.value = if (drawable != null) {
                BitmapPainter(toImageBitmap(drawable.toBitmap()))
            } else {
                null
            }
        }
    }
    // The initial is taken from the title, but the colour is seeded by teamId, so renaming a team
    // changes the letter but not the colour.
    val initials = team.title.take(1).uppercase()
    val teamId = team.teamId
    val painter = painterState.value
    AvatarCircle(
        initials = initials,
        backgroundColorTextInput = teamId,
        memberPainter = painter,
        size = size,
        textColor = textColor,
        modifier = modifier,
    )
}

/**
 * Chooses between a decoded picture and coloured initials, passing the same presence, size, border
 * colour and modifier to either one.
 */
@Composable
fun AvatarCircle(
    initials: String,
    backgroundColorTextInput: String,
    memberPainter: Painter? = null,
    presenceInfo: PresenceInfo? = null,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // A null painter covers both a missing file and a decode still in progress, so initials appear
    // in both cases.
    if (memberPainter != null) {
        PainterAvatar(
            painter = memberPainter,
            presenceInfo = presenceInfo,
            size = size,
            textColor = textColor,
            modifier = modifier
        )
    } else {
        InitialsAvatar(
            initials = initials,
            backgroundColorTextInput = backgroundColorTextInput,
            presenceInfo = presenceInfo,
            size = size,
            textColor = textColor,
            modifier = modifier,
        )
    }
}

/**
 * Draws a circular picture at 90% of the box with a thin border in textColor, plus an optional
 * presence badge in the top corner.
 */
@Composable
fun PainterAvatar(
    painter: Painter,
    presenceInfo: PresenceInfo? = null,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // For size 40 these products are 36 for the picture, 12 for the badge and 28 for the padding,
    // each passed through roundTo with 0 and then converted to Float.
    val avatarSize = roundTo(0.9 * size, 0).toFloat()
    val presenceSize = roundTo(0.3 * size, 0).toFloat()
    val presencePadding = roundTo(size * 0.7, 0).toFloat()
    // Linking both start and end to the parent centres the 90% picture horizontally, while the top
    // link pins it to the top.
    ConstraintLayout(modifier = modifier.size(size.dp)) {
        val avatar = createRef()
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(avatarSize.dp)
                .clip(CircleShape)
                .border(1.dp, textColor, CircleShape)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
        )
        // The badge is only created when presence data exists, so team avatars and members without
        // a flow show no badge.
        if (presenceInfo != null) {
            val presence = createRef()
            PresenceIndicator(
                presenceInfo = presenceInfo,
                size = presenceSize,
                modifier = Modifier
                    .constrainAs(presence) {
                        top.linkTo(parent.top)
                        // The end padding is applied after constrainAs, which widens the badge's
                        // box. Its circle therefore sits left of the avatar's end edge by the
                        // padding amount.
                        end.linkTo(avatar.end)
                    }
                    .padding(end = presencePadding.dp),
            )
        }
    }
}

/**
 * Draws up to two initials centred on a circle coloured from backgroundColorTextInput, with the
 * same optional badge placement as PainterAvatar.
 */
@Composable
@JvmName("InitialsAvatar")
fun InitialsAvatar(
    initials: String,
    backgroundColorTextInput: String,
    presenceInfo: PresenceInfo? = null,
    size: Float = dimens.avatarSize,
    textColor: Color = ColorTokens.backgroundColor(MaterialTheme.colors),
    modifier: Modifier = Modifier,
) {
    // Longer strings are cut to two characters, so a caller passing full initials cannot overflow
    // the circle.
    val shownInitials = if (initials.length <= 2) initials else initials.take(2)
    val avatarSize = roundTo(0.9 * size, 0).toFloat()
    val presenceSize = roundTo(0.3 * size, 0).toFloat()
    // android.graphics.Color.parseColor throws IllegalArgumentException on an unparseable string,
    // so colorHex must return a colour string it accepts.
    val backgroundColor = Color(android.graphics.Color.parseColor(colorHex(backgroundColorTextInput)))
    val presencePadding = roundTo(size * 0.7, 0).toFloat()
    ConstraintLayout(modifier = modifier.size(size.dp)) {
        val avatar = createRef()
        BoxWithConstraints(
            modifier = Modifier
                .size(avatarSize.dp)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
        ) {
            Surface(
                modifier = Modifier.size(avatarSize.dp),
                shape = CircleShape,
                color = backgroundColor,
                border = BorderStroke(1.dp, textColor),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The font size is half the measured box width converted to sp, so a 36 dp
                    // circle gets text about 18 dp tall regardless of the font scale.
                    // contentColorFor gives the theme's matching content colour when the
                    // background is a theme colour, and otherwise the current content colour.
                    Text(
                        text = shownInitials,
                        color = contentColorFor(backgroundColor),
                        fontSize = with(LocalDensity.current) { (this@BoxWithConstraints.maxWidth / 2).toSp() },
                    )
                }
            }
        }
        // Same badge rules as PainterAvatar: it is anchored to the avatar's end and top and pushed
        // inward by presencePadding.
        if (presenceInfo != null) {
            val presence = createRef()
            PresenceIndicator(
                presenceInfo = presenceInfo,
                size = presenceSize,
                modifier = Modifier
                    .constrainAs(presence) {
                        top.linkTo(parent.top)
                        end.linkTo(avatar.end)
                    }
                    .padding(end = presencePadding.dp),
            )
        }
    }
}

/**
 * Draws the presence badge as a filled circle whose fill and 1 dp border depend on connection type
 * and member state. It adds an icon when the member is disconnected or connecting.
 */
@Composable
fun PresenceIndicator(
    presenceInfo: PresenceInfo,
    size: Float,
    modifier: Modifier = Modifier,
) {
    val connectionType = presenceInfo.connectionType
    val memberState = presenceInfo.memberState
    // The fill colour: server connections grade gold, silver or bronze by the state's ordinal, and
    // a fourth state ordinal throws.
    val colorRing = when (connectionType) {
        MemberConnectionType.SERVER -> when (memberState.ordinal) {
            0 -> ColorTokens.gold
            1 -> ColorTokens.silver
            2 -> ColorTokens.bronze
            else -> throw NoWhenBranchMatchedException()
        }
        MemberConnectionType.P2P -> ColorTokens.backgroundColor(MaterialTheme.colors)
        MemberConnectionType.DISCONNECTED -> ColorTokens.bronze
    }
    // The border colour is chosen by the connection type's ordinal, not by its name. Reordering
    // MemberConnectionType constants therefore changes which branch applies, and a fourth ordinal
    // throws.
    val colorPresenceBackground = when (connectionType.ordinal) {
        0 -> ColorTokens.backgroundColor(MaterialTheme.colors)
        1 -> when (memberState.ordinal) {
            0 -> ColorTokens.gold
            1 -> ColorTokens.silver
            2 -> ColorTokens.bronze
            else -> throw NoWhenBranchMatchedException()
        }
        2 -> ColorTokens.backgroundColor(MaterialTheme.colors)
        else -> throw NoWhenBranchMatchedException()
    }
    // The modifier from the caller comes first, so the padding set by the avatar wraps the badge's
    // size and border.
    Surface(
        modifier = modifier
            .size(size.dp)
            .border(BorderStroke(1.dp, colorPresenceBackground), CircleShape),
        shape = CircleShape,
        color = colorRing,
    ) {
        // A disconnected state takes precedence, so its icon shows even when the member state is
        // CONNECTING.
        if (connectionType == MemberConnectionType.DISCONNECTED) {
            Icon(
                imageVector = b1.b_2.e(),
                contentDescription = "",
                modifier = Modifier.padding(1.dp),
                tint = ColorTokens.backgroundColor(MaterialTheme.colors),
            )
        } else if (memberState == MemberState.CONNECTING) {
            // The refresh icon is tinted with the border colour so it matches the ring around it.
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = "",
                modifier = Modifier.padding(1.dp),
                tint = colorPresenceBackground,
            )
        }
    }
}

/**
 * Puts a team avatar into an existing ComposeView. Each call resolves MissionActions from the
 * global Koin container and replaces the view's content.
 */
fun bindTeamAvatar(
    view: ComposeView,
    size: Float,
    team: Team,
) {
    val downloader: MissionActions = koinApplication.koin.get()
    // setContent discards the previous composition, so rebinding a recycled view also drops its
    // old picture state.
    view.setContent {
        TeamAvatarCircle(
            team = team,
            teamAvatarMediator = downloader,
            size = size,
        )
    }
}

/**
 * Puts a member avatar into a ComposeView, with live presence if a flow is given. The avatar
 * becomes clickable only when onClick is non-null.
 */
fun bindMemberAvatar(
    view: ComposeView,
    size: Float,
    member: Member,
    presenceFlow: StateFlow<MemberPresence>? = null,
    onClick: (() -> Unit)? = null,
) {
    // This resolves through the global koinApplication, so Koin must already be started before any
    // binding runs.
    val downloader: MissionActions = koinApplication.koin.get()
    view.setContent {
        MemberAvatarCircle(
            member = member,
            presenceFlow = presenceFlow,
            fileTransferMediator = downloader,
            size = size,
            modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        )
    }
}

/**
 * Binds a grouped avatar using the default text colour; the collections are captured as given and
 * read when the content composes.
 */
fun bindAvatarGroup(
    view: ComposeView,
    size: Float,
    members: Collection<Member>,
    teams: Collection<Team>,
    nonMembers: Collection<String>,
    nonTeams: Collection<TeamInfo>,
) {
    // The same mediator instance is passed to every member and team avatar in the group.
    val fileTransfer: MissionActions = koinApplication.koin.get()
    view.setContent {
        AvatarGroup(
            members = members,
            teams = teams,
            nonMembers = nonMembers,
            nonTeams = nonTeams,
            fileTransferMediator = fileTransfer,
            size = size,
        )
    }
}
