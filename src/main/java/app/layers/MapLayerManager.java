/*
 * Extends LayerController with operations on layers of an attached map: adding, removing and
 * syncing layers, selection, visibility queries, extents, and identifying the layers at a point.
 * Methods taking a Continuation are Kotlin suspend functions; when called from Java they return
 * either their result or the coroutine suspension marker.
 */
package app.layers;

import android.graphics.Point;

import kotlin.coroutines.Continuation;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.Collection;
import java.util.Set;

import app.map.MapViewWrapper;

import kotlin.Unit;

public interface MapLayerManager<T> extends LayerController {
    Object syncLayers(Continuation<? super Unit> continuation);

    void clearSelection();

    void reset();

    Envelope getEnvelopeForLayer(String layerId);

    Object attachMap(MapViewWrapper mapViewWrapper, Continuation<? super Unit> continuation);

    Object addLayers(Collection<? extends T> collection, Continuation<? super Unit> continuation);

    void removeLayers(Collection collection);

    Envelope getEnvelopeForLayers(Collection<String> layerIds);

    Set<String> getVisibleLayerIds();

    Envelope getFullExtent();

    boolean isLayerVisible(String layerId);

    Object identifyLayers(MapViewWrapper mapViewWrapper, Point point, Continuation<? super Set<String>> continuation);

    void selectLayer(String layerId);
}
