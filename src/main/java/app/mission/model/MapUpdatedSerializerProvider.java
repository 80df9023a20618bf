package app.mission.model;

import java.lang.annotation.Annotation;

import jg.v0_2;

/**
 * Backs MapUpdated.serializerLazy3 and therefore MapUpdated.serializer().
 */
public final class MapUpdatedSerializerProvider extends gd.j_2 implements fd.a_2
{
	public static final MapUpdatedSerializerProvider serializerLazy = new MapUpdatedSerializerProvider();

	public MapUpdatedSerializerProvider() { super(0); }

	@Override
	public final Object x()
	{
		// The name string must stay identical to the MapUpdated entry in
		// MissionEventSerializerProvider, so both paths describe the same type.
		return new v0_2<>("com.esri.responder.architecture.database.entity.mission.MissionEvent.MapUpdated", MissionEvent.MapUpdated.INSTANCE, new Annotation[0]);
	}
}
