/*
 * Holds the state of a screen where the user sketches either a single point or a polyline for a
 * chat, and builds the geomessage that carries the finished sketch. The constructor seeds an
 * immutable ViewState and a MutableStateFlow with it, and dispatch forwards each SketchState
 * action to launchReduce together with this view model. withPoint and withPolyline derive the next
 * ViewState from a new geometry through ViewState.copy, whose bit mask picks which fields carry
 * over. buildGeomessage combines the current ViewState with the mission, conversation, recipients
 * and user captured at construction, the last cached device location and the given attachments
 * into a Message.
 */
package app.chat.sketch;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.ViewModel;

import app.attachments.LocationUtilsKt;
import app.callbacks.ArrayFactory;
import app.context.ActivityHolder;
import app.crypto.GeometrySketchUtilsKt;
import app.crypto.PolylineShapes;
import app.entity.data.Attachment;
import app.entity.data.ColorRGBA;
import app.entity.data.Location2;
import app.config.JsonCodec;
import app.mission.MissionRole;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission.model.Member;
import app.mission.model.Message;
import app.mission.model.TeamInfo;
import mvi.Event;
import mvi.MviViewModel;
import app.portal.PortalTransformerKt;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.responder.elevenone.R;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * State type is ViewState and action type is SketchState; the view reads states from getState and
 * sends actions to dispatch.
 */
public final class CreateSketchViewModel extends ViewModel implements MviViewModel<CreateSketchViewModel.ViewState, SketchState> {

    /**
     * Copied into every Message built by buildGeomessage as its mission identifier.
     */
    public final String missionId;

    /**
     * Passed to every geomessage as its conversation key.
     */
    public final String conversationKey;

    /**
     * User names the geomessage is addressed to; handed to the Message together with teamInfoSet.
     */
    public final Set<String> chatMemberUserNames;

    public final Set<TeamInfo> teamInfoSet;

    public final DataCache database;

    public final ServerMediator aggregateServer;

    /**
     * Chosen at construction and placed in the initial state; buildGeomessage decides point or
     * polyline output from the state's isCreatePointMode, not from this field.
     */
    public final boolean createPointMode;

    /**
     * Read once from the session page in the constructor; its user name fills the sender and both
     * other user-name slots of every geomessage.
     */
    public final Member sessionState;

    /**
     * Red, resolved when the view model is built; the initial drawing color and the color
     * withPolyline falls back to when the polyline is cleared.
     */
    public final int defaultColor;

    public ViewState currentState;

    /**
     * Seeded with the initial currentState and exposed as a read-only StateFlow by getState.
     */
    public final MutableStateFlow<ViewState> stateFlow;

    public CreateSketchViewModel(String missionId,
        String conversationKey,
        Set<String> chatMemberUserNames,
        Set<TeamInfo> teamInfoSet,
        DataCache db,
        ServerMediator aggregateServer,
        Pageable sessionInfoRepository,
        boolean createPointMode) {
        super();
        this.missionId = missionId;
        this.conversationKey = conversationKey;
        this.chatMemberUserNames = chatMemberUserNames;
        this.teamInfoSet = teamInfoSet;
        this.database = db;
        this.aggregateServer = aggregateServer;
        this.createPointMode = createPointMode;
        // getPage() is dereferenced immediately, so it must return a page when the view model is
        // built.
        this.sessionState = sessionInfoRepository.getPage().currentUser;
        // The context comes from ActivityHolder rather than a parameter, so one must be available
        // there when the view model is created.
        Context activity = ActivityHolder.getContext();
        this.defaultColor = androidx.core.content.ContextCompat.getColor(activity, R.color.red);
        // Starts not loading, in the requested mode, with sketching enabled, no point, drawing or
        // fitted shape, shapeFit 0, the default red, unfilled, every action flag false and two
        // fresh Event instances.
        this.currentState = new ViewState(
            false,
            createPointMode,
            true,
            null,
            null,
            null,
            0,
            this.defaultColor,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            new Event<>(),
            new Event<>());
        this.stateFlow = StateFlowKt.MutableStateFlow(this.currentState);
    }

    @Override
    public final StateFlow<ViewState> getState() {
        return this.stateFlow;
    }

