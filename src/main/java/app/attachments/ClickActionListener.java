/*
 * Routes a view click to one of nine handlers chosen by variant. Each branch casts the stored
 * target and payload to the types it expects and passes the payload, or part of it, to a callback
 * on the target. The branches cover a location selector navigation, team, channel, category and
 * map-item list callbacks, and chat actions. A variant paired with the wrong objects fails with
 * ClassCastException at click time, not at construction.
 */
package app.attachments;

import android.os.Bundle;
import android.view.View;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import com.google.android.material.chip.ChipGroup;

import app.attachment.EvvoNoAdapter;
import category.MaterialCategory;
import channel.FrequencyChannel;
import app.chat.conversation.ChatAction;
import app.chat.conversation.ChatConversationAdapter;
import app.taldera.channel.AddChannelAdapter;
import app.list.MissionItemDetailAdapter;
import app.obronor.ObroNorModel;
import app.obronor.MapItemAdapter;
import app.mission.model.Message;
import app.mission.model.Team;
import app.torsatia.MaterialCategoryAdapter;
import navigation.Destinations;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.text.d1_2;

public final class ClickActionListener implements View.OnClickListener {

	public final int variant;

	public final Object target;

	public final Object payload;

	/**
	 * The argument order is target, payload, variant; the same constructor serves every branch, so
	 * each caller must pair the variant with matching object types.
	 */
	public ClickActionListener(Object obj, Object obj2, int i) {
		this.variant = i;
		this.target = obj;
		this.payload = obj2;
	}

	@Override
    public final void onClick(View view) {
		switch (variant) {
			case 0:
				BottomSheetDialog dialog = (BottomSheetDialog) this.target;
				Bundle bundle = (Bundle) this.payload;
				d1_2.h(dialog, "$this_apply");
				d1_2.h(bundle, "$resultDestinationArgs");
				// The dialog is dismissed before navigating, so the location selector opens with
				// the sheet already gone; the bundle goes to navigate as the destination
				// arguments.
				dialog.dismiss();
				MainCoordinator.INSTANCE.navigate(Destinations.LOCATION_SELECTOR, bundle);
				return;
			case 1:
				EvvoNoAdapter evvoNoAdapter = (EvvoNoAdapter) this.target;
				EvvoNoAdapter.TeamState teamState = (EvvoNoAdapter.TeamState) this.payload;
				d1_2.h(evvoNoAdapter, "this$0");
				d1_2.h(teamState, "$item");
				// Only the team inside the wrapped state reaches the callback, not the state
				// itself.
				evvoNoAdapter.onTeamClick.invoke(teamState.getTeam());
				return;
			case 2:
				ChatConversationView chatConversationView = (ChatConversationView) this.target;
				Team team = (Team) this.payload;
				d1_2.h(chatConversationView, "this$0");
				d1_2.h(team, "$team");
				ChipGroup chipGroup = (ChipGroup) chatConversationView.requireView().findViewById(R.id.chat_conversation_to_recipient_header_search_chipGroup);
				// The clicked view is removed from the recipient chip group, so it must be a child
				// of that group; the team selection is dispatched afterwards.
				chipGroup.removeView(view);
				chatConversationView.dispatch(new ChatAction.TeamSelectAction(team));
				return;
			case 3:
				ChatConversationAdapter chatConversationAdapter = (ChatConversationAdapter) this.target;
				Message message = (Message) this.payload;
				d1_2.h(chatConversationAdapter, "this$0");
				d1_2.h(message, "$item");
				// Disabling the clicked view first makes further taps on it do nothing; nothing
				// here enables it again.
				view.setEnabled(false);
				chatConversationAdapter.getOnMessageClick().invoke(message);
				return;
			case 4:
				MapItemAdapter mapItemAdapter = (MapItemAdapter) this.target;
				ObroNorModel.ViewState.MapItem.OnlineMapItem onlineMapItem = (ObroNorModel.ViewState.MapItem.OnlineMapItem) this.payload;
				d1_2.h(mapItemAdapter, "this$0");
				d1_2.h(onlineMapItem, "$item");
				mapItemAdapter.onMakeCurrent.invoke(onlineMapItem);
				return;
			case 5:
				MissionItemDetailAdapter missionItemDetailAdapter = (MissionItemDetailAdapter) this.target;
				Object obj = this.payload;
				d1_2.h(missionItemDetailAdapter, "this$0");
				((kotlin.jvm.functions.Function1) missionItemDetailAdapter.getOnItemAction()).invoke(obj);
				return;
			case 6:
				// Uses the adapter from the evvono package, not the one in variant 1, and
				// reports a team chat click.
				app.evvono.list.EvvoNoAdapter evvoNoAdapter2 = (app.evvono.list.EvvoNoAdapter) this.target;
				Team team2 = (Team) this.payload;
				d1_2.h(evvoNoAdapter2, "this$0");
				d1_2.h(team2, "$item");
				evvoNoAdapter2.onTeamChatClick.invoke(team2);
				return;
			case 7:
				int i7 = MaterialCategoryAdapter.CategoryViewHolder.VIEW_TYPE;
				MaterialCategoryAdapter materialCategoryAdapter = (MaterialCategoryAdapter) this.target;
				MaterialCategory materialCategory = (MaterialCategory) this.payload;
				d1_2.h(materialCategoryAdapter, "this$0");
				d1_2.h(materialCategory, "$item");
				materialCategoryAdapter.onItemClick.invoke(materialCategory);
				return;
			// Reached for any variant outside 0 to 7, negative values included.
			default:
				int i8 = AddChannelAdapter.ChannelViewHolder.VIEW_TYPE;
				AddChannelAdapter addChannelAdapter = (AddChannelAdapter) this.target;
				FrequencyChannel channel = (FrequencyChannel) this.payload;
				d1_2.h(addChannelAdapter, "this$0");
				addChannelAdapter.onChannelClick.invoke(channel);
				return;
		}
	}
}
