/*
 * Suspend block that renders the conversation toolbar from a ViewState: the title, the
 * participant-count subtitle and the avatar group. It first builds the members list, without the
 * self user and sorted with NameComparator, and the teams list from the state's team states. All
 * three views then read those same two lists, so they have to be built first. The work is
 * synchronous view updates and completes within a single invokeSuspend.
 */
package app.chat.conversation;

import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.attachment.EvvoNoAdapter;
import app.mission.model.TeamInfo;
import app.mission.model.Member;
import app.mission.model.Team;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.text.d1_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.esri.responder.screen.chat.chatConversation.ChatConversationView$render$2", f = "ChatConversationView.kt", l = {}, m = "invokeSuspend")
public final class RenderContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ChatConversationModel.ViewState state;
   public final ChatConversationView view;

   public RenderContinuation(ChatConversationModel.ViewState state, ChatConversationView view, kotlin.coroutines.Continuation<? super RenderContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.state = state;
      this.view = view;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any state is read.
      kotlin.ResultKt.throwOnFailure(result);
      ChatConversationModel.ViewState state = this.state;
      // minus removes only the first member state equal to the self user state. Every other entry
      // stays in the list.
      List memberStates = kotlin.collections.CollectionsKt.minus(state.getMemberStates(), state.getSelfUser());
      // collectionSizeOrDefault presizes the list to the source's size, or to 10 when the source
      // is not a Collection.
      ArrayList members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(memberStates, 10));
      for (EvvoNoAdapter.MemberState memberState : (List<EvvoNoAdapter.MemberState>) memberStates) {
         members.add(memberState.getMember());
      }
      // This is the first sort, by untrimmed full name. The avatar group and the subtitle use this
      // order.
      List sortedMembers = kotlin.collections.CollectionsKt.sortedWith(members, new NameComparator<>());
      Iterable teamStates = this.state.getTeamStates();
      ArrayList teams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teamStates, 10));
      for (EvvoNoAdapter.TeamState teamState : (Iterable<EvvoNoAdapter.TeamState>) teamStates) {
         teams.add(teamState.getTeam());
      }

      // Title: sorted team titles, then member names, then contact names, then the remaining names
      TextView titleView = (TextView) view.requireView().findViewById(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_title_textView);
      ChatConversationView conversationView = view;
      ChatConversationModel.ViewState currentState = this.state;
      Iterable contacts = currentState.getNonTeams();
      Collection extraNames = currentState.getNonMembers();
      // A null view would throw NullPointerException here, before any title work begins.
      Objects.requireNonNull(conversationView);
      ArrayList titleParts = new ArrayList<>();
      ArrayList teamTitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teams, 10));
      for (Team team : (ArrayList<Team>) teams) {
         // Titles are trimmed before sorting, so " Alpha" becomes "Alpha" and sorts as "Alpha".
         teamTitles.add(StringsKt.trim(team.title).toString());
      }
      // Each group is sorted on its own and appended after the previous one, so the groups never
      // interleave. For example, team "B" and member "A" give "B, A".
      titleParts.addAll(kotlin.collections.CollectionsKt.sorted(teamTitles));
      ArrayList memberNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedMembers, 10));
      Iterator iterator = sortedMembers.iterator();
      while (iterator.hasNext()) {
         // Names are sorted again after trimming, because the earlier sort used untrimmed names.
         memberNames.add(StringsKt.trim(((Member) iterator.next()).getFullName()).toString());
      }
      titleParts.addAll(kotlin.collections.CollectionsKt.sorted(memberNames));
      ArrayList contactNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
      for (TeamInfo contact : (Iterable<TeamInfo>) contacts) {
         contactNames.add(StringsKt.trim(contact.getTitle()).toString());
      }
      titleParts.addAll(kotlin.collections.CollectionsKt.sorted(contactNames));
      // Non-member names are sorted but not trimmed, unlike the other three groups.
      titleParts.addAll(kotlin.collections.CollectionsKt.sorted(extraNames));
      // At most three parts are shown, followed by "...". For example, A, B, C, D renders as "A,
      // B, C, ...".
      titleView.setText(kotlin.collections.CollectionsKt.joinToString(titleParts, ", ", "", "", 3, "...", null));

      // Subtitle: number of distinct user names across teams and members
      TextView subTitleView = (TextView) view.requireView().findViewById(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_subTitle_textView);
      androidx.fragment.app.Fragment fragment = view;
      // The self member is removed from both sources below, so the count never includes the
      // current user.
      Member currentMember = this.state.getSelfUser().getMember();
      Objects.requireNonNull(fragment);
      ArrayList teamUserNames = new ArrayList<>();
      for (Team team : (ArrayList<Team>) teams) {
         // The self user name is removed from each team's member set before that set's names are
         // added.
         kotlin.collections.CollectionsKt.addAll(teamUserNames, kotlin.collections.SetsKt.minus(team.members, currentMember.getUserName()));
      }
      // The self member is removed again here, in case it was still in the list after the
      // state-level removal.
      List participants = kotlin.collections.CollectionsKt.minus(sortedMembers, currentMember);
      ArrayList participantUserNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
      for (Member member : (List<Member>) participants) {
         participantUserNames.add(member.getUserName());
      }
      // The set counts each user name once. For example, team {self, u1, u2} plus members u2 and
      // u3 gives 3. Non-members and non-teams do not add to the count.
      int size = kotlin.collections.CollectionsKt.toSet(kotlin.collections.CollectionsKt.plus(teamUserNames, participantUserNames)).size();
      String string = fragment.requireContext()
              .getString(com.esri.responder.elevenone.R.string.number_of_participants, String.valueOf(size));
      d1_2.g(string, "requireContext().getStri\u2026Size.toString()\n        )");
      subTitleView.setText(string);

      ComposeView avatarView = (ComposeView) view.requireView().findViewById(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_avatarView);
      d1_2.g(avatarView, "chat_conversation_toolbar_avatarView");
      float avatarSize = CommonViewKt.dimens.avatarSize;
      ChatConversationModel.ViewState avatarState = this.state;
      // Members are passed in sorted order, while teams keep the order of the state's team states.
      AvatarComposeViewKt.bindAvatarGroup(avatarView, avatarSize, sortedMembers, teams, avatarState.getNonMembers(), avatarState.getNonTeams());
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      // Each invoke wraps the same state and view in a new block and runs it directly. Unit is
      // always returned.
      RenderContinuation render = new RenderContinuation(state, view, continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      render.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // The value argument is ignored. Only the completion is attached to the new copy.
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RenderContinuation(state, view, (kotlin.coroutines.Continuation) completion);
   }
}
