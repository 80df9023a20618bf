/*
 * Serves many unrelated screens with one click listener class. The variant selects a branch, and
 * the two untyped fields are cast to whatever that branch expects, usually an adapter plus the
 * tapped row's item. Most branches hand the item to a callback held by the adapter. Others edit a
 * chip group, show a confirm dialog, run a toolbar condition, or wrap another listener around a
 * snackbar. Casts happen at click time, so a field of the wrong type for its variant throws
 * ClassCastException then, not at construction.
 */
package app.attachment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.attachments.ViewUtilsKt;
import app.chat.conversation.ChatAction;
import app.chat.feed.ChatFeedAdapter;
import app.entity.data.MaterialsArcGISProjectDetails;
import app.obronor.ObroNorModel;
import app.obronor.MapItemAdapter;
import app.obronor.ViewModelActionInvoker;
import app.materials.MaterialsAdapter;
import app.members.MemberChatAdapter;
import app.mission.model.Member;
import app.mission.model.Message;
import app.mission.model.Task;
import app.list.MissionItemDetailAdapter;
import app.portal3.PortalLinkAdapter;
import app.tasklist.TaskListAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * Usually the adapter or view that owns the callback. In variant 1 it is a nullable pair, in
     * variant 4 the row view, and in the default branch a Snackbar.
     */
    public final Object receiver;
    /**
     * Usually the row's item. In variant 1 it is the toolbar, in variant 4 the adapter, and in the
     * default branch the wrapped listener.
     */
    public final Object argument;

    public ViewClickListener(Object obj, Object obj2, int i) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                EvvoNoAdapter this$0 = (EvvoNoAdapter) this.receiver;
                EvvoNoAdapter.MemberState item = (EvvoNoAdapter.MemberState) this.argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The callback gets the member inside the state, not the state itself.
                this$0.onMemberClick.invoke(item.getMember());
                return;
            case 1:
                Pair pair = (Pair) this.receiver;
                Toolbar this_setupToolbar = (Toolbar) this.argument;
                Intrinsics.checkNotNullParameter(this_setupToolbar, "$this_setupToolbar");
                // The action runs only when a pair exists and its condition returns true. A null
                // pair and a false condition both fall through to the coordinator call below.
                if (pair != null) {
                    Function0 condition = (Function0) pair.getFirst();
                    Function0 action = (Function0) pair.getSecond();
                    if (((Boolean) condition.invoke()).booleanValue()) {
                        action.invoke();
                        return;
                    }
                }
                MainCoordinator.INSTANCE.isDestinationCurrent();
                return;
            case 2:
                ChatConversationView this$02 = (ChatConversationView) this.receiver;
                Member member = (Member) this.argument;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(member, "$member");
                ((ChipGroup) this$02.requireView().findViewById(R.id.chat_conversation_to_recipient_header_search_chipGroup)).removeView(view);
                this$02.dispatch(new ChatAction.MemberSelectAction(member));
                return;
            case 3:
                ChatFeedAdapter this$03 = (ChatFeedAdapter) this.receiver;
                Message item2 = (Message) this.argument;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                this$03.onItemClick.invoke(item2);
                return;
            case 4:
                View this_apply = (View) this.receiver;
                MapItemAdapter this$04 = (MapItemAdapter) this.argument;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Context context = this_apply.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The confirmation dialog gets the map-area download text and an invoker wrapping
                // the adapter.
                ViewUtilsKt.showConfirmDialog(context, app.context.ActivityHolder.getString(R.string.download_all_map_areas), new ViewModelActionInvoker(this$04), null, true);
                return;
            case 5:
                MapItemAdapter this$05 = (MapItemAdapter) this.receiver;
                ObroNorModel.ViewState.MapItem.OfflineMapItem item3 = (ObroNorModel.ViewState.MapItem.OfflineMapItem) this.argument;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                // Offline and online map items go to the same onMakeCurrent callback. Only the
                // cast differs between variants 5 and 6.
                this$05.onMakeCurrent.invoke(item3);
                return;
            case 6:
                MapItemAdapter this$06 = (MapItemAdapter) this.receiver;
                ObroNorModel.ViewState.MapItem.OnlineMapItem item4 = (ObroNorModel.ViewState.MapItem.OnlineMapItem) this.argument;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(item4, "$item");
                this$06.onMakeCurrent.invoke(item4);
                return;
            case 7:
                MissionItemDetailAdapter this$07 = (MissionItemDetailAdapter) this.receiver;
                Object obj = this.argument;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                ((Function1) this$07.getOnItemClick()).invoke(obj);
                return;
            case 8:
                MemberChatAdapter this$08 = (MemberChatAdapter) this.receiver;
                EvvoNoAdapter.MemberState item5 = (EvvoNoAdapter.MemberState) this.argument;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(item5, "$item");
                // As in variant 0, the member is taken out of the state, but here it goes to the
                // chat callback.
                this$08.onMemberChatClick.invoke(item5.getMember());
                return;
            case 9:
                MaterialsAdapter this$09 = (MaterialsAdapter) this.receiver;
                MaterialsArcGISProjectDetails item6 = (MaterialsArcGISProjectDetails) this.argument;
                int i8 = MaterialsAdapter.MaterialViewHolder.viewType;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(item6, "$item");
                // Variants 9, 10 and 11 each pass their item to one adapter callback. Only the
                // item type differs: project details, a string, or a task.
                this$09.onItemClick.invoke(item6);
                return;
            case 10:
                PortalLinkAdapter this$010 = (PortalLinkAdapter) this.receiver;
                String item7 = (String) this.argument;
                int i9 = PortalLinkAdapter.PortalLinkViewHolder.viewType;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullParameter(item7, "$item");
                this$010.onItemClick.invoke(item7);
                return;
            case 11:
                TaskListAdapter this$011 = (TaskListAdapter) this.receiver;
                Task task = (Task) this.argument;
                int i10 = TaskListAdapter.TaskViewHolder.viewType;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                this$011.onTaskZoom.invoke(task);
                return;
            default:
                // Every variant from 12 upward, and any negative one, lands here, so both fields
                // must be a Snackbar and a click listener.
                BaseTransientBottomBar snackbar = (Snackbar) this.receiver;
                View.OnClickListener listener = (View.OnClickListener) this.argument;
                // requireNonNull throws before the wrapped listener runs if the snackbar is null.
                // The listener always runs before the snackbar is dismissed.
                Objects.requireNonNull(snackbar);
                listener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
