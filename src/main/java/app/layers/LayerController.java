package app.layers;

import flow.ReadOnlyStateFlow;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.Collection;

public interface LayerController {
    /**
     * Callers get a read-only flow, so layer changes go through the other methods.
     */
    ReadOnlyStateFlow<Collection<LayerItem>> getLayers();
    void showLayer(LayerItem layerItem);
    void hideLayer(LayerItem layerItem);
    Envelope getLayerExtent(LayerItem layerItem);
    void removeLayer(LayerItem layerItem);
    void updateLayer(LayerItem layerItem);
}
