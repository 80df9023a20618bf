/*
 * Shows a caller's view inside a drawn bubble whose leader points at a map location on a MapView.
 * Callout holds the state: content, a location or a GeoElement with a tap point, a Style,
 * ShowOptions and the showing flag. It drives a CalloutView that its constructor adds to the map
 * view; show stores the state, may recenter the map, then reveals the view. Each refresh flags the
 * frame for rebuild and requests layout: onMeasure sizes the content, builds the bubble path with
 * the leader on the chosen side and may move an AUTOMATIC leader to keep the bubble on the map,
 * then onLayout puts the leader tip on the location's screen point. A viewpoint listener repeats
 * this while the view is visible.
 */
package com.esri.arcgisruntime.mapping.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.mapping.view.SymbolImageLoader;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A callout for use with a MapView, which allows content (typically informational text and maybe some buttons) to be
 * associated with a point in the view.
 *
 */
public final class Callout {

    /**
     * Created once per callout and added as a child of the map view; all measuring, drawing and
     * touch handling for the bubble happen there.
     */
    private final CalloutView mCalloutView;
    /**
     * Its size, view insets, viewpoint and locationToScreen decide where the bubble goes and how
     * large it may grow.
     */
    public final MapView mapView;

    // callout properties
    public View contentView;
    /**
     * The map point the leader tip is placed on. While a GeoElement is set, refreshCallout
     * overwrites this on every refresh from computeCalloutLocation, so a direct write lasts only
     * until the next refresh.
     */
    public Point location;
    public Style style;
    /**
     * Read only when show or dismiss runs; replacing or editing it does not refresh a callout that
     * is already visible.
     */
    public ShowOptions showOptions;

    /**
     * Set in reveal and cleared in dismiss; while it is false, setContent, setLocation,
     * setGeoElement and setStyle only store their values for the next show.
     */
    public boolean showing = false;

    // this flag is for controlling if touch events are passed into the map view, or complete walled in by the
    // callout content view.
    public boolean passTouchEvents = false;

    /**
     * When non-null, location is derived from this element and mTapLocation; setLocation and
     * show(View, Point) clear both so that a plain location is kept.
     */
    private GeoElement mGeoElement;
    private Point mTapLocation;

    /**
     * Latest animated recenter request. Its done listener reveals the callout only while this
     * field still holds that same future, so a newer animated show, which replaces it, or a
     * dismiss, which nulls it, makes an older completion do nothing.
     */
    private ListenableFuture<Boolean> mFutureForMapRecenter;

