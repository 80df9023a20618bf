package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

import jg.v0_2;

/**
 * Builds the serializer for the whole MissionEvent family in x(). MissionEvent.serializerLazy2 is
 * created from INSTANCE.
 */
public final class MissionEventSerializerProvider extends gd.j_2 implements fd.a_2
{
	public static final MissionEventSerializerProvider INSTANCE = new MissionEventSerializerProvider();

	public MissionEventSerializerProvider() { super(0); }

	@Override
	public final Object x()
	{
		// The class array and the serializer array are parallel, 22 entries each, and entry i of
		// one pairs with entry i of the other. A new subtype needs an entry at the same index in
		// both, or a class gets another type's serializer. MapUpdated gets its own v0_2 around the
		// one INSTANCE, under the same name string used by MapUpdatedSerializerProvider.
		return new gg.j_2<>("com.esri.responder.architecture.database.entity.mission.MissionEvent", x_2.a(MissionEvent.class), new nd.b_2[] { x_2.a(MissionEvent.AggregateEvent.class), x_2.a(MissionEvent.MapUpdated.class), x_2.a(MissionEvent.MaterialAdded.class), x_2.a(MissionEvent.MaterialRemoved.class), x_2.a(MissionEvent.MembersAdded.class), x_2.a(MissionEvent.MembersRemoved.class), x_2.a(MissionEvent.MissionDescriptionUpdated.class), x_2.a(MissionEvent.MissionStatusUpdated.class), x_2.a(MissionEvent.MissionSummaryUpdated.class), x_2.a(MissionEvent.MissionTitleUpdated.class), x_2.a(MissionEvent.ReportAdded.class), x_2.a(MissionEvent.ReportFormAdded.class), x_2.a(MissionEvent.ReportFormRemoved.class), x_2.a(MissionEvent.ReportFormUpdated.class), x_2.a(MissionEvent.SelriNiaSent.class), x_2.a(MissionEvent.TaskAddedOrUpdated.class), x_2.a(MissionEvent.TaskRemovedOrUnavailable.class), x_2.a(MissionEvent.TeamAdded.class), x_2.a(MissionEvent.TeamMembersAdded.class), x_2.a(MissionEvent.TeamRemoved.class), x_2.a(MissionEvent.TeamTitleUpdated.class), x_2.a(MissionEvent.TeamsMembersRemoved.class) }, new gg.b_2[] { MissionEvent.AggregateEvent.AggregateEventSerializer.INSTANCE, new v0_2<>("com.esri.responder.architecture.database.entity.mission.MissionEvent.MapUpdated", MissionEvent.MapUpdated.INSTANCE, new Annotation[0]), MissionEvent.MaterialAdded.MaterialAddedSerializer.INSTANCE, MissionEvent.MaterialRemoved.MaterialRemovedSerializer.INSTANCE, MissionEvent.MembersAdded.MembersAddedSerializer.INSTANCE, MissionEvent.MembersRemoved.MembersRemovedSerializer.INSTANCE, MissionEvent.MissionDescriptionUpdated.MissionDescriptionUpdatedSerializer.INSTANCE, MissionEvent.MissionStatusUpdated.MissionStatusUpdatedSerializer.INSTANCE, MissionEvent.MissionSummaryUpdated.MissionSummaryUpdatedSerializer.INSTANCE, MissionEvent.MissionTitleUpdated.MissionTitleUpdatedSerializer.INSTANCE, MissionEvent.ReportAdded.ReportAddedSerializer.INSTANCE, MissionEvent.ReportFormAdded.ReportFormAddedSerializer.INSTANCE, MissionEvent.ReportFormRemoved.ReportFormRemovedSerializer.INSTANCE, MissionEvent.ReportFormUpdated.ReportFormUpdatedSerializer.INSTANCE, MissionEvent.SelriNiaSent.SelriNiaSentSerializer.INSTANCE, MissionEvent.TaskAddedOrUpdated.TaskAddedOrUpdatedSerializer.INSTANCE, MissionEvent.TaskRemovedOrUnavailable.TaskRemovedOrUnavailableSerializer.INSTANCE, MissionEvent.TeamAdded.TeamAddedSerializer.INSTANCE, MissionEvent.TeamMembersAdded.TeamMembersAddedSerializer.INSTANCE, MissionEvent.TeamRemoved.TeamRemovedSerializer.INSTANCE, MissionEvent.TeamTitleUpdated.TeamTitleUpdatedSerializer.INSTANCE, MissionEvent.TeamsMembersRemoved.TeamsMembersRemovedSerializer.INSTANCE }, new Annotation[0]);
	}
}
