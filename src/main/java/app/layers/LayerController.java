/*
 * Publishes the current layers as a StateFlow and lets callers toggle each layer's visibility and
 * labels or ask for its extent.
 */
package app.layers;

import kotlinx.coroutines.flow.StateFlow;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.Collection;

public interface LayerController {
    StateFlow<Collection<LayerItem>> getLayers();
    void showLayer(LayerItem layerItem);
    void hideLayer(LayerItem layerItem);
    Envelope getLayerExtent(LayerItem layerItem);
    void hideLabels(LayerItem layerItem);
    void showLabels(LayerItem layerItem);
}
