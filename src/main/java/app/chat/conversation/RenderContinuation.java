package app.chat.conversation;

import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.attachment.EvvoNoAdapter;
import app.mission.model.Contact;
import app.mission.model.Member;
import app.mission.model.Team;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import uc.h0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.text.d1_2;

@zc.e_2(c = "com.esri.responder.screen.chat.chatConversation.ChatConversationView$render$2", f = "ChatConversationView.kt", l = {}, m = "invokeSuspend")
public final class RenderContinuation extends zc.i_2 implements fd.p_2 {
   public final ChatConversationModel.ViewState state;
   public final ChatConversationView view;

   public RenderContinuation(ChatConversationModel.ViewState state, ChatConversationView view, xc.d_2<? super RenderContinuation> completion) {
      super(2, (xc.d_2) completion);
      this.state = state;
      this.view = view;
   }

   @Override
   public final Object l(Object result) {
      e.c_2.F(result);
      ChatConversationModel.ViewState state = this.state;
      List memberStates = uc.t_2.C0(state.memberStates, state.selfUser);
      ArrayList members = new ArrayList<>(uc.p_2.V(memberStates, 10));
      for (EvvoNoAdapter.MemberState memberState : (List<EvvoNoAdapter.MemberState>) memberStates) {
         members.add(memberState.member);
      }
      // Members are ordered by NameComparator on full name. The title, the subtitle count and the
      // group avatar all use this list.
      List sortedMembers = uc.t_2.N0(members, new NameComparator<>());
      Iterable teamStates = this.state.teamStates;
      ArrayList teams = new ArrayList<>(uc.p_2.V(teamStates, 10));
      for (EvvoNoAdapter.TeamState teamState : (Iterable<EvvoNoAdapter.TeamState>) teamStates) {
         teams.add(teamState.team);
      }

      // Title: sorted team titles, then member names, then contact names, then the remaining names
      TextView titleView = (TextView) view.findCachedView(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_title_textView);
      ChatConversationView conversationView = view;
      ChatConversationModel.ViewState currentState = this.state;
      Iterable contacts = currentState.contacts;
      Collection extraNames = currentState.extraNames;
      // Throws NullPointerException if the view reference is null, before any title text is built.
      Objects.requireNonNull(conversationView);
      ArrayList titleParts = new ArrayList<>();
      ArrayList teamTitles = new ArrayList<>(uc.p_2.V(teams, 10));
      for (Team team : (ArrayList<Team>) teams) {
         teamTitles.add(vf.p_2.L1(team.title).toString());
      }
      titleParts.addAll(uc.t_2.M0(teamTitles));
      ArrayList memberNames = new ArrayList<>(uc.p_2.V(sortedMembers, 10));
      Iterator iterator = sortedMembers.iterator();
      while (iterator.hasNext()) {
         memberNames.add(vf.p_2.L1(((Member) iterator.next()).getFullName()).toString());
      }
      titleParts.addAll(uc.t_2.M0(memberNames));
      ArrayList contactNames = new ArrayList<>(uc.p_2.V(contacts, 10));
      for (Contact contact : (Iterable<Contact>) contacts) {
         contactNames.add(vf.p_2.L1(contact.getDisplayName()).toString());
      }
      titleParts.addAll(uc.t_2.M0(contactNames));
      titleParts.addAll(uc.t_2.M0(extraNames));
      titleView.setText(uc.t_2.t0(titleParts, ", ", null, null, 3, null, 54));

      // Subtitle: number of distinct user names across teams and members
      TextView subTitleView = (TextView) view.findCachedView(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_subTitle_textView);
      androidx.fragment.app.o_2 fragment = view;
      // The current member's user name is used both for the team member lists and for the
      // participant list. A change to selfUser therefore shifts both parts of the count.
      Member currentMember = this.state.selfUser.member;
      Objects.requireNonNull(fragment);
      ArrayList teamUserNames = new ArrayList<>();
      for (Team team : (ArrayList<Team>) teams) {
         uc.r_2.a0(teamUserNames, h0_2.W(team.memberUserNames, currentMember.getUserName()));
      }
      List participants = uc.t_2.C0(sortedMembers, currentMember);
      ArrayList participantUserNames = new ArrayList<>(uc.p_2.V(participants, 10));
      for (Member member : (List<Member>) participants) {
         participantUserNames.add(member.getUserName());
      }
      // The count is taken from the combined team and participant user names, so one user name
      // found in both parts is counted once.
      int size = uc.t_2.W0(uc.t_2.F0(teamUserNames, participantUserNames)).size();
      String string = fragment.m0()
              .getString(com.esri.responder.elevenone.R.string.number_of_participants, String.valueOf(size));
      d1_2.g(string, "requireContext().getStri\u2026Size.toString()\n        )");
      subTitleView.setText(string);

      ComposeView avatarView = (ComposeView) view.findCachedView(com.esri.responder.elevenone.R.id.chat_conversation_toolbar_avatarView);
      d1_2.g(avatarView, "chat_conversation_toolbar_avatarView");
      float avatarSize = CommonViewKt.Dimens.avatarSize;
      ChatConversationModel.ViewState avatarState = this.state;
      // The avatar gets the same sortedMembers, teams, extraNames and contacts as the title, so
      // the two always describe the same group.
      AvatarComposeViewKt.bindGroupAvatar(avatarView, avatarSize, sortedMembers, teams, avatarState.extraNames, avatarState.contacts);
      return tc.t_2.a;
   }

   @Override
   public final Object p0(Object scope, Object completion) {
      xc.d_2 continuation = (xc.d_2) completion;
      // Each call builds a fresh instance from the captured state and view and runs l at once.
      // This object is never reused.
      RenderContinuation render = new RenderContinuation(state, view, continuation);
      tc.t_2 unit = tc.t_2.a;
      render.l(unit);
      return unit;
   }

   @Override
   public final xc.d_2<tc.t_2> a(Object value, xc.d_2<?> completion) {
      return (xc.d_2<tc.t_2>) (xc.d_2) new RenderContinuation(state, view, (xc.d_2) completion);
   }
}