    /**
     * Builds the default Style and ShowOptions from the map view's context, then adds a hidden
     * CalloutView to the map view and subscribes it to viewpoint changes, so a visible callout
     * follows pans and zooms without further calls.
     */
    public Callout(MapView mapView) {

        if (mapView == null)
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "mapView"));

        this.mapView = mapView;

        style = new Style(mapView.getContext());
        showOptions = new ShowOptions();

        mCalloutView = new CalloutView(mapView.getContext());
        mCalloutView.addViewpointListener();
        // Match-parent layout params let onLayout place the bubble anywhere inside the map view;
        // the measured size still comes from the bubble bounds set in onMeasure.
        mapView.addView(mCalloutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return contentView;
    }

    /**
     * Set only together with a tap point by setGeoElement or the three-argument show; cleared by
     * setLocation and show(View, Point).
     */
    public GeoElement getGeoElement() {

        return mGeoElement;
    }

    public Point getLocation() {

        return location;
    }

    public ShowOptions getShowOptions() {

        return showOptions;
    }

    public Style getStyle() {

        return style;
    }

    public Point getTapLocation() {

        return mTapLocation;
    }

    public boolean isPassTouchEventsToMapView() {

        return passTouchEvents;
    }

    public boolean isShowing() {

        return showing;
    }

    /**
     * Recomputes a GeoElement-based location and forces the bubble to be rebuilt at the next
     * layout, even while hidden. Style setters change the shared Style object without refreshing
     * anything, so this call is what makes such in-place edits visible.
     */
    public void refresh() {

        mCalloutView.refreshCallout();
    }

    /**
     * The view must not be null; a hidden callout only stores it, and a later show() installs it.
     */
    public void setContent(View contentView) {

        ArgumentChecks.requireNonNull(contentView, "contentView");

        this.contentView = contentView;

        if (showing) {
            // setContentView replaces the inside frame's single child and triggers a refresh, so
            // the bubble is resized for the new content.
            mCalloutView.setContentView(contentView);
        }
    }

    /**
     * Clearing the GeoElement and tap point stops refreshCallout from replacing this location with
     * a computed one.
     */
    public void setLocation(Point location) {

        ArgumentChecks.requireNonNull(location, "location");

        this.location = location;
        mGeoElement = null;
        mTapLocation = null;
        if (showing) {
            mCalloutView.refreshCallout();
        }
    }

    /**
     * tapLocation is not null-checked; it is passed unchanged to computeCalloutLocation now and
     * again on every refresh while this element is set.
     */
    public void setGeoElement(GeoElement geoElement, Point tapLocation) {

        ArgumentChecks.requireNonNull(geoElement, "geoElement");

        mGeoElement = geoElement;
        mTapLocation = tapLocation;
        location = geoElement.computeCalloutLocation(tapLocation, mapView);
        if (showing) {
            mCalloutView.refreshCallout();
        }
    }

    /**
     * CalloutView.onTouchEvent reads this on every touch, so a change takes effect with the next
     * event.
     */
    public void setPassTouchEventsToMapView(boolean passTouches) {

        this.passTouchEvents = passTouches;
    }

    /**
     * Only later show and dismiss calls read the new options; a visible callout is not changed.
     */
    public void setShowOptions(ShowOptions showOptions) {

        ArgumentChecks.requireNonNull(showOptions, "showOptions");

        this.showOptions = showOptions;
    }

    /**
     * Replacing the whole Style refreshes a visible callout, whereas editing the current Style
     * through its setters does not.
     */
    public void setStyle(Style style) {

        ArgumentChecks.requireNonNull(style, "style");

        this.style = style;
        if (showing) {
            mCalloutView.refreshCallout();
        }
    }

    /**
     * Reuses the stored content and location; a stored GeoElement is kept, so later refreshes keep
     * recomputing the location from it and its tap point.
     */
    public void show() {

        if (contentView == null || location == null)
            throw new IllegalStateException("Content and either location or GeoElement must be set " +
                    "before calling Callout.show()");

        showAtLocation(contentView, location);
    }

    /**
     * Shows at a fixed map point, dropping any GeoElement so that later refreshes keep this exact
     * point.
     */
    public void show(View contentView, Point location) {

        ArgumentChecks.requireNonNull(contentView, "contentView");
        ArgumentChecks.requireNonNull(location, "location");

        mGeoElement = null;
        mTapLocation = null;
        showAtLocation(contentView, location);
    }

    /**
     * tapLocation is not null-checked; the location is computed from the GeoElement once here and
     * again on every later refresh.
     */
    public void show(View contentView, GeoElement geoElement, Point tapLocation) {

        ArgumentChecks.requireNonNull(contentView, "contentView");
        ArgumentChecks.requireNonNull(geoElement, "geoElement");

        mGeoElement = geoElement;
        mTapLocation = tapLocation;

        // show callout at given location
        showAtLocation(contentView, geoElement.computeCalloutLocation(tapLocation, mapView));
    }

    /**
     * Stores both values and installs the content, then picks one of three reveal paths: after an
     * animated recenter completes, directly after a jump to the location at the current scale, or
     * at once when recentering is off.
     */
    private void showAtLocation(View contentView, Point location) {

        this.location = location;
        this.contentView = contentView;

        // The content is installed on every path before any recentering starts, so a reveal that
        // is still pending will show this content.
        mCalloutView.setContentView(contentView);
        if (showOptions.isRecenterMap()) {
            if (showOptions.isAnimateRecenter()) {
                // The reveal waits for this future, so showing stays false and the view stays GONE
                // until the recenter animation finishes.
                final ListenableFuture<Boolean> future = mapView.setViewpointCenterAsync(Callout.this.location);
                mFutureForMapRecenter = future;
                future.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check against the field: a later animated show has replaced it
                        // and dismiss has set it to null, so a stale completion neither reveals
                        // nor clears anything.
                        if (mFutureForMapRecenter == future) {
                            reveal();
                            mFutureForMapRecenter = null;
                        }
                    }
                });
            } else {
                // Reuses the map's current scale so only the center moves; the callout is revealed
                // straight after this call without waiting on anything.
                Viewpoint recenterViewPoint = new Viewpoint(Callout.this.location, mapView.getMapScale());
                mapView.setViewpoint(recenterViewPoint);
                reveal();
            }
        } else {
            reveal();
        }
    }

    /**
     * Makes the view visible and sets the showing flag; with animateCallout on, the bubble also
     * grows from its leader tip.
     */
    private void reveal() {

        mCalloutView.setVisibility(View.VISIBLE);
        showing = true;
        if (showOptions.isAnimateCallout()) {
            mCalloutView.showAnimated();
        }
    }

    /**
     * Tests the view's visibility, not the showing flag. A callout waiting on an animated recenter
     * is still GONE; its pending reveal is dropped. With animation, showing turns false at once,
     * while the view stays visible until the shrink ends.
     */
    public void dismiss() {

        mFutureForMapRecenter = null;
        if (mCalloutView.getVisibility() == View.VISIBLE) {
            if (showOptions.isAnimateCallout()) {
                mCalloutView.hideAnimated();
            } else {
                mCalloutView.setVisibility(View.GONE);
            }
            showing = false;
        }
    }

    /**
     * A shape drawable that draws both a filled shape (the "fill"), and an outline
     * (the "border") in a different color.
     */
    public final class BorderDrawable extends ShapeDrawable {
        private final int mBorderWidth;
        private final int mBorderColor;
        private final int mFillColor;

        /**
         * Colors are ARGB ints and the border width is in pixels, as rebuildFrame passes
         * getBorderWidthPx.
         */
        public BorderDrawable(Shape shape, int fillColor, int borderColor, int borderWidth) {
            super(shape);

            mFillColor = fillColor;
            mBorderColor = borderColor;
            mBorderWidth = borderWidth;
        }

        /**
         * Draws the same shape twice with the shared paint, the fill first so the border stroke
         * stays on top. A stroke is centered on the outline, so half of it falls outside the path,
         * which is why rebuildFrame grows the bounds by half the stroke.
         */
        @Override
        public void onDraw(Shape shape, Canvas canvas, Paint paint) {

            paint.setAntiAlias(true);

            // Draw the fill
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setColor(mFillColor);
            shape.draw(canvas, paint);

            // Draw the border
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mBorderColor);
            paint.setStrokeWidth(mBorderWidth);
            shape.draw(canvas, paint);
        }
    }

    /**
     * The root of the Callout's view hierarchy.
     */
    public final class CalloutView extends FrameLayout {

        private static final int ANIMATION_TIME = 300; // 300 ms.
        /**
         * Initial value of the stored maxima, so the first onMeasure normally finds them changed
         * and rebuilds the frame.
         */
        private static final int CONTENT_MAX_SIZE_NOT_SET = -1;
        private static final String ACTUAL_LEADER_POS_MUST_NEVER_BE_AUTOMATIC = "Actual leader position must never be AUTOMATIC";
        /**
         * Pixels the leader adds beyond the body along each axis, set in buildLeaderPath; onLayout
         * trims them from the inside frame's right and bottom.
         */
        private int mLeaderSizeX = 0;
        private int mLeaderSizeY = 0;
        /**
         * The side actually drawn. It equals the style position unless that is AUTOMATIC; then
         * updateLeaderPosition moves it, and the value survives refreshes as the starting point
         * for the next fitting pass.
         */
        private Style.LeaderPosition mActualLeaderPosition = Style.DEFAULT_LEADER_POSITION;
        /**
         * Content size seen by the last onMeasure; a different measured size forces the frame to
         * be rebuilt.
         */
        private int mContentViewWidth;
        private int mContentViewHeight;

        // We need the pixel density to do computations based the device density.
        private final float mDisplayDensity;
        private int mCurrentContentMaxWidth = CONTENT_MAX_SIZE_NOT_SET;
        private int mCurrentContentMaxHeight = CONTENT_MAX_SIZE_NOT_SET;
        /**
         * Bounds of the last built outline grown by half the border width; they give the view's
         * measured size and the extents used by getLeaderRect.
         */
        private RectF mCalloutBounds = new RectF();
        /**
         * Leader tip in this view's coordinates; onLayout puts it on the location's screen point,
         * and both scale animations pivot on it.
         */
        private PointF mAnchorPoint = new PointF(0, 0);
        private Point mOffset = new Point(0, 0);   // always (0,0)
        /**
         * True until the first rebuild and again after each refreshCallout; onMeasure rebuilds
         * while it is set and rebuildFrame clears it.
         */
        private boolean mForceRebuildFrame = true;
        private ViewpointChangedListener mViewpointChangedListener;
        /**
         * Holds the content view; onMeasure pads it and buildLeaderPath translates it off the
         * leader side.
         */
        private final FrameLayout mInsideFrame;

        @TargetApi(17)
        public CalloutView(Context context) {
            super(context);

            // Clears the will-not-draw flag so this layout goes through its own draw pass; the
            // bubble is drawn as the view's background.
            setWillNotDraw(false);

            // create a container FrameLayout inside this one, which holds the content.
            mInsideFrame = new FrameLayout(context);
            addView(mInsideFrame);

            // hide
            setVisibility(GONE);

            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            mDisplayDensity = displayMetrics.density;

            // Fixed left-to-right so that left and right in the leader geometry and the placement
            // math are never mirrored; the content gets the locale direction separately in
            // setContentLayoutDirection.
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }

        /**
         * Builds the outline for a body of w by h pixels, starting at the left end of the
         * upper-left arc and running clockwise, with the leader spliced in at
         * mActualLeaderPosition. As side effects it sets mAnchorPoint, the inside frame
         * translation and the leader size for that side. Loop index i draws the segment from
         * arcAnchors[i] to arcAnchors[i + 1]: even indices are corner arcs and odd ones straight
         * edges, which is why corner positions have even values and middle positions odd ones.
         */
        private Path buildLeaderPath(int w, int h) {

            // for this, the corner radius of the callout content view is the radius for the 90 degree arcs
            // drawn when constructing the shape.
            float rx = Callout.this.style.getCornerRadiusPx();
            float ry = Callout.this.style.getCornerRadiusPx();

            // Anchor points for four Arcs cords (ordered as in drawing direction).
            PointF[] arcAnchors = new PointF[]{
                    new PointF(0, ry), new PointF(rx, 0),
                    new PointF(w - rx, 0), new PointF(w, ry),
                    new PointF(w, h - ry), new PointF(w - rx, h),
                    new PointF(rx, h), new PointF(0, h - ry)
            };

            Path path = new Path();
            path.moveTo(arcAnchors[0].x, arcAnchors[0].y);

            // Offset of the Lead from the Center.
            // This is half the width of the base of the leader, like a right triangle.
            float leaderOffset = Callout.this.style.getLeaderWidthPx() / 2f;
            // Middle leaders stick out the full leader length, corner leaders half of it on both
            // axes, so a corner tip lies diagonally off its corner; e.g. length 24 puts the
            // upper-left tip at (-12, -12).
            float leaderOffset2 = Callout.this.style.getLeaderLengthPx();
            float leaderOffset2b = leaderOffset2 / 2;

            // Border width in pixels; the anchor terms add it, or half of it, so the tip position
            // fits the stroke-grown bounds that rebuildFrame makes.
            int BORDER_WIDTH = Callout.this.style.getBorderWidthPx();
            int HALF_BORDER_WIDTH = BORDER_WIDTH / 2;

            // now draw the leader path on the proper side
            float halfWidth = w / 2f;
            float halfheight = h / 2f;

            // Computed once per build and used only by the corner cases.
            float leaderAngle = computeLeaderAngle();
            for (int i = 0; i < 8; i++) {

                // AUTOMATIC has value 8 and never equals i; the actual position must already be
                // one of the eight concrete sides.
                if (i == mActualLeaderPosition.getValue()) {
                    switch (mActualLeaderPosition) {
                        case UPPER_LEFT_CORNER:
                            // Replaces the upper-left arc with an arc piece, a line out to the tip
                            // and a second arc piece.
                            drawCornerWithLeader2(path, arcAnchors, leaderOffset2b, w, h, leaderAngle);

                            // The tip is the outline's top-left extreme, so the anchor sits at the
                            // view's origin.
                            mAnchorPoint = new PointF(0, 0);

                            // The body starts half a leader length right of and below the view
                            // origin, so the content is shifted by that same amount.
                            setInsideFrameTranslation(leaderOffset2b, leaderOffset2b);
                            setLeaderSize(leaderOffset2b, leaderOffset2b);
                            break;

                        case UPPER_MIDDLE:
                            // Triangle on the top edge with its base leaderOffset either side of
                            // the center and its tip leaderOffset2 above; e.g. w 340, leader width
                            // 24 and length 24 give a base from 158 to 182 and a tip at (170,
                            // -24).
                            path.lineTo(halfWidth - leaderOffset, 0);
                            path.lineTo(halfWidth, -leaderOffset2);
                            path.lineTo(halfWidth + leaderOffset, 0);
                            // Finishes the top edge at the start of the upper-right arc, which the
                            // loop then draws at index 2.
                            path.lineTo(arcAnchors[2].x, arcAnchors[2].y);

                            mAnchorPoint = new PointF(halfWidth + HALF_BORDER_WIDTH, 0);

                            // The body sits below the leader, so the content moves down by the
                            // full leader length.
                            setInsideFrameTranslation(0, leaderOffset2);
                            setLeaderSize(0, leaderOffset2);
                            break;

                        case UPPER_RIGHT_CORNER:
                            drawCornerWithLeader2(path, arcAnchors, leaderOffset2b, w, h, leaderAngle);

                            // The tip lies past the right edge by half the leader length plus the
                            // border width.
                            mAnchorPoint = new PointF(w + leaderOffset2b + BORDER_WIDTH, 0);

                            setInsideFrameTranslation(0, leaderOffset2b);
                            setLeaderSize(leaderOffset2b, leaderOffset2b);
                            break;

                        // Triangle on the right edge pointing out by the full length; the body
                        // stays at the origin, so no translation is needed, but the leader adds
                        // width.
                        case RIGHT_MIDDLE:
                            path.lineTo(w, halfheight - leaderOffset);
                            path.lineTo(w + leaderOffset2, halfheight);
                            path.lineTo(w, halfheight + leaderOffset);
                            path.lineTo(arcAnchors[4].x, arcAnchors[4].y);

                            mAnchorPoint = new PointF(w + leaderOffset2 + BORDER_WIDTH, halfheight + HALF_BORDER_WIDTH);

                            setInsideFrameTranslation(0, 0);
                            setLeaderSize(leaderOffset2, 0);
                            break;

                        case LOWER_RIGHT_CORNER:
                            drawCornerWithLeader2(path, arcAnchors, leaderOffset2b, w, h, leaderAngle);

                            mAnchorPoint = new PointF(w + leaderOffset2b + BORDER_WIDTH, h + leaderOffset2b + BORDER_WIDTH);

                            setInsideFrameTranslation(0, 0);
                            setLeaderSize(leaderOffset2b, leaderOffset2b);
                            break;

                        case LOWER_MIDDLE:
                            path.lineTo(halfWidth + leaderOffset, h);
                            path.lineTo(halfWidth, h + leaderOffset2);
                            path.lineTo(halfWidth - leaderOffset, h);
                            path.lineTo(arcAnchors[6].x, arcAnchors[6].y);

                            // E.g. w 340, h 200, length 24 and border 4 give an anchor of (172,
                            // 228), below the body's center.
                            mAnchorPoint = new PointF(halfWidth + HALF_BORDER_WIDTH, h + leaderOffset2 + BORDER_WIDTH);

                            setInsideFrameTranslation(0, 0);
                            setLeaderSize(0, leaderOffset2);
                            break;

                        case LOWER_LEFT_CORNER:
                            drawCornerWithLeader2(path, arcAnchors, leaderOffset2b, w, h, leaderAngle);

                            mAnchorPoint = new PointF(0, h + leaderOffset2b + BORDER_WIDTH);

                            setInsideFrameTranslation(leaderOffset2b, 0);
                            setLeaderSize(leaderOffset2b, leaderOffset2b);
                            break;

                        // The left edge is segment 7; the line back to arcAnchors[0] completes it,
                        // so close() adds nothing for this position.
                        case LEFT_MIDDLE:
                            path.lineTo(0, halfheight + leaderOffset);
                            path.lineTo(-leaderOffset2, halfheight);
                            path.lineTo(0, halfheight - leaderOffset);
                            path.lineTo(arcAnchors[0].x, arcAnchors[0].y);

                            mAnchorPoint = new PointF(0, halfheight + HALF_BORDER_WIDTH);

                            setInsideFrameTranslation(leaderOffset2, 0);
                            setLeaderSize(leaderOffset2, 0);
                            break;

                        // The actual position starts at LOWER_MIDDLE and is only ever assigned
                        // concrete sides, so this case guards that rule.
                        case AUTOMATIC:
                            throw new IllegalStateException(ACTUAL_LEADER_POS_MUST_NEVER_BE_AUTOMATIC);
                    }
                } else {

                    // the arc anchors alternate between corner arcs and straight edges
                    if (i < 7) {
                        // Index 7 draws nothing here: when the left edge carries no leader,
                        // path.close() draws it back to arcAnchors[0].
                        int j = i + 1;
                        if (i % 2 != 0) {

                            // straight edge
                            path.lineTo(arcAnchors[j].x, arcAnchors[j].y);
                        } else {

                            // Each corner is a 90 degree sweep of an oval of 2 rx by 2 ry whose
                            // rect is derived from the two anchors; e.g. at index 0 with radius
                            // 20, anchors (0, 20) and (20, 0) give the rect (0, 0, 40, 40) swept
                            // from -180 degrees, from the left side up to the top.
                            float startAngle = 0.0f;
                            float sweepAngle = 90.0f;
                            float arcX = 0;
                            float arcY = 0;
                            float endX = 0;
                            float endY = 0;

                            float minY = Math.min(arcAnchors[i].y, arcAnchors[j].y);
                            float maxY = Math.max(arcAnchors[i].y, arcAnchors[j].y);
                            float minX = Math.min(arcAnchors[i].x, arcAnchors[j].x);
                            float maxX = Math.max(arcAnchors[i].x, arcAnchors[j].x);

                            // Android measures arc angles clockwise from the positive x axis, so
                            // -180, -90, 0 and 90 start the upper-left, upper-right, lower-right
                            // and lower-left arcs.
                            switch (i) {
                                case 0:
                                    startAngle = -180.0f;
                                    arcX = minX;
                                    arcY = minY;
                                    endX = maxX + (maxX - minX);
                                    endY = maxY + (maxY - minY);
                                    break;
                                case 2:
                                    startAngle = -90.0f;
                                    arcX = minX - (maxX - minX);
                                    arcY = minY;
                                    endX = maxX;
                                    endY = maxY + (maxY - minY);
                                    break;
                                case 4:
                                    startAngle = 0.0f;
                                    arcX = minX - (maxX - minX);
                                    arcY = minY - (maxY - minY);
                                    endX = maxX;
                                    endY = maxY;
                                    break;
                                case 6:
                                    startAngle = 90.0f;
                                    arcX = minX;
                                    arcY = minY - (maxY - minY);
                                    endX = maxX + (maxX - minX);
                                    endY = maxY;
                                    break;
                            }

                            RectF arcRect = new RectF(arcX, arcY, endX, endY);
                            // arcTo without forceMoveTo joins the current point to the arc start
                            // with a line, which keeps the outline continuous.
                            path.arcTo(arcRect, startAngle, sweepAngle);
                        }
                    }
                }
            }

            // Closing draws the left edge back to the start unless LEFT_MIDDLE already drew it.
            path.close();

            return path;
        }

        /**
         * Translates the inside frame x pixels horizontally and y pixels vertically.
         *
         * @param x The number of pixels to move the view horizontally in pixels
         * @param y The number of pixels to move the view vertically in pixels
         */
        private void setInsideFrameTranslation(float x, float y) {

            mInsideFrame.setTranslationX(x);
            mInsideFrame.setTranslationY(y);
        }

        /**
         * Draws a corner of the callout path with a leader anchored on it.
         *
         * @param path Path being built for the callout's border and filled area
         * @param arcAnchors Anchor points of the corner arcs
         * @param leaderOffset2 Distance of the leader tip from the corner, horizontally and vertically
         * @param w Width of the callout body
         * @param h Height of the callout body
         * @param leaderAngle Sweep of the arc kept on each side of the leader, in degrees
         */
        private void drawCornerWithLeader2(Path path, PointF[] arcAnchors, float leaderOffset2, int w, int h,
                                           float leaderAngle) {

            // Arc parameter default value to UL.
            float startAngle = -180.0f;
            float arcX = 0;
            float arcY = 0;
            float endX = 0;
            float endY = 0;
            float leaderX = -leaderOffset2;
            float leaderY = -leaderOffset2;

            // Corner values 0, 2, 4 and 6 index the arc's start anchor, and the next index its end
            // anchor.
            int wlp = mActualLeaderPosition.getValue();
            int nlp = mActualLeaderPosition.getValue() + 1;

            float minY = Math.min(arcAnchors[wlp].y, arcAnchors[nlp].y);
            float maxY = Math.max(arcAnchors[wlp].y, arcAnchors[nlp].y);
            float minX = Math.min(arcAnchors[wlp].x, arcAnchors[nlp].x);
            float maxX = Math.max(arcAnchors[wlp].x, arcAnchors[nlp].x);

            switch (mActualLeaderPosition) {

                case UPPER_RIGHT_CORNER:
                    startAngle = -90.0f;
                    // Uses the same oval rect as the loop's corner arc for this index, so the
                    // shortened arc follows the normal corner curve.
                    arcX = minX - (maxX - minX);
                    arcY = minY;
                    endX = maxX;
                    endY = maxY + (maxY - minY);

                    leaderY = -leaderOffset2;
                    leaderX = w + leaderOffset2;
                    break;
                case LOWER_RIGHT_CORNER:
                    startAngle = 0.0f;
                    arcX = minX - (maxX - minX);
                    arcY = minY - (maxY - minY);
                    endX = maxX;
                    endY = maxY;

                    leaderX = w + leaderOffset2;
                    leaderY = h + leaderOffset2;
                    break;
                case LOWER_LEFT_CORNER:
                    startAngle = 90.0f;
                    arcX = minX;
                    arcY = minY - (maxY - minY);
                    endX = maxX + (maxX - minX);
                    endY = maxY;

                    leaderX = -leaderOffset2;
                    leaderY = h + leaderOffset2;
                    break;
                case UPPER_LEFT_CORNER:
                    startAngle = -180.0f;
                    arcX = minX;
                    arcY = minY;
                    endX = maxX + (maxX - minX);
                    endY = maxY + (maxY - minY);

                    leaderX = -leaderOffset2;
                    leaderY = -leaderOffset2;
                    break;
                default:
                    throw new IllegalStateException("Actual leader position must be a corner in drawCornerWithLeader()");
            }

            // A non-positive angle means the leader base is at least as wide as the quarter arc,
            // so the corner becomes two straight lines through the tip, ending at the corner's end
            // anchor.
            if (leaderAngle <= 0) {
                // There's no angle, so just draw a straight line
                path.lineTo(leaderX, leaderY);
                path.lineTo(arcAnchors[nlp].x, arcAnchors[nlp].y);
            } else {
                // Draws leaderAngle degrees of the corner, then the line out to the tip, then the
                // last leaderAngle degrees, which end at the corner's end anchor; arcTo adds the
                // line from the tip to the second arc's start. E.g. upper-left with 10.6 degrees
                // sweeps -180 to -169.4, goes to the tip, then sweeps -100.6 to -90.
                RectF arcRect = new RectF(arcX, arcY, endX, endY);
                path.arcTo(arcRect, startAngle, leaderAngle);
                path.lineTo(leaderX, leaderY);

                path.arcTo(arcRect, startAngle + 90.0f - leaderAngle, leaderAngle);
            }
        }

        /**
         * If the style's leader position is AUTOMATIC, tries to move the leader so that the callout fits in the map
         * area, considering the map insets.
         *
         * @return True if the leader position has changed, False if it has not
         */
        private boolean updateLeaderPosition() {
            boolean needsRebuild = false;
            Style style = Callout.this.style;
            if (style.getLeaderPosition() != Style.LeaderPosition.AUTOMATIC) {
                return needsRebuild;
            }

            // check if leader should be placed somewhere else to make the callout contents fit the map area.
            MapView mapView = Callout.this.mapView;
            // Relies on mCalloutBounds from a rebuildFrame made with the current actual position.
            Rect leaderRect = getLeaderRect();
            // A location with no screen point leaves the position unchanged.
            android.graphics.Point calloutLocation = mapView.locationToScreen(Callout.this.location);
            if (calloutLocation == null) {
                return needsRebuild;
            }

            // Check no x extend beyond screen limits
            if (calloutLocation.x + leaderRect.right > (mapView.isViewInsetsValid()
                    ? mapView.getWidth() - SymbolImageLoader.toPixels(mDisplayDensity, mapView.getViewInsetRight())
                    : mapView.getWidth())) {
                // The bubble's right end is the location's x plus the rect's right extent,
                // compared with the map width less the right inset when insets are valid; e.g. a
                // LOWER_MIDDLE rect of (-170, -200, 170, 0) at x 1000 on a 1080 px map reaches
                // 1170, so RIGHT is tried.
                needsRebuild = setActualLeaderPosition(Direction.RIGHT, leaderRect, calloutLocation);
            } else if (calloutLocation.x + leaderRect.left < (mapView.isViewInsetsValid()
                    ? SymbolImageLoader.toPixels(mDisplayDensity, mapView.getViewInsetLeft()) : 0)) {
                // Only one horizontal side is handled per pass; the left edge is checked only when
                // the right side fits.
                needsRebuild = setActualLeaderPosition(Direction.LEFT, leaderRect, calloutLocation);
            }

            // Check no y extend beyond screen limits; if so, its result is returned
            if (calloutLocation.y + leaderRect.bottom > (mapView.isViewInsetsValid()
                    ? mapView.getHeight() - SymbolImageLoader.toPixels(mDisplayDensity, mapView.getViewInsetBottom())
                    : mapView.getHeight())) {
                // The vertical step starts from whatever position the horizontal step set, using
                // the rect computed before that change.
                return setActualLeaderPosition(Direction.DOWN, leaderRect, calloutLocation);
            } else if (calloutLocation.y + leaderRect.top < (mapView.isViewInsetsValid()
                    ? SymbolImageLoader.toPixels(mDisplayDensity, mapView.getViewInsetTop()) : 0)) {
                return setActualLeaderPosition(Direction.UP, leaderRect, calloutLocation);
            }

            return needsRebuild;
        }

        /**
         * Picks a new leader position that moves the callout away from the edge in the given direction.
         *
         * @return True if the leader position has changed, False if no other position was chosen
         */
        private boolean setActualLeaderPosition(Direction direction, Rect leaderRect, android.graphics.Point calloutLocation) {
            int mapWidth = Callout.this.mapView.getWidth();
            int mapHeight = Callout.this.mapView.getHeight();
            double calloutX = calloutLocation.x;
            double calloutY = calloutLocation.y;

            // A bubble no larger than half the map always gets a new position; a larger one moves
            // only when the location already lies past a set fraction of the map, a third, a half
            // or two thirds depending on the case.
            boolean leaderRectFitsInHorizontally = leaderRect.width() <= mapWidth / 2;
            boolean leaderRectFitsInVertically = leaderRect.height() <= mapHeight / 2;

            Style.LeaderPosition leaderPos = Style.LeaderPosition.AUTOMATIC;

            // DOWN means the bubble crosses the bottom edge, so each case moves the leader one
            // step toward the bottom, which lifts the body; positions with the leader already at
            // the bottom return false.
            switch (direction) {
                case DOWN:
                    switch (mActualLeaderPosition) {
                        case UPPER_LEFT_CORNER:
                            // E.g. on a 1920 px high map, a tall UPPER_LEFT_CORNER bubble moves to
                            // LEFT_MIDDLE only when the location's y exceeds 1920 / 3 = 640.
                            if (leaderRectFitsInVertically || calloutY > mapHeight / 3) leaderPos = Style.LeaderPosition.LEFT_MIDDLE;
                            else return false;
                            break;
                        case UPPER_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY > mapHeight / 2) leaderPos = Style.LeaderPosition.LOWER_MIDDLE;
                            else return false;
                            break;
                        case UPPER_RIGHT_CORNER:
                            if (leaderRectFitsInVertically || calloutY > mapHeight / 3) leaderPos = Style.LeaderPosition.RIGHT_MIDDLE;
                            else return false;
                            break;
                        case LEFT_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY > 2 * mapHeight / 3) leaderPos = Style.LeaderPosition.LOWER_LEFT_CORNER;
                            else return false;
                            break;
                        case RIGHT_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY > 2 * mapHeight / 3) leaderPos = Style.LeaderPosition.LOWER_RIGHT_CORNER;
                            else return false;
                            break;
                        default:
                            return false;
                    }
                    break;
                // UP moves the leader one step toward the top, which pushes the body down;
                // positions with the leader already at the top return false.
                case UP:
                    switch (mActualLeaderPosition) {
                        case LEFT_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY < mapHeight / 3) leaderPos = Style.LeaderPosition.UPPER_LEFT_CORNER;
                            else return false;
                            break;
                        case LOWER_LEFT_CORNER:
                            if (leaderRectFitsInVertically || calloutY < 2 * mapHeight / 3) leaderPos = Style.LeaderPosition.LEFT_MIDDLE;
                            else return false;
                            break;
                        case LOWER_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY < mapHeight / 2) leaderPos = Style.LeaderPosition.UPPER_MIDDLE;
                            else return false;
                            break;
                        case RIGHT_MIDDLE:
                            if (leaderRectFitsInVertically || calloutY < mapHeight / 3) leaderPos = Style.LeaderPosition.UPPER_RIGHT_CORNER;
                            else return false;
                            break;
                        case LOWER_RIGHT_CORNER:
                            if (leaderRectFitsInVertically || calloutY < 2 * mapHeight / 3) leaderPos = Style.LeaderPosition.RIGHT_MIDDLE;
                            else return false;
                            break;
                        default:
                            return false;
                    }
                    break;
                // LEFT moves the leader one step toward the left so the body shifts right; the
                // three left-side positions return false.
                case LEFT:
                    switch (mActualLeaderPosition) {
                        case UPPER_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX < mapWidth / 3) leaderPos = Style.LeaderPosition.UPPER_LEFT_CORNER;
                            else return false;
                            break;
                        case UPPER_RIGHT_CORNER:
                            if (leaderRectFitsInHorizontally || calloutX < 2 * mapWidth / 3) leaderPos = Style.LeaderPosition.UPPER_MIDDLE;
                            else return false;
                            break;
                        case RIGHT_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX < mapWidth / 2) leaderPos = Style.LeaderPosition.LEFT_MIDDLE;
                            else return false;
                            break;
                        case LOWER_RIGHT_CORNER:
                            if (leaderRectFitsInHorizontally || calloutX < 2 * mapWidth / 3) leaderPos = Style.LeaderPosition.LOWER_MIDDLE;
                            else return false;
                            break;
                        case LOWER_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX < mapWidth / 3) leaderPos = Style.LeaderPosition.LOWER_LEFT_CORNER;
                            else return false;
                            break;
                        default:
                            return false;
                    }
                    break;
                // RIGHT moves the leader one step toward the right so the body shifts left; the
                // three right-side positions return false.
                case RIGHT:
                    switch (mActualLeaderPosition) {
                        case UPPER_LEFT_CORNER:
                            if (leaderRectFitsInHorizontally || calloutX > mapWidth / 3) leaderPos = Style.LeaderPosition.UPPER_MIDDLE;
                            else return false;
                            break;
                        case LEFT_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX > mapWidth / 2) leaderPos = Style.LeaderPosition.RIGHT_MIDDLE;
                            else return false;
                            break;
                        case LOWER_LEFT_CORNER:
                            if (leaderRectFitsInHorizontally || calloutX > mapWidth / 3) leaderPos = Style.LeaderPosition.LOWER_MIDDLE;
                            else return false;
                            break;
                        case UPPER_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX > 2 * mapWidth / 3) leaderPos = Style.LeaderPosition.UPPER_RIGHT_CORNER;
                            else return false;
                            break;
                        case LOWER_MIDDLE:
                            if (leaderRectFitsInHorizontally || calloutX > 2 * mapWidth / 3) leaderPos = Style.LeaderPosition.LOWER_RIGHT_CORNER;
                            else return false;
                            break;
                        default:
                            return false;
                    }
                    break;
            }

            // Each case that reaches here maps to a different concrete position, so true always
            // means the frame needs rebuilding.
            setActualLeaderPosition(leaderPos);
            return true;

        }

        private boolean setActualLeaderPosition(Style.LeaderPosition actualLeaderPos) {
            mActualLeaderPosition = actualLeaderPos;
            return true;
        }

        /**
         * Rebuilds the callout's background shape from the content size and the style.
         */
        @TargetApi(16)
        private void rebuildFrame() {

            // Limit the callout to the maximum content size plus the corner insets.
            int maxContentWidth = getMaxContentWidth();
            int maxContentHeight = getMaxContentHeight();
            // The corner radius also serves as the minimum inside padding on each side of the
            // content.
            int calloutContentMinInsidePadding = Callout.this.style.getCornerRadiusPx();

            maxContentWidth += 2 * calloutContentMinInsidePadding;
            maxContentHeight += 2 * calloutContentMinInsidePadding;

            // Starts from the style minimum, capped by the maximum; e.g. a 44 px minimum and a
            // 1004 px maximum give 44.
            int calloutViewWidth = Math.min(Callout.this.style.getMinWidthPx(), maxContentWidth);
            int calloutViewHeight = Math.min(Callout.this.style.getMinHeightPx(), maxContentHeight);

            // Then grow to the content, if there is more room than the minimum.
            if (Callout.this.contentView != null) {

                // Only use the measured size once the content has been measured.
                if (Callout.this.contentView.getMeasuredWidth() != 0) {
                    // E.g. content 300 px wide with radius 20 px gives min(340, 1004) = 340, then
                    // max(340, 44) = 340. Content measured at 0 keeps the minimum.
                    calloutViewWidth = Math.max(Math.min(Callout.this.contentView.getMeasuredWidth() + 2 * calloutContentMinInsidePadding, maxContentWidth), calloutViewWidth);
                }

                if (Callout.this.contentView.getMeasuredHeight() != 0) {
                    calloutViewHeight = Math.max(Math.min(Callout.this.contentView.getMeasuredHeight() + 2 * calloutContentMinInsidePadding, maxContentHeight), calloutViewHeight);
                }
            }

            // Also sets the anchor point, inside frame translation and leader size for the actual
            // position.
            Path path = buildLeaderPath(calloutViewWidth, calloutViewHeight);
            // Bounds of the whole outline with the leader included; the leader tip can lie at
            // negative coordinates.
            path.computeBounds(mCalloutBounds, true);

            // Grow the bounds by half the stroke so the border is not clipped.
            int calloutViewStroke = Callout.this.style.getBorderWidthPx();
            int halfStroke = calloutViewStroke / 2;
            mCalloutBounds.inset(-halfStroke, -halfStroke);

            // Set the top left corner to "zero".
            path.offset(-mCalloutBounds.left, -mCalloutBounds.top);
            // The shape's standard size equals the bounds, and onMeasure sizes the view to those
            // bounds, so the path is drawn at its built scale.
            PathShape pathShape = new PathShape(path, mCalloutBounds.width(), mCalloutBounds.height());

            // Apply the new background.
            setBackground(new BorderDrawable(pathShape, Callout.this.style.getBackgroundColor(), Callout
                    .this.style.getBorderColor(), calloutViewStroke));

            // Set that we no longer need to rebuild the frame.
            mForceRebuildFrame = false;
        }

        /**
         * Truncates to whole pixels; e.g. half of a 25 px leader length, 12.5, becomes 12.
         */
        private void setLeaderSize(float leaderSizeX, float leaderSizeY) {
            mLeaderSizeX = (int)leaderSizeX;
            mLeaderSizeY = (int)leaderSizeY;
        }

        /**
         * Measures the content view with at-most specs for the given maximum size.
         */
        private void measureContent(int maxWidth, int maxHeight) {
            if (Callout.this.contentView != null) {
                int widthMs = maxWidth;
                int heightMs = maxHeight;
                // AT_MOST lets wrap-content views take less than the limit but never more; with no
                // content nothing is measured.
                int childWidthSpec = MeasureSpec.makeMeasureSpec(widthMs, MeasureSpec.AT_MOST);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(heightMs, MeasureSpec.AT_MOST);

                Callout.this.contentView.measure(childWidthSpec, childHeightSpec);
            }
        }

        @TargetApi(17)
        private void setContentLayoutDirection(View view) {
            // The content follows the layout direction of the locale.
            if (view != null) {
                view.setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
            }
        }

        /**
         * Returns the angle in degrees of the corner arc kept on each side of a corner leader. The leader takes its
         * share of the corner's 90 degree arc according to the leader width and the corner radius.
         *
         * @return The angle in degrees; may be <= 0, in which case straight lines are drawn instead of arcs.
         */
        private float computeLeaderAngle() {
            float defaultLeaderAngle = 90;
            // Length of a quarter circle of the corner radius, e.g. pi * 20 / 2, about 31.4 px.
            float arcOverRadiusLength = (float)Math.PI * Callout.this.style.getCornerRadiusPx() / 2f;
            float offsetFromLocationInPixels = Callout.this.style.getLeaderWidthPx();
            // Converts the leader base width into degrees of that arc: 24 px of 31.4 px is about
            // 68.8 degrees.
            float offsetInDeg = offsetFromLocationInPixels * defaultLeaderAngle / arcOverRadiusLength;
            // Half of what is left goes on each side: (90 - 68.8) / 2 is about 10.6 degrees. With
            // a radius of 0 and a positive width the float division gives infinity and the result
            // is negative infinity, so straight lines are drawn.
            float leaderSideAngle = (defaultLeaderAngle - offsetInDeg) / 2;

            return leaderSideAngle;
        }

        /**
         * Largest content height: the map view's height, or the display height before layout, less
         * the vertical insets when valid, less the border, two corner radii and three leader
         * lengths; a positive style maximum less the same allowance wins when it is smaller.
         */
        private int getMaxContentHeight() {
            int mapViewHeight = Callout.this.mapView.getHeight();
            if (mapViewHeight == 0) {
                // if not yet laid out, use the screen height
                mapViewHeight = SymbolImageLoader.getDisplayMetrics(this.getContext()).heightPixels;
            }
            if (Callout.this.mapView.isViewInsetsValid()) {
                mapViewHeight -= SymbolImageLoader.toPixels(mDisplayDensity, Callout.this.mapView.getViewInsetTop() + Callout.this.mapView.getViewInsetBottom());
            }

            // Calculate max height avoiding exceeding screen, corners, and leaders
            int lowerContentMax = mapViewHeight - Callout.this.style.getBorderWidthPx() - (2 * Callout.this.style.getCornerRadiusPx()) - (3 * Callout.this.style.getLeaderLengthPx());

            // clamp it to the desired maximum height, if that value is lower
            int upperContentMax = Callout.this.style.getMaxHeightPx() - Callout.this.style.getBorderWidthPx() - (2 * Callout.this.style.getCornerRadiusPx()) - (3 * Callout.this.style.getLeaderLengthPx());

            // A style maximum of 0 gives a negative upper bound that the > 0 test ignores, so 0
            // means no limit. E.g. map 1920 px, border 4, radius 20 and leader 24 give 1920 - 4 -
            // 40 - 72 = 1804.
            int maxHeight = lowerContentMax;
            if (upperContentMax > 0 && upperContentMax < lowerContentMax) {
                maxHeight = upperContentMax;
            }

            return maxHeight;
        }

        /**
         * Same rule as getMaxContentHeight along the horizontal axis, using the left and right
         * insets.
         */
        private int getMaxContentWidth() {
            int mapViewWidth = Callout.this.mapView.getWidth();
            if (mapViewWidth == 0) {
                // if not yet laid out, use the screen width
                mapViewWidth = SymbolImageLoader.getDisplayMetrics(this.getContext()).widthPixels;
            }
            if (Callout.this.mapView.isViewInsetsValid()) {
                mapViewWidth -= SymbolImageLoader.toPixels(mDisplayDensity, Callout.this.mapView.getViewInsetLeft() + Callout.this.mapView.getViewInsetRight());
            }

            // Calculate max width avoiding exceeding screen, corners, and leaders
            int lowerContentMax = mapViewWidth - Callout.this.style.getBorderWidthPx() - (2 * Callout.this.style.getCornerRadiusPx()) - (3 * Callout.this.style.getLeaderLengthPx());

            // clamp to the desired maximum width, if that value is lower
            int upperContentMax = Callout.this.style.getMaxWidthPx() - Callout.this.style.getBorderWidthPx() - (2 * Callout.this.style.getCornerRadiusPx()) - (3 * Callout.this.style.getLeaderLengthPx());

            int maxWidth = lowerContentMax;
            // E.g. a 1080 px map gives 964 px; a style maximum of 600 px gives 600 - 116 = 484,
            // which is smaller and wins.
            if (upperContentMax > 0 && upperContentMax < lowerContentMax) {
                maxWidth = upperContentMax;
            }

            return maxWidth;
        }

        /**
         * Extent of the bubble relative to the leader tip's screen point, taken from the last
         * built bounds; e.g. LOWER_MIDDLE with 340 by 200 bounds gives (-170, -200, 170, 0), a
         * bubble centered above the point.
         */
        private Rect getLeaderRect() {
            Rect rect = new Rect();
            switch (mActualLeaderPosition) {
                case AUTOMATIC:
                    throw new IllegalStateException(ACTUAL_LEADER_POS_MUST_NEVER_BE_AUTOMATIC);
                case UPPER_LEFT_CORNER:
                    rect = new Rect(0, 0, (int)mCalloutBounds.width(), (int)mCalloutBounds.height());
                    break;
                case UPPER_MIDDLE:
                    rect = new Rect(-(int)mCalloutBounds.width() / 2, 0, (int)mCalloutBounds.width() / 2, (int)mCalloutBounds.height());
                    break;
                case UPPER_RIGHT_CORNER:
                    rect = new Rect(-(int)mCalloutBounds.width(), 0, 0, (int)mCalloutBounds.height());
                    break;
                case RIGHT_MIDDLE:
                    rect = new Rect(-(int)mCalloutBounds.width(), -(int)mCalloutBounds.height() / 2, 0, (int)(mCalloutBounds.height() / 2f));
                    break;
                case LOWER_RIGHT_CORNER:
                    rect = new Rect(-(int)mCalloutBounds.width(), -(int)mCalloutBounds.height(), 0, 0);
                    break;
                case LOWER_MIDDLE:
                    rect = new Rect(-(int)mCalloutBounds.width() / 2, -(int)mCalloutBounds.height(), (int)mCalloutBounds.width() / 2, 0);
                    break;
                case LOWER_LEFT_CORNER:
                    rect = new Rect(0, -(int)mCalloutBounds.height(), (int)mCalloutBounds.width(), 0);
                    break;
                case LEFT_MIDDLE:
                    rect = new Rect(0, -(int)mCalloutBounds.height() / 2, (int)mCalloutBounds.width(), (int)(mCalloutBounds.height() / 2f));
                    break;
            }
            return rect;
        }

        /**
         * The inside frame holds only the current content: it is emptied first, then the view is
         * added as wrap-content. Android's addView rejects a view that already has another parent.
         */
        public void setContentView(View view) {
            mInsideFrame.removeAllViews();

            mInsideFrame.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            setContentLayoutDirection(view);
            // Flags a rebuild at the next layout so the bubble fits the new content.
            refreshCallout();
        }

        /**
         * Hides the callout animated, shrinking it towards its anchor point.
         *
         */
        public void hideAnimated() {
            // Shrinks all the way to zero so the bubble vanishes into its tip.
            float cutoffScale = 0f;

            // Scale around the anchor point.
            setPivotX(mAnchorPoint.x);
            setPivotY(mAnchorPoint.y);

            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, cutoffScale),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, cutoffScale));

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restoring full scale after hiding means a later show without animation is
                    // not stuck at zero size.
                    CalloutView.this.setVisibility(View.GONE);
                    CalloutView.this.setScaleX(1f);
                    CalloutView.this.setScaleY(1f);
                }
            });

            animator.setDuration(ANIMATION_TIME).start();
        }

        /**
         * Shows the callout animated, growing it from its anchor point.
         *
         */
        public void showAnimated() {
            // Render the callout on a hardware layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Draws the hardware layer now, before the animation starts.
            buildLayer();

            // Rebuild the frame, as the content may have changed size since the callout was last shown.
            int maxContentWidth = getMaxContentWidth();
            int maxContentHeight = getMaxContentHeight();
            // Measuring and rebuilding before setting the pivot makes mAnchorPoint match the
            // current content and leader side.
            measureContent(maxContentWidth, maxContentHeight);

            rebuildFrame();

            // Scale around the anchor point.
            setPivotX(mAnchorPoint.x);
            setPivotY(mAnchorPoint.y);

            // Scales from 0 to 1 over 300 ms; the layer type stays hardware afterwards.
            ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
                    .setDuration(ANIMATION_TIME)
                    .start();
        }

        /**
         * Called from Callout's constructor. On each viewpoint change a visible callout is
         * refreshed, so it follows pans and zooms and may pick a new AUTOMATIC side; a hidden one
         * is left alone.
         */
        public void addViewpointListener() {
            mViewpointChangedListener = new ViewpointChangedListener() {

                @Override
                public void viewpointChanged(ViewpointChangedEvent evt) {

                    // Refresh the callout so that it redraws if necessary
                    if (getVisibility() == View.VISIBLE) {
                        refreshCallout();
                    }
                }
            };

            Callout.this.mapView.addViewpointChangedListener(mViewpointChangedListener);
        }

        /**
         * Draws nothing itself: it updates a GeoElement-based location, syncs a non-AUTOMATIC
         * leader side, flags the frame for rebuild and requests layout, so that onMeasure and
         * onLayout do the work.
         */
        public void refreshCallout() {
            if (Callout.this.mGeoElement != null) {
                // must update the callout's location whenever we recalculate the frame
                Callout.this.location = Callout.this.mGeoElement.computeCalloutLocation(Callout.this.mTapLocation,
                        Callout.this.mapView);
            }

            // Reset the actual leader position to be the same as the explicit leader position if the explicit leader
            // position is not AUTOMATIC
            if (Callout.this.style.getLeaderPosition() != Style.LeaderPosition.AUTOMATIC) {
                // With AUTOMATIC the last actual side is kept, so fitting starts from where the
                // bubble was before.
                mActualLeaderPosition = Callout.this.style.getLeaderPosition();
            }
            mForceRebuildFrame = true;
            requestLayout();
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // Shrink the inside frame by the leader size
            mInsideFrame.layout(l, t, r - mLeaderSizeX, b - mLeaderSizeY);
            // Without a location the children are laid out in place and the bubble is not moved.
            if (Callout.this.location == null) {
                super.onLayout(changed, l, t, r, b);
                return;
            }

            // When the location has no screen point, both offsets stay 0 and the bubble is laid
            // out without moving.
            android.graphics.Point poi = Callout.this.mapView.locationToScreen(Callout.this.location);

            int calloutLeft = 0;
            int calloutTop = 0;
            if (poi != null) {
                // Subtracting the tip position puts the tip on the point; e.g. a point at (500,
                // 800) with the tip at (172, 228) gives a top-left of (328, 572).
                calloutLeft = (int)(poi.x - mAnchorPoint.x - mOffset.getX());
                calloutTop = (int)(poi.y - mAnchorPoint.y - mOffset.getY());
            }

            // Place the callout so that its anchor point is on the location's screen point.
            offsetLeftAndRight(calloutLeft);
            offsetTopAndBottom(calloutTop);
            super.onLayout(true, calloutLeft, calloutTop, calloutLeft + r, calloutTop + b);
        }

        /**
         * The steps run in a fixed order: padding, content measure, change detection, then a
         * rebuild. updateLeaderPosition reads the bounds from that first rebuild, and a second
         * rebuild draws the new side. The measured size is the bubble bounds, not the match-parent
         * size.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Lets FrameLayout measure the children with the incoming specs first; the content is
            // measured again below with the callout's own limits.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            boolean forceRebuild = mForceRebuildFrame;

            // Inset the content by the corner radius and half the border.
            int minimumInternalPadding = Callout.this.style.getCornerRadiusPx() + style.getBorderWidthPx() / 2;
            mInsideFrame.setPadding(minimumInternalPadding,
                    minimumInternalPadding,
                    minimumInternalPadding,
                    minimumInternalPadding);

            // Check the last known width and height.
            int maxWidth = getMaxContentWidth();
            int maxHeight = getMaxContentHeight();

            // Measure the content within the maximum size.
            measureContent(maxWidth, maxHeight);

            // We need to rebuild the frame when ever the last know maximum width & height changes.
            if (maxWidth != mCurrentContentMaxWidth || maxHeight != mCurrentContentMaxHeight) {
                mCurrentContentMaxWidth = maxWidth;
                mCurrentContentMaxHeight = maxHeight;
                forceRebuild = true;
            }

            // If something has changed on the content view, always rebuild the frame.
            if (Callout.this.contentView != null) {
                int width = Callout.this.contentView.getMeasuredWidth();
                int height = Callout.this.contentView.getMeasuredHeight();
                // Catches content that changed size without a refresh, for example after its text
                // changed.
                if (width != mContentViewWidth || height != mContentViewHeight) {
                    forceRebuild = true;
                    mContentViewWidth = width;
                    mContentViewHeight = height;
                }
            }

            if (forceRebuild) {
                rebuildFrame();
                // Start by trying with the explicit leader position, and change it if it can't fit the map area
                if (updateLeaderPosition()) {
                    rebuildFrame();
                }
            }

            // Truncates the float bounds to whole pixels; the view is as large as the outline,
            // leader included.
            setMeasuredDimension((int)mCalloutBounds.width(), (int)mCalloutBounds.height());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true consumes touches that reach the bubble, so the map view's own handler
            // does not get them; when passTouchEvents is set, returning false lets them fall
            // through to the parent.
            return !Callout.this.passTouchEvents;
        }

    }

    /**
     * Directions in which the callout can extend beyond the map area.
     */
    public enum Direction {
        /**
         * Each constant names the map edge that the bubble crosses; setActualLeaderPosition moves
         * the leader toward that edge.
         */
        DOWN,
        UP,
        LEFT,
        RIGHT
    }

    /**
     * Gives information about how to show the callout
     */
    public static final class ShowOptions {

        /**
         * The default has no animation and no recentering, so show reveals the callout at once.
         */
        public ShowOptions() {

            this(false, false, false);
        }

        /**
         * animateRecenter is read only when recenterMap is true.
         */
        public ShowOptions(boolean animateCallout, boolean recenterMap, boolean animateRecenter) {

            mAnimateCallout = animateCallout;
            mRecenterMap = recenterMap;
            mAnimateRecenter = animateRecenter;
        }

        /**
         * Callout keeps a reference to this object, so setter calls on it affect the next show or
         * dismiss without calling setShowOptions again.
         */
        private boolean mAnimateCallout;
        private boolean mAnimateRecenter;
        private boolean mRecenterMap;

        public boolean isAnimateCallout() {

            return mAnimateCallout;
        }

        public boolean isAnimateRecenter() {

            return mAnimateRecenter;
        }

        public boolean isRecenterMap() {

            return mRecenterMap;
        }

        public void setAnimateCallout(boolean animateCallout) {

            mAnimateCallout = animateCallout;
        }

        public void setAnimateRecenter(boolean animateRecenter) {

            mAnimateRecenter = animateRecenter;
        }

        public void setRecenterMap(boolean recenterMap) {

            mRecenterMap = recenterMap;
        }
    }

    /**
     * Defines the style attributes for the callout.
     */
    public static final class Style {

        private static final int DEFAULT_MAX_SIZE = 0; // 0 means no limit
        private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
        private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
        /**
         * The sizes here are in dips; the Px getters scale them by the display density.
         */
        private static final int DEFAULT_BORDER_WIDTH = 2;
        private static final int DEFAULT_CORNER_RADIUS = 10;
        private static final int DEFAULT_LEADER_LENGTH = 12;
        private static final int DEFAULT_LEADER_WIDTH = 12;
        /**
         * Also CalloutView's initial actual leader position.
         */
        public static final LeaderPosition DEFAULT_LEADER_POSITION = LeaderPosition.LOWER_MIDDLE;

        private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
        private int mBorderColor = DEFAULT_BORDER_COLOR;
        private int mBorderWidth = DEFAULT_BORDER_WIDTH;
        private int mCornerRadius = DEFAULT_CORNER_RADIUS;
        private int mMaxHeight = DEFAULT_MAX_SIZE;
        private int mMaxWidth = DEFAULT_MAX_SIZE;
        /**
         * For the minimums, 0 falls back to the border-plus-corners floor in getMinHeight and
         * getMinWidth.
         */
        private int mMinHeight = DEFAULT_MAX_SIZE;
        private int mMinWidth = DEFAULT_MAX_SIZE;
        private int mLeaderLength = DEFAULT_LEADER_LENGTH;
        private LeaderPosition mLeaderPosition = DEFAULT_LEADER_POSITION;
        private int mLeaderWidth = DEFAULT_LEADER_WIDTH;

        /**
         * Lesser display dimension in dips, read once; it caps every clamped dimension.
         */
        private final float mDisplayLesserDimensionDips;
        private final float mDisplayDensity;

        /**
         * Reads the density and display size once, so this Style keeps those values for as long as
         * it lives.
         */
        public Style(Context context) {

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            mDisplayDensity = displayMetrics.density;
            mDisplayLesserDimensionDips = SymbolImageLoader.getLesserDimensionDips(context);
        }

        /**
         * Reads the attributes of the first calloutStyle element in an XML resource; a missing
         * resource or a document without that element keeps the defaults. Attributes are read with
         * no namespace, so they must be unprefixed, and they go through the setters, so clamping
         * applies.
         */
        public Style(Context context, int resourceId) {

            this(context);

            XmlResourceParser parser = null;
            int type = XmlPullParser.END_DOCUMENT;
            try {
                parser = context.getResources().getXml(resourceId);
                // Advances until the calloutStyle start tag, leaving the parser on it so
                // asAttributeSet reads that element's attributes.
                do {
                    type = parser.next();
                } while (type != XmlPullParser.END_DOCUMENT && !(type == XmlPullParser.START_TAG && parser.getName()
                        .equals("calloutStyle")));
            } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
                // keep the default style
            }

            if (type != XmlPullParser.END_DOCUMENT) {
                AttributeSet attrs = Xml.asAttributeSet(parser);
                // Each attribute falls back to its default when absent.
                setBackgroundColor(getColorAttribute(context, attrs, "backgroundColor", DEFAULT_BACKGROUND_COLOR));
                setBorderColor(getColorAttribute(context, attrs, "borderColor", DEFAULT_BORDER_COLOR));
                setBorderWidth(attrs.getAttributeIntValue(null, "borderWidth", DEFAULT_BORDER_WIDTH));
                setCornerRadius(attrs.getAttributeIntValue(null, "cornerRadius", DEFAULT_CORNER_RADIUS));
                setMaxHeight(attrs.getAttributeIntValue(null, "maxHeight", DEFAULT_MAX_SIZE));
                setMaxWidth(attrs.getAttributeIntValue(null, "maxWidth", DEFAULT_MAX_SIZE));
                setMinHeight(attrs.getAttributeIntValue(null, "minHeight", DEFAULT_MAX_SIZE));
                setMinWidth(attrs.getAttributeIntValue(null, "minWidth", DEFAULT_MAX_SIZE));
                setLeaderLength(attrs.getAttributeIntValue(null, "leaderLength", DEFAULT_LEADER_LENGTH));
                setLeaderWidth(attrs.getAttributeIntValue(null, "leaderWidth", DEFAULT_LEADER_WIDTH));

                // An unknown or missing name gives LOWER_MIDDLE.
                setLeaderPosition(getLeaderPositionAttribute(attrs));
            }

            // The parser is closed whether or not the tag was found.
            if (parser != null) {
                parser.close();
            }
        }

        /**
         * Clamps a dimension in dips to between 0 and a quarter of the display's lesser dimension.
         */
        private int clampDimension(int size) {
            // E.g. a 360 dip lesser dimension caps values at 90, so a corner radius of 200 becomes
            // 90 and -5 becomes 0.
            if (size < 0) {
                return 0;
            }

            // None of the radius/length values should be longer than a quarter of the screen.
            return Math.min(size, (int)(mDisplayLesserDimensionDips / 4f));
        }

        /**
         * Tries the attribute as a resource reference first, then as an integer; a resolved color
         * of 0 counts the same as no resource, so the integer reading is used then too.
         */
        private int getColorAttribute(Context context, AttributeSet attrs, String name, int value) {
            // Try getting a color resource
            int id = attrs.getAttributeResourceValue(null, name, -1);
            int color = 0;
            if (id >= 0) {
                try {
                    color = context.getResources().getColor(id);
                } catch (Resources.NotFoundException e) {
                    /* fall back to the integer value below */}
            }

            if (color == 0) {
                // Just get the integer value if things don't work
                color = attrs.getAttributeIntValue(null, name, value);
            }

            return color;
        }

        /**
         * The enum name must match exactly, case included; AUTOMATIC is accepted.
         */
        private LeaderPosition getLeaderPositionAttribute(AttributeSet attrs) {
            LeaderPosition position = DEFAULT_LEADER_POSITION;
            String str = attrs.getAttributeValue(null, "leaderPosition");
            if (str != null) {
                try {
                    position = LeaderPosition.valueOf(str);
                } catch (IllegalArgumentException e) {
                    // default to LOWER_MIDDLE if name is not found
                }
            }

            return position;
        }

        /**
         * Converted on every call from the stored dip value with the density read at construction.
         */
        public int getBorderWidthPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity, mBorderWidth);
        }

        public int getCornerRadiusPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity, mCornerRadius);
        }

        public int getLeaderLengthPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity,mLeaderLength);
        }

        public int getLeaderWidthPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity, mLeaderWidth);
        }

        public int getMaxHeightPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity, mMaxHeight);
        }

        public int getMaxWidthPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity,mMaxWidth);
        }

        /**
         * Goes through getMinHeight, so the border-plus-corners floor applies before the
         * conversion.
         */
        public int getMinHeightPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity,getMinHeight());
        }

        public int getBackgroundColor() {

            return mBackgroundColor;
        }

        public int getBorderColor() {

            return mBorderColor;
        }

        public int getBorderWidth() {

            return mBorderWidth;
        }

        public int getCornerRadius() {

            return mCornerRadius;
        }

        public int getLeaderLength() {

            return mLeaderLength;
        }

        public LeaderPosition getLeaderPosition() {

            return mLeaderPosition;
        }

        public int getLeaderWidth() {

            return mLeaderWidth;
        }

        public int getMaxHeight() {

            return mMaxHeight;
        }

        public int getMaxWidth() {

            return mMaxWidth;
        }

        /**
         * E.g. a border of 2 and a radius of 10 give a floor of 22 dips, so a minimum of 0 becomes
         * 22.
         */
        public int getMinHeight() {

            // At least big enough for both corners and the border.
            return Math.max(mMinHeight, mBorderWidth + (mCornerRadius * 2));
        }

        /**
         * Same floor as getMinHeight, applied to the width.
         */
        public int getMinWidth() {

            return Math.max(mMinWidth, mBorderWidth + (mCornerRadius * 2));
        }

        public int getMinWidthPx() {

            return SymbolImageLoader.toPixels(mDisplayDensity, getMinWidth());
        }

        public void setBackgroundColor(int backgroundColor) {

            mBackgroundColor = backgroundColor;
        }

        public void setBorderColor(int borderColor) {

            mBorderColor = borderColor;
        }

        /**
         * Clamped to the range from 0 to a quarter of the lesser display dimension.
         */
        public void setBorderWidth(int borderWidth) {

            mBorderWidth = clampDimension(borderWidth);
        }

        public void setCornerRadius(int cornerRadius) {

            mCornerRadius = clampDimension(cornerRadius);
        }

        public void setLeaderLength(int leaderLength) {

            mLeaderLength = clampDimension(leaderLength);
        }

        /**
         * AUTOMATIC lets CalloutView choose the side; any other value is used as it stands on the
         * next refresh.
         */
        public void setLeaderPosition(LeaderPosition leaderPosition) {

            mLeaderPosition = leaderPosition;
        }

        public void setLeaderWidth(int leaderWidth) {

            mLeaderWidth = clampDimension(leaderWidth);
        }

        /**
         * A negative value becomes 0, meaning no limit; there is no upper clamp.
         */
        public void setMaxHeight(int maxHeight) {

            mMaxHeight = maxHeight < 0 ? 0 : maxHeight;
        }

        public void setMaxWidth(int maxWidth) {

            mMaxWidth = maxWidth < 0 ? 0 : maxWidth;
        }

        /**
         * A negative value becomes 0, and getMinHeight then applies its floor.
         */
        public void setMinHeight(int minHeight) {

            mMinHeight = minHeight < 0 ? 0 : minHeight;
        }

        public void setMinWidth(int minWidth) {

            mMinWidth = minWidth < 0 ? 0 : minWidth;
        }

        /**
         * Values 0 to 7 run clockwise from the upper-left corner and equal the index of the
         * outline segment that carries the leader in buildLeaderPath, so corners are even and
         * middles odd; AUTOMATIC is 8 and is only a style setting.
         */
        public enum LeaderPosition {
            UPPER_LEFT_CORNER(0),
            UPPER_MIDDLE(1),
            UPPER_RIGHT_CORNER(2),
            RIGHT_MIDDLE(3),
            LOWER_RIGHT_CORNER(4),
            LOWER_MIDDLE(5),
            LOWER_LEFT_CORNER(6),
            LEFT_MIDDLE(7),
            AUTOMATIC(8);

            private int mValue;

            private LeaderPosition(int value) {
                mValue = value;
            }

            /**
             * Used both as the loop index match in buildLeaderPath and as an index into arcAnchors
             * in drawCornerWithLeader2.
             */
            public int getValue() {
                return mValue;
            }
        }
    }
}
