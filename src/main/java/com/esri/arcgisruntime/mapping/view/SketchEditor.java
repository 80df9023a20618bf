package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.internal.mapping.view.MapViewImpl;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds a point, polyline or polygon from vertices on a map view, with undo and redo, and draws
 * it in the view's sketch overlay with the symbols of its style.
 */
public final class SketchEditor {

  private final SketchStyle mSketchStyle = new SketchStyle();
  private final GraphicsOverlay mSketchOverlay = new GraphicsOverlay();
  private final List<Point> mVertices = new ArrayList<>();
  private final Deque<UndoStep> mUndoSteps = new ArrayDeque<>();
  private final Deque<UndoStep> mRedoSteps = new ArrayDeque<>();
  private final List<ListenerRunner<SketchGeometryChangedListener, SketchGeometryChangedEvent>> mGeometryRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<SelectedVertexChangedListener, SelectedVertexChangedEvent>> mSelectedVertexRunners =
      new CopyOnWriteArrayList<>();
  private SketchCreationMode mSketchCreationMode;
  private SketchEditConfiguration mSketchEditConfiguration;
  private int mSelectedIndex = -1;
  private MapViewImpl mMapViewImpl;

  /**
   * The vertices and the selected vertex before an edit.
   */
  private static final class UndoStep {
    final List<Point> mVertices;
    final int mSelectedIndex;

    UndoStep(List<Point> vertices, int selectedIndex) {
      mVertices = new ArrayList<>(vertices);
      mSelectedIndex = selectedIndex;
    }
  }

  /**
   * Attaches the editor to a map view, or detaches it with nulls.
   */
  public void attach(MapView mapView, MapViewImpl mapViewImpl) {
    if (mMapViewImpl != null) {
      mMapViewImpl.setSketchOverlay(null);
    }
    mMapViewImpl = mapViewImpl;
    if (mapViewImpl != null) {
      mapViewImpl.setSketchOverlay(mSketchOverlay);
    }
  }

  public SketchStyle getSketchStyle() {
    return mSketchStyle;
  }

  public SketchCreationMode getSketchCreationMode() {
    return mSketchCreationMode;
  }

  public SketchEditConfiguration getSketchEditConfiguration() {
    return mSketchEditConfiguration;
  }

  public void start(SketchCreationMode creationMode) {
    start(creationMode, new SketchEditConfiguration());
  }

  /**
   * Starts a new, empty sketch of the given kind.
   */
  public void start(SketchCreationMode creationMode, SketchEditConfiguration editConfiguration) {
    mSketchCreationMode = creationMode;
    mSketchEditConfiguration = editConfiguration;
    mUndoSteps.clear();
    mRedoSteps.clear();
    mVertices.clear();
    mSelectedIndex = -1;
    geometryChanged();
  }

  /**
   * Ends the sketch and removes it from the view. Listeners hear of no change: a stopped editor has no
   * geometry to hand them (a listener reads the sketch's geometry, MeasureView's as non-null).
   */
  public void stop() {
    mSketchCreationMode = null;
    mUndoSteps.clear();
    mRedoSteps.clear();
    mVertices.clear();
    mSelectedIndex = -1;
    mSketchOverlay.getGraphics().clear();
  }

  /**
   * Adds a vertex after the selected one, or in place of the point of a point sketch, and selects it.
   */
  public void insertVertexAfterSelectedVertex(Point point) {
    if (mSketchCreationMode == null) {
      return;
    }
    saveUndoStep();
    if (mSketchCreationMode == SketchCreationMode.POINT) {
      mVertices.clear();
      mVertices.add(point);
      mSelectedIndex = 0;
    } else {
      mSelectedIndex++;
      mVertices.add(mSelectedIndex, point);
    }
    geometryChanged();
  }

  /**
   * Selects the given vertex of the sketch, or no vertex for null.
   */
  public void setSelectedVertex(SketchVertex vertex) {
    mSelectedIndex = vertex != null ? vertex.getPointIndex() : -1;
    geometryChanged();
  }

  public SketchVertex getSelectedVertex() {
    return mSelectedIndex >= 0 ? new SketchVertex(0, mSelectedIndex, mVertices.get(mSelectedIndex)) : null;
  }

