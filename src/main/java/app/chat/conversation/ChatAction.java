/*
 * Defines the chat actions that the conversation and sketch screens dispatch, each as a nested
 * final subclass of one abstract base that implements Action. Each subclass carries its data in
 * public final fields that are set once in the constructor. Constructor parameters marked @NotNull
 * are passed through d1_2.h with their parameter name. Nullable parameters are stored exactly as
 * given. The actions that carry no data also offer a shared INSTANCE.
 */
package app.chat.conversation;

import app.mission.model.Member;
import app.mission.model.Message;
import app.mission.model.Team;
import mvi.Action;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.d1_2;

public abstract class ChatAction implements Action {
    public static final class ParticipantsChangeAction extends ChatAction {
        /**
         * Either collection may be null, because the constructor accepts null. Both are stored by
         * reference, so later changes to the caller's collections show through here.
         */
        public final Collection<String> addedIds;
        public final Collection<String> removedIds;


        public ParticipantsChangeAction(@Nullable Collection<String> addedIds, @Nullable Collection<String> removedIds) {
            this.addedIds = addedIds;
            this.removedIds = removedIds;
        }
    }


    public static final class MemberSelectAction extends ChatAction {
        /**
         * May be null, since the constructor stores whatever it receives without any check.
         */
        public final Member member;

        public MemberSelectAction(@Nullable Member member) {

            this.member = member;
        }
    }

    public static final class SearchAction extends ChatAction {
        /**
         * Passed to d1_2.h in the constructor. An empty string is accepted unchanged.
         */
        public final String searchTerm;

        public SearchAction(@NotNull String searchTerm) {
            super();
            d1_2.h(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
        }
    }

    public static final class TeamSelectAction extends ChatAction {
        public final Team team;

        public TeamSelectAction(@Nullable Team team) {

            this.team = team;
        }
    }

    public static final class HideSketchAction extends ChatAction {
        /**
         * Shared instance. The constructor is public, so separate instances can still exist, and a
         * receiver should match on the type rather than on identity with INSTANCE.
         */
        public static final HideSketchAction INSTANCE = new HideSketchAction();

        public HideSketchAction() {
            super();
        }
    }

    public static final class MemberAction extends ChatAction {
        public final Member member;

        public MemberAction(@NotNull Member member) {
            super();
            d1_2.h(member, "member");
            this.member = member;
        }
    }

    public static final class MessageReceivedAction extends ChatAction {
        public final Message message;

        public MessageReceivedAction(@NotNull Message message) {
            super();
            d1_2.h(message, "message");
            this.message = message;
        }
    }

    public static final class SearchParticipantsAction extends ChatAction {
        public final String searchTerm;

        public SearchParticipantsAction(@NotNull String searchTerm) {
            super();
            d1_2.h(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
        }
    }

    public static final class ShowParticipantsAction extends ChatAction {
        public static final ShowParticipantsAction INSTANCE = new ShowParticipantsAction();

        public ShowParticipantsAction() {
            super();
        }
    }

    public static final class SendMessageAction extends ChatAction {
        public final String messageText;
        /**
         * In ChatEditorActionListener this set is filled with the file paths of local attachments.
         * It may also be null, and it is stored by reference.
         */
        public final Set<String> recipientIds;

        public SendMessageAction(@NotNull String messageText, @Nullable Set<String> recipientIds) {
            super();
            d1_2.h(messageText, "messageText");
            // The text may be empty. ChatEditorActionListener sends an empty string when only
            // attachments are present.
            this.messageText = messageText;
            this.recipientIds = recipientIds;
        }
    }

    public static final class ShowSketchAction extends ChatAction {
        public static final ShowSketchAction INSTANCE = new ShowSketchAction();

        public ShowSketchAction() {
            super();
        }
    }

    public static final class TeamAction extends ChatAction {
        public final Team team;

        public TeamAction(@NotNull Team team) {
            super();
            d1_2.h(team, "team");
            this.team = team;
        }
    }

    public static final class SetLoadingAction extends ChatAction {
        /**
         * Carries a plain flag. The constructor makes no checks, so both values are always
         * accepted.
         */
        public final boolean loading;

        public SetLoadingAction(boolean loading) {
            this.loading = loading;
        }

    }
}
