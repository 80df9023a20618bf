/*
 * Supplies the polymorphic serializer for the whole MissionEvent hierarchy.
 * MissionEvent.serializerLazy2 hands INSTANCE to LazyKt.lazy, and invoke builds a
 * SealedClassSerializer that pairs each subclass with its own serializer.
 * MissionEvent.Companion.serializer reads that lazy value, and AggregateEvent uses it for its
 * nested events. In PUBLICATION mode invoke may run more than once under contention, each run
 * building a new SealedClassSerializer and a new ObjectSerializer for MapUpdated, and only one
 * result is kept.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;


import java.lang.annotation.Annotation;


public final class MissionEventSerializerProvider extends Lambda implements Function0
{
	/**
	 * A single shared, stateless instance. LazyKt.lazy holds this reference and calls invoke
	 * through it.
	 */
	public static final MissionEventSerializerProvider INSTANCE = new MissionEventSerializerProvider();

	/**
	 * super(0) gives the function's arity: invoke takes no arguments, as Function0 requires.
	 */
	public MissionEventSerializerProvider() { super(0); }

	/**
	 * The first string is the serial name of the base type. To tell subtypes apart in a record,
	 * the sealed serializer uses each subclass's own serial name, the one given to its descriptor,
	 * so renaming a descriptor's serial name stops records written under the old name from
	 * decoding.
	 */
	@Override
	public final Object invoke()
	{
		// The class array and the serializer array are parallel, 22 entries each, and entry i of
		// one pairs with entry i of the other. A new subtype needs an entry at the same index in
		// both, or a class gets another type's serializer. MapUpdated gets its own ObjectSerializer around the
		// one INSTANCE, under the same name string used by MapUpdatedSerializerProvider.
		return new SealedClassSerializer<>("com.esri.responder.architecture.database.entity.mission.MissionEvent", Reflection.getOrCreateKotlinClass(MissionEvent.class), new KClass[] { Reflection.getOrCreateKotlinClass(MissionEvent.AggregateEvent.class), Reflection.getOrCreateKotlinClass(MissionEvent.MapUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.MaterialAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.MaterialRemoved.class), Reflection.getOrCreateKotlinClass(MissionEvent.MembersAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.MembersRemoved.class), Reflection.getOrCreateKotlinClass(MissionEvent.MissionDescriptionUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.MissionStatusUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.MissionSummaryUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.MissionTitleUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.ReportAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.ReportFormAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.ReportFormRemoved.class), Reflection.getOrCreateKotlinClass(MissionEvent.ReportFormUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.SelriNiaSent.class), Reflection.getOrCreateKotlinClass(MissionEvent.TaskAddedOrUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.TaskRemovedOrUnavailable.class), Reflection.getOrCreateKotlinClass(MissionEvent.TeamAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.TeamMembersAdded.class), Reflection.getOrCreateKotlinClass(MissionEvent.TeamRemoved.class), Reflection.getOrCreateKotlinClass(MissionEvent.TeamTitleUpdated.class), Reflection.getOrCreateKotlinClass(MissionEvent.TeamsMembersRemoved.class) }, new KSerializer[] { MissionEvent.AggregateEvent.AggregateEventSerializer.INSTANCE, new ObjectSerializer<>("com.esri.responder.architecture.database.entity.mission.MissionEvent.MapUpdated", MissionEvent.MapUpdated.INSTANCE, new Annotation[0]), MissionEvent.MaterialAdded.MaterialAddedSerializer.INSTANCE, MissionEvent.MaterialRemoved.MaterialRemovedSerializer.INSTANCE, MissionEvent.MembersAdded.MembersAddedSerializer.INSTANCE, MissionEvent.MembersRemoved.MembersRemovedSerializer.INSTANCE, MissionEvent.MissionDescriptionUpdated.MissionDescriptionUpdatedSerializer.INSTANCE, MissionEvent.MissionStatusUpdated.MissionStatusUpdatedSerializer.INSTANCE, MissionEvent.MissionSummaryUpdated.MissionSummaryUpdatedSerializer.INSTANCE, MissionEvent.MissionTitleUpdated.MissionTitleUpdatedSerializer.INSTANCE, MissionEvent.ReportAdded.ReportAddedSerializer.INSTANCE, MissionEvent.ReportFormAdded.ReportFormAddedSerializer.INSTANCE, MissionEvent.ReportFormRemoved.ReportFormRemovedSerializer.INSTANCE, MissionEvent.ReportFormUpdated.ReportFormUpdatedSerializer.INSTANCE, MissionEvent.SelriNiaSent.SelriNiaSentSerializer.INSTANCE, MissionEvent.TaskAddedOrUpdated.TaskAddedOrUpdatedSerializer.INSTANCE, MissionEvent.TaskRemovedOrUnavailable.TaskRemovedOrUnavailableSerializer.INSTANCE, MissionEvent.TeamAdded.TeamAddedSerializer.INSTANCE, MissionEvent.TeamMembersAdded.TeamMembersAddedSerializer.INSTANCE, MissionEvent.TeamRemoved.TeamRemovedSerializer.INSTANCE, MissionEvent.TeamTitleUpdated.TeamTitleUpdatedSerializer.INSTANCE, MissionEvent.TeamsMembersRemoved.TeamsMembersRemovedSerializer.INSTANCE }, new Annotation[0]);
	}
}
