package com.esri.arcgisruntime.mapping.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.geometry.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import runtimecore.ShadowCoreGeometries;

/**
 * The drop-point tool sketches one point: each tap replaces the point, undo brings the previous
 * one back, and stopping the tool forgets the sketch (its listeners, which read the sketch's
 * geometry, hear of no change then). Before a tap, and once cleared, the sketch is
 * the empty point (the drop point then keeps the point it had).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCoreGeometries.Point.class, ShadowCoreGeometries.Geometry.class})
public class SketchEditorTest {

  @Test
  public void pointSketchKeepsTheLastTapAndUndoRestoresThePreviousOne() {
    SketchEditor editor = new SketchEditor();
    editor.start(SketchCreationMode.POINT);
    Point first = new Point(1, 2);
    Point second = new Point(3, 4);
    assertTrue(editor.getGeometry().isEmpty());

    editor.insertVertexAfterSelectedVertex(first);
    editor.insertVertexAfterSelectedVertex(second);
    assertSame(second, editor.getGeometry());

    editor.undo();
    assertSame(first, editor.getGeometry());
    assertTrue(editor.canRedo());

    editor.insertVertexAfterSelectedVertex(second);
    assertFalse(editor.canRedo());
    editor.clearGeometry();
    assertTrue(editor.getGeometry().isEmpty());
  }

  @Test
  public void stopEndsTheSketchAndItsHistory() {
    SketchEditor editor = new SketchEditor();
    editor.start(SketchCreationMode.POINT);
    editor.insertVertexAfterSelectedVertex(new Point(1, 2));
    boolean[] heard = {false};
    editor.addGeometryChangedListener(event -> heard[0] = true);

    editor.stop();

    assertFalse(heard[0]);
    assertNull(editor.getGeometry());
    assertNull(editor.getSketchCreationMode());
    assertFalse(editor.canUndo());
    editor.insertVertexAfterSelectedVertex(new Point(5, 6));
    assertNull(editor.getGeometry());
  }
}
