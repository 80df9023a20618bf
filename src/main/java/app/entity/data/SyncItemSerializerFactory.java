package app.entity.data;

import gd.x_2;

import java.lang.annotation.Annotation;

public final class SyncItemSerializerFactory extends gd.j_2 implements fd.a_2 {
    
    public static final SyncItemSerializerFactory INSTANCE = new SyncItemSerializerFactory();

    public SyncItemSerializerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        // Both arrays are empty: this factory lists no subclasses and supplies only the type name
        // and base class.
        return new gg.j_2("com.esri.responder.architecture.database.entity.common.data.SyncItem", x_2.a(SyncItem.class), new nd.b_2[0], new gg.b_2[0], new Annotation[0]);
    }
}