    @Override
    public final void dispatch(SketchState action) {
        SketchState sketchAction = (SketchState) action;
        // Reduction is delegated: launchReduce receives this view model and the action, and
        // dispatch itself never reads or writes currentState.
        ReduceActionCoroutineKt.launchReduce(this, sketchAction);
    }

    /**
     * Returns the next state for a new point, or for a cleared point when point is null; neither
     * branch changes the view model, and both keep showLoading, the mode, drawing and both events.
     */
    public static final ViewState withPoint(
        CreateSketchViewModel sketchViewModel,
        ViewState viewState,
        Point point) {
        ViewState newState;
        if (point != null) {
            // Mask 197011 is 131072+65536+256+128+16+2+1, so color and fill also carry over; the
            // point is stored, any fitted shape and shapeFit are reset to null and 0, sketching is
            // disabled and only the delete and color picker actions are shown.
            newState = ViewState.copy(
                viewState,
                false,
                false,
                point,
                null,
                null,
                0,
                0,
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                true,
                null,
                null,
                197011);
        } else {
            // Mask 196627 is 131072+65536+16+2+1; sketching is enabled again, the point and fitted
            // shape are cleared, fill is forced off, every action is hidden and the color argument
            // is the current drawingColor, so it stays as it was.
            newState = ViewState.copy(
                viewState,
                false,
                true,
                null,
                null,
                null,
                0,
                viewState.drawingColor,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                196627);
        }

        return newState;
    }

    /**
     * Returns the next state for a new polyline, or for a cleared one when polyline is null; both
     * branches keep showLoading, the mode, the point and both events.
     */
    public static final ViewState withPolyline(
        CreateSketchViewModel sketchViewModel,
        ViewState viewState,
        Polyline polyline) {
        ViewState newState;
        if (polyline != null) {
            PolylineShapes shapes = PolylineShapes.INSTANCE;
            // Mask 197003 is 131072+65536+256+128+8+2+1, so color and fill carry over; the
            // polyline replaces drawing, the fitted shape and shapeFit reset, sketching is
            // disabled, delete and color picker show, fill shows only for a closed loop, and the
            // circle, rectangle and line actions show when fitCircle, fitArrow and toStraightLine,
            // in that order, return a shape.
            newState = ViewState.copy(
                    viewState,
                    false,
                    false,
                    null,
                    polyline,
                    null,
                    0,
                    0,
                    false,
                    true,
                    shapes.isClosedLoop(polyline),
                    shapes.fitCircle(polyline) != null,
                    PolylineShapes.fitArrow(polyline) != null,
                    shapes.toStraightLine(polyline) != null,
                    false,
                    true,
                    null,
                    null,
                    197003);
        } else {
            // Mask 196619 is 131072+65536+8+2+1; unlike a cleared point, the color resets to
            // defaultColor, while fill is forced off, the drawing and fitted shape are cleared,
            // sketching is re-enabled and every action is hidden.
            newState = ViewState.copy(
                viewState,
                false,
                true,
                null,
                null,
                null,
                0,
                sketchViewModel.defaultColor,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                196619);
        }

        return newState;
    }

