package com.esri.arcgisruntime.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.util.ListChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A listenable list made without an owning wrapper (as the renderers' field lists are) reports its
 * changes with itself as the source, in the order and grouping its listeners rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenableCoreVectorListTest {

  @Test
  public void changesWithoutWrapperAreReportedWithTheListAsSource() {
    ListenableCoreVectorList<String> list =
        new ListenableCoreVectorList<>(null, new CoreVector(ElementType.STRING));
    List<ListChangedEvent<String>> events = new ArrayList<>();
    list.addListChangedListener(events::add);

    list.add("a");
    list.addAll(Arrays.asList("b", "c", "b"));
    list.removeAll(Arrays.asList("b"));

    assertEquals(Arrays.asList("a", "c"), list);
    assertEquals(3, events.size());
    assertSame(list, events.get(0).getSource());
    assertEquals(ListChangedEvent.Action.ADDED, events.get(1).getAction());
    assertEquals(1, events.get(1).getIndex());
    assertEquals(Arrays.asList("b", "c", "b"), events.get(1).getItems());
    assertEquals(ListChangedEvent.Action.REMOVED, events.get(2).getAction());
    assertEquals(-1, events.get(2).getIndex());
    assertEquals(Arrays.asList("b", "b"), events.get(2).getItems());
  }
}
