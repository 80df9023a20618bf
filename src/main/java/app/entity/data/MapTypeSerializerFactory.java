package app.entity.data;

import gd.x_2;

import java.lang.annotation.Annotation;

public final class MapTypeSerializerFactory extends gd.j_2 implements fd.a_2 {
    
    public static final MapTypeSerializerFactory INSTANCE = new MapTypeSerializerFactory();

    public MapTypeSerializerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        // Subclasses and their serializers are paired by position, so both arrays must list
        // Offline and Online in the same order.
        return new gg.j_2("com.esri.responder.architecture.database.entity.common.data.MapType", x_2.a(MapType.class), new nd.b_2[]{x_2.a(MapType.Offline.class), x_2.a(MapType.Online.class)}, new gg.b_2[]{MapType.Offline.OfflineSerializer.INSTANCE, MapType.Online.OnlineSerializer.INSTANCE}, new Annotation[0]);
    }
}