    /**
     * Builds the outgoing geomessage from the current state. The geometry for the mode must be
     * present, since requireNonNull throws NullPointerException otherwise, and attachments must
     * contain only Attachment instances, or the cast in the loop throws ClassCastException.
     */
    public static final Message buildGeomessage(CreateSketchViewModel sketchViewModel,
        ViewState viewState,
        String inputText,
        Collection attachments) {
        String sketch;
        // Point mode emits a point graphic as JSON in the drawing color and ignores shapeFit and
        // any polyline.
        if (viewState.isCreatePointMode) {
            Point point = viewState.point;
            Objects.requireNonNull(point);
            sketch = GeometrySketchUtilsKt.toJson(GeometrySketchUtilsKt.createPointGraphic(point, viewState.drawingColor));
        } else {
            int shapeFit = viewState.shapeFit;
            // A non-zero shapeFit is decoded through ArrayFactory.ordinal: ordinals 0 and 1 become
            // polygon content from smartShapeDrawing that honors drawingFilled, ordinal 2 becomes
            // a polyline graphic, and any other ordinal throws NoWhenBranchMatchedException.
            if (shapeFit != 0) {
                int shapeFitOrdinal = ArrayFactory.ordinal(shapeFit);
                if (shapeFitOrdinal != 0 && shapeFitOrdinal != 1) {
                    if (shapeFitOrdinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Polyline smartShape = viewState.smartShapeDrawing;
                    Objects.requireNonNull(smartShape);
                    sketch = GeometrySketchUtilsKt.toJson(GeometrySketchUtilsKt.createPolylineGraphic(smartShape, viewState.drawingColor));
                } else {
                    Polyline smartShape = viewState.smartShapeDrawing;
                    Objects.requireNonNull(smartShape);
                    sketch = GeometrySketchUtilsKt.toPolygonFopContent(smartShape, viewState.drawingColor, viewState.drawingFilled);
                }
            } else if (!viewState.drawingFilled) {
                Polyline drawing = viewState.drawing;
                Objects.requireNonNull(drawing);
                sketch = GeometrySketchUtilsKt.toJson(GeometrySketchUtilsKt.createPolylineGraphic(drawing, viewState.drawingColor));
            } else {
                Polyline drawing = viewState.drawing;
                Objects.requireNonNull(drawing);
                sketch = GeometrySketchUtilsKt.toPolygonFopContent(drawing, viewState.drawingColor, viewState.drawingFilled);
            }
        }

        // This one instant fills three time slots of the Message, so they are all equal on a new
        // message.
        Instant time = Instant.now();
        String id = PortalTransformerKt.generateId();
        String missionID = sketchViewModel.missionId;
        // messageId is a random UUID lowercased with the default locale, separate from the id
        // returned by generateId.
        String messageId = UUID.randomUUID().toString().toLowerCase(Locale.getDefault());
        // Every message built here is sent with role RESPONDER and type GEOMESSAGE.
        MissionRole senderMemberType = MissionRole.RESPONDER;
        Message.MessageType messageType = Message.MessageType.GEOMESSAGE;
        String senderUserName = sketchViewModel.sessionState.getUserName();
        String chatConversationKey = sketchViewModel.conversationKey;
        Set<String> messageUserNames = sketchViewModel.chatMemberUserNames;
        Set<TeamInfo> messageTeamInfo = sketchViewModel.teamInfoSet;
        // Default stale time of a geomessage
        Instant staleTime = Instant.ofEpochMilli(2384424000000L);
        Location lastLocation = JsonCodec.typeAdapters.lastLocation;
        Location2 location;
        // Without a cached last location the message carries a placeholder at 0.0, 0.0 labelled
        // "No Known Location".
        if (lastLocation != null) {
            location = LocationUtilsKt.toGeoPoint(lastLocation);
        } else {
            location = new Location2(0.0, 0.0, null, "No Known Location", 4);
        }

        boolean pointMode = viewState.isCreatePointMode;
        Message.GeomessageType geomessageType;
        // The geomessage type follows only mode and fill: POINT in point mode, otherwise FREE_HAND
        // when unfilled and POLYGON when filled, so an unfilled fitted shape is tagged FREE_HAND.
        if (pointMode) {
            geomessageType = Message.GeomessageType.POINT;
        } else {
            if (!pointMode && !viewState.drawingFilled) {
                geomessageType = Message.GeomessageType.FREE_HAND;
            } else {
                geomessageType = Message.GeomessageType.POLYGON;
            }
        }

        // Split the color's hex form into RGB components and alpha
        String hex = Integer.toHexString(viewState.drawingColor);
        // toHexString drops leading zeros, so the digit count shows how large the alpha byte is;
        // for example 0xFFFF0000 gives "ffff0000", 8 digits, read as alpha 255, red 255, green 0,
        // blue 0.
        int hexLength = hex.length();
        ColorRGBA color;
        if (hexLength != 6) {
            if (hexLength != 7) {
                if (hexLength != 8) {
                    // Five or fewer digits, as for 0 which gives "0", produce an all-zero color.
                    color = new ColorRGBA(0, 0, 0, 0);
                } else {
                    Integer alpha = Integer.valueOf(hex.substring(0, 2), 16);
                    Integer red = Integer.valueOf(hex.substring(2, 4), 16);
                    Integer green = Integer.valueOf(hex.substring(4, 6), 16);
                    Integer blue = Integer.valueOf(hex.substring(6, 8), 16);
                    color = new ColorRGBA(red, green, blue, alpha);
                }
            } else {
                // Seven digits mean alpha is one hex digit; for example 0x0A112233 gives
                // "a112233", read as alpha 10, red 17, green 34, blue 51.
                Integer alpha = Integer.valueOf(hex.substring(0, 1), 16);
                Integer red = Integer.valueOf(hex.substring(1, 3), 16);
                Integer green = Integer.valueOf(hex.substring(3, 5), 16);
                Integer blue = Integer.valueOf(hex.substring(5, 7), 16);
                color = new ColorRGBA(red, green, blue, alpha);
            }
        } else {
            // Six digits mean alpha is zero and red is at least 0x10; for example 0x00123456 gives
            // red 18, green 52, blue 86 and alpha 0.
            Integer red = Integer.valueOf(hex.substring(0, 2), 16);
            Integer green = Integer.valueOf(hex.substring(2, 4), 16);
            Integer blue = Integer.valueOf(hex.substring(4, 6), 16);
            color = new ColorRGBA(red, green, blue, 0);
        }

        String userName = sketchViewModel.sessionState.getUserName();
        String lastEditedUserName = sketchViewModel.sessionState.getUserName();
        // Each attachment is reduced to its name, and toSet then drops repeated names, so two
        // attachments with the same name are listed once.
        ArrayList convertedAttachments = new ArrayList<>(attachments.size());
        for (Attachment attachment : (Collection<Attachment>) attachments) {
            convertedAttachments.add(Attachment.getAttachmentName(attachment));
        }

        Set messageAttachments = kotlin.collections.CollectionsKt.toSet(convertedAttachments);

        // The current user's name goes in as sender and in two more user-name slots, time in three
        // time slots, and the computed sketch, type, color, stale time and location beside them.
        return new Message(id, missionID, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, time, inputText, chatConversationKey, null, sketch, geomessageType, color, staleTime, userName, time, lastEditedUserName, time, location, messageAttachments, false, 58726400);
    }

    /**
     * Immutable snapshot of the sketch screen; a change means a new instance built by the
     * constructor or by copy, and shapeFit 0 means no fitted shape while other values are decoded
     * with ArrayFactory.ordinal.
     */
    public static final class ViewState implements MviViewModel.State {
        public final boolean showLoading;
        public final boolean isCreatePointMode;
        public final boolean enableSketching;
        public final Point point;
        public final Polyline drawing;
        public final Polyline smartShapeDrawing;
        public final int shapeFit;
        public final int drawingColor;
        public final boolean drawingFilled;
        public final boolean showDeleteAction;
        public final boolean showFillAction;
        public final boolean showSmartShapeCircleAction;
        public final boolean showSmartShapeRectangleAction;
        public final boolean showSmartShapeLineAction;
        public final boolean showSmartShapeRevertAction;
        public final boolean showColorPickerAction;
        /**
         * The two Event fields must not be null, because hashCode calls their hashCode without a
         * check.
         */
        public final Event<Message> showSketchCompleted;
        public final Event<kotlin.Unit> showGeomessageUpdateError;

        public ViewState(boolean showLoading,
            boolean isCreatePointMode,
            boolean enableSketching,
            Point point,
            Polyline drawing,
            Polyline smartShapeDrawing,
            int shapeFit,
            int drawingColor,
            boolean drawingFilled,
            boolean showDeleteAction,
            boolean showFillAction,
            boolean showSmartShapeCircleAction,
            boolean showSmartShapeRectangleAction,
            boolean showSmartShapeLineAction,
            boolean showSmartShapeRevertAction,
            boolean showColorPickerAction,
            Event showSketchCompleted,
            Event showGeomessageUpdateError) {
            this.showLoading = showLoading;
            this.isCreatePointMode = isCreatePointMode;
            this.enableSketching = enableSketching;
            this.point = point;
            this.drawing = drawing;
            this.smartShapeDrawing = smartShapeDrawing;
            this.shapeFit = shapeFit;
            this.drawingColor = drawingColor;
            this.drawingFilled = drawingFilled;
            this.showDeleteAction = showDeleteAction;
            this.showFillAction = showFillAction;
            this.showSmartShapeCircleAction = showSmartShapeCircleAction;
            this.showSmartShapeRectangleAction = showSmartShapeRectangleAction;
            this.showSmartShapeLineAction = showSmartShapeLineAction;
            this.showSmartShapeRevertAction = showSmartShapeRevertAction;
            this.showColorPickerAction = showColorPickerAction;
            this.showSketchCompleted = showSketchCompleted;
            this.showGeomessageUpdateError = showGeomessageUpdateError;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in declaration order with factor 31; shapeFit adds its ArrayFactory
            // ordinal, or 0 when it is 0, while equals compares the raw value, so equal states
            // still hash alike.
            int result = (this.showLoading ? 1 : 0) * 31;
            result = (result + (this.isCreatePointMode ? 1 : 0)) * 31;
            result = (result + (this.enableSketching ? 1 : 0)) * 31;
            result = (result + (this.point == null ? 0 : this.point.hashCode())) * 31;
            result = (result + (this.drawing == null ? 0 : this.drawing.hashCode())) * 31;
            result = (result + (this.smartShapeDrawing == null ? 0 : this.smartShapeDrawing.hashCode())) * 31;
            result = (result + (this.shapeFit != 0 ? ArrayFactory.ordinal(this.shapeFit) : 0)) * 31;
            result = (result + this.drawingColor) * 31;
            result = (result + (this.drawingFilled ? 1 : 0)) * 31;
            result = (result + (this.showDeleteAction ? 1 : 0)) * 31;
            result = (result + (this.showFillAction ? 1 : 0)) * 31;
            result = (result + (this.showSmartShapeCircleAction ? 1 : 0)) * 31;
            result = (result + (this.showSmartShapeRectangleAction ? 1 : 0)) * 31;
            result = (result + (this.showSmartShapeLineAction ? 1 : 0)) * 31;
            result = (result + (this.showSmartShapeRevertAction ? 1 : 0)) * 31;
            result = (result + (this.showColorPickerAction ? 1 : 0)) * 31;
            result = (this.showSketchCompleted.hashCode() + result) * 31;
            return this.showGeomessageUpdateError.hashCode() + result;
        }

        @Override
        public final String toString() {
            // shapeFit is printed as the name from ShapeNames.shapeName, not as its raw int.
            return "ViewState(showLoading=" + this.showLoading + ", isCreatePointMode=" + this.isCreatePointMode + ", enableSketching=" + this.enableSketching + ", point=" + this.point + ", drawing=" + this.drawing + ", smartShapeDrawing=" + this.smartShapeDrawing + ", shapeFit=" + ShapeNames.shapeName(this.shapeFit) + ", drawingColor=" + this.drawingColor + ", drawingFilled=" + this.drawingFilled + ", showDeleteAction=" + this.showDeleteAction + ", showFillAction=" + this.showFillAction + ", showSmartShapeCircleAction=" + this.showSmartShapeCircleAction + ", showSmartShapeRectangleAction=" + this.showSmartShapeRectangleAction + ", showSmartShapeLineAction=" + this.showSmartShapeLineAction + ", showSmartShapeRevertAction=" + this.showSmartShapeRevertAction + ", showColorPickerAction=" + this.showColorPickerAction + ", showSketchCompleted=" + this.showSketchCompleted + ", showGeomessageUpdateError=" + this.showGeomessageUpdateError + ")";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreateSketchViewModel.ViewState)) {
                return false;
            }
            CreateSketchViewModel.ViewState state = (CreateSketchViewModel.ViewState) other;
            // Geometries and events go through Objects.equals, so two null geometries count as
            // equal; every other field is compared by value.
            return this.showLoading == state.showLoading && this.isCreatePointMode == state.isCreatePointMode && this.enableSketching == state.enableSketching && Objects.equals(this.point, state.point) && Objects.equals(this.drawing, state.drawing) && Objects.equals(this.smartShapeDrawing, state.smartShapeDrawing) && this.shapeFit == state.shapeFit && this.drawingColor == state.drawingColor && this.drawingFilled == state.drawingFilled && this.showDeleteAction == state.showDeleteAction && this.showFillAction == state.showFillAction && this.showSmartShapeCircleAction == state.showSmartShapeCircleAction && this.showSmartShapeRectangleAction == state.showSmartShapeRectangleAction && this.showSmartShapeLineAction == state.showSmartShapeLineAction && this.showSmartShapeRevertAction == state.showSmartShapeRevertAction && this.showColorPickerAction == state.showColorPickerAction && Objects.equals(this.showSketchCompleted, state.showSketchCompleted) && Objects.equals(this.showGeomessageUpdateError, state.showGeomessageUpdateError);
        }