  /**
   * The sketched geometry (an empty one of the sketch's kind while a started sketch has no vertex:
   * a point sketch's is the empty point, NaN x and y), or null when no sketch is started.
   */
  public Geometry getGeometry() {
    if (mSketchCreationMode == null) {
      return null;
    }
    switch (mSketchCreationMode) {
      case POINT:
        return mVertices.isEmpty() ? new Point(Double.NaN, Double.NaN) : mVertices.get(0);
      case POLYLINE:
        return new Polyline(new PointCollection(mVertices));
      default:
        return new Polygon(new PointCollection(mVertices));
    }
  }

  public void clearGeometry() {
    if (!mVertices.isEmpty()) {
      saveUndoStep();
      mVertices.clear();
      mSelectedIndex = -1;
      geometryChanged();
    }
  }

  public boolean canUndo() {
    return !mUndoSteps.isEmpty();
  }

  public boolean canRedo() {
    return !mRedoSteps.isEmpty();
  }

  public void undo() {
    if (canUndo()) {
      mRedoSteps.push(new UndoStep(mVertices, mSelectedIndex));
      restore(mUndoSteps.pop());
    }
  }

  public void redo() {
    if (canRedo()) {
      mUndoSteps.push(new UndoStep(mVertices, mSelectedIndex));
      restore(mRedoSteps.pop());
    }
  }

  private void saveUndoStep() {
    mUndoSteps.push(new UndoStep(mVertices, mSelectedIndex));
    mRedoSteps.clear();
  }

  private void restore(UndoStep step) {
    mVertices.clear();
    mVertices.addAll(step.mVertices);
    mSelectedIndex = step.mSelectedIndex;
    geometryChanged();
  }

  public void addGeometryChangedListener(SketchGeometryChangedListener listener) {
    mGeometryRunners.add(new ListenerRunner<SketchGeometryChangedListener, SketchGeometryChangedEvent>(listener) {
      @Override
      public void onEvent(SketchGeometryChangedEvent event) {
        listener.geometryChanged(event);
      }
    });
  }

  public boolean removeGeometryChangedListener(SketchGeometryChangedListener listener) {
    return ListenerRunner.removeListener(mGeometryRunners, listener);
  }

  public void addSelectedVertexChangedListener(SelectedVertexChangedListener listener) {
    mSelectedVertexRunners.add(new ListenerRunner<SelectedVertexChangedListener, SelectedVertexChangedEvent>(listener) {
      @Override
      public void onEvent(SelectedVertexChangedEvent event) {
        listener.selectedVertexChanged(event);
      }
    });
  }

  public boolean removeSelectedVertexChangedListener(SelectedVertexChangedListener listener) {
    return ListenerRunner.removeListener(mSelectedVertexRunners, listener);
  }

  /**
   * Redraws the sketch and tells the listeners of the new geometry and selected vertex.
   */
  private void geometryChanged() {
    Geometry geometry = getGeometry();
    List<Graphic> graphics = mSketchOverlay.getGraphics();
    graphics.clear();
    if (geometry != null && mSketchCreationMode != SketchCreationMode.POINT) {
      graphics.add(new Graphic(geometry, mSketchCreationMode == SketchCreationMode.POLYGON
          ? mSketchStyle.getFillSymbol() : mSketchStyle.getLineSymbol()));
    }
    for (int i = 0; i < mVertices.size(); i++) {
      graphics.add(new Graphic(mVertices.get(i),
          i == mSelectedIndex ? mSketchStyle.getSelectedVertexSymbol() : mSketchStyle.getVertexSymbol()));
    }
    SketchGeometryChangedEvent geometryEvent = new SketchGeometryChangedEvent(this, geometry);
    for (ListenerRunner<SketchGeometryChangedListener, SketchGeometryChangedEvent> runner : mGeometryRunners) {
      runner.dispatch(geometryEvent);
    }
    SelectedVertexChangedEvent vertexEvent = new SelectedVertexChangedEvent(this, getSelectedVertex());
    for (ListenerRunner<SelectedVertexChangedListener, SelectedVertexChangedEvent> runner : mSelectedVertexRunners) {
      runner.dispatch(vertexEvent);
    }
  }
}
