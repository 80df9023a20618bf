package app.layers;

import android.graphics.Point;

import async.Resumable;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.Collection;
import java.util.Set;

import app.map.MapViewWrapper;

import values.VoidValue;

public interface MapLayerManager<T> extends LayerController {
    Object syncLayers(Resumable<? super VoidValue> continuation);

    void clearSelection();

    void reset();

    Envelope getEnvelopeForLayer(String layerId);

    Object attachMap(MapViewWrapper mapViewWrapper, Resumable<? super VoidValue> continuation);

    Object addLayers(Collection<? extends T> collection, Resumable<? super VoidValue> continuation);

    void removeLayers(Collection collection);

    /**
     * Takes layer ids, not LayerItem objects, unlike the LayerController methods.
     */
    Envelope getEnvelopeForLayers(Collection<String> layerIds);

    Set<String> getVisibleLayerIds();

    Envelope getFullExtent();

    boolean isLayerVisible(String layerId);

    /**
     * point has integer coordinates, and the ids found there reach the continuation as a Set.
     */
    Object identifyLayers(MapViewWrapper mapViewWrapper, Point point, Resumable<? super Set<String>> continuation);

    void selectLayer(String layerId);
}
