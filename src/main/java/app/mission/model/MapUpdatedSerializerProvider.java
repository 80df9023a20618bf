/*
 * Builds the kotlinx ObjectSerializer for the MapUpdated singleton. MapUpdated.serializerLazy3
 * hands the shared serializerLazy instance to LazyKt.lazy, which calls invoke when that lazy value
 * is first read.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;


public final class MapUpdatedSerializerProvider extends Lambda implements Function0
{
	public static final MapUpdatedSerializerProvider serializerLazy = new MapUpdatedSerializerProvider();

	public MapUpdatedSerializerProvider() { super(0); }

	@Override
	public final Object invoke()
	{
		return new ObjectSerializer<>("com.esri.responder.architecture.database.entity.mission.MissionEvent.MapUpdated", MissionEvent.MapUpdated.INSTANCE, new Annotation[0]);
	}
}