        // A set bit in mask keeps the matching field of state; isCreatePointMode falls back to false otherwise
        public static CreateSketchViewModel.ViewState copy(CreateSketchViewModel.ViewState state,
            boolean showLoading,
            boolean enableSketching,
            Point point,
            Polyline drawing,
            Polyline smartShapeDrawing,
            int shapeFit,
            int drawingColor,
            boolean drawingFilled,
            boolean showDeleteAction,
            boolean showFillAction,
            boolean showSmartShapeCircleAction,
            boolean showSmartShapeRectangleAction,
            boolean showSmartShapeLineAction,
            boolean showSmartShapeRevertAction,
            boolean showColorPickerAction,
            Event showSketchCompleted,
            Event showGeomessageUpdateError,
            int mask) {
            // Bits follow the parameter order as powers of two: 1 showLoading, 2
            // isCreatePointMode, 4 enableSketching, 8 point, 16 drawing, 32 smartShapeDrawing, 64
            // shapeFit, 128 drawingColor, 256 drawingFilled, 512 through 32768 the six action
            // flags in order, 65536 showSketchCompleted and 131072 showGeomessageUpdateError.
            if ((mask & 1) != 0) {
                showLoading = state.showLoading;
            }

            // There is no parameter for the mode, so a caller that leaves bit 2 clear switches
            // point mode off; every mask in withPoint and withPolyline sets it.
            boolean isCreatePointMode = (mask & 2) != 0 ? state.isCreatePointMode : false;

            if ((mask & 4) != 0) {
                enableSketching = state.enableSketching;
            }

            if ((mask & 8) != 0) {
                point = state.point;
            }

            if ((mask & 16) != 0) {
                drawing = state.drawing;
            }

            if ((mask & 32) != 0) {
                smartShapeDrawing = state.smartShapeDrawing;
            }

            if ((mask & 64) != 0) {
                shapeFit = state.shapeFit;
            }

            if ((mask & 128) != 0) {
                drawingColor = state.drawingColor;
            }

            if ((mask & 256) != 0) {
                drawingFilled = state.drawingFilled;
            }

            if ((mask & 512) != 0) {
                showDeleteAction = state.showDeleteAction;
            }

            if ((mask & 1024) != 0) {
                showFillAction = state.showFillAction;
            }

            if ((mask & 2048) != 0) {
                showSmartShapeCircleAction = state.showSmartShapeCircleAction;
            }

            if ((mask & 4096) != 0) {
                showSmartShapeRectangleAction = state.showSmartShapeRectangleAction;
            }

            if ((mask & 8192) != 0) {
                showSmartShapeLineAction = state.showSmartShapeLineAction;
            }

            if ((mask & 16384) != 0) {
                showSmartShapeRevertAction = state.showSmartShapeRevertAction;
            }

            if ((mask & 32768) != 0) {
                showColorPickerAction = state.showColorPickerAction;
            }

            if ((mask & 65536) != 0) {
                showSketchCompleted = state.showSketchCompleted;
            }

            if ((mask & 131072) != 0) {
                showGeomessageUpdateError = state.showGeomessageUpdateError;
            }

            return new CreateSketchViewModel.ViewState(
                showLoading,
                isCreatePointMode,
                enableSketching,
                point,
                drawing,
                smartShapeDrawing,
                shapeFit,
                drawingColor,
                drawingFilled,
                showDeleteAction,
                showFillAction,
                showSmartShapeCircleAction,
                showSmartShapeRectangleAction,
                showSmartShapeLineAction,
                showSmartShapeRevertAction,
                showColorPickerAction,
                showSketchCompleted,
                showGeomessageUpdateError);
        }
    }
}
