/*
 * Runs one of thirteen view-click actions on target, selected by kind; target's type must fit the
 * case or the cast throws. The actions cover certificate settings, popup menus, going back,
 * measure redo, Bluetooth enable requests, material downloads, a web page, Bluetooth clearing,
 * adding channels, task text lines, task list dispatch, clearing a text field and resetting
 * search.
 */
package com.esri.arcgisruntime.internal.security;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import com.esri.responder.screen.map.mapDependant.measure.MeasureView;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.esri.responder.screen.task.taskDetails.TaskDetailsView;
import com.esri.responder.screen.task.taskList.TaskListView;

import app.attachments.ViewUtilsKt;
import app.materials.ui.MaterialItemAdapter;
import app.materials.ui.ScreenDismissAction;
import app.tasklist.TaskListItem;
import app.taldera.channel.AddChannelAdapter;
import ui.preference.PreferenceViewHolder;
import bluetooth.BluetoothAction;
import bluetooth.BluetoothConnectFragment;
import bluetooth.BluetoothConnectModel;
import app.context.ActivityHolder;
import com.google.android.material.textfield.TextInputLayout;
import search.SearchDelegate;

public final class ViewClickListener implements View.OnClickListener {

    // selects which click action runs
    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AuthenticationCertificateDialogV29.dispatchSettingsClick((AuthenticationCertificateDialogV29) target, view);
                return;
            case 1:
                PopupMenu popupMenu = (PopupMenu) target;
                popupMenu.show();
                return;
            case 2:
                ChatConversationView chatConversationView = (ChatConversationView) target;
                // Leaves the conversation as if back were pressed, through the hosting activity.
                chatConversationView.requireActivity().onBackPressed();
                return;
            case 3:
                MeasureView measureView = (MeasureView) target;
                SketchEditor sketchEditor = measureView.mSketchEditor;
                // Redo runs only when the editor has something to redo, and the buttons are
                // refreshed afterwards so they match the new sketch state.
                if (sketchEditor.canRedo()) {
                    SketchEditor sketchEditor2 = measureView.mSketchEditor;
                    sketchEditor2.redo();
                    measureView.updateButtonStates();
                }
                return;
            case 4:
                NorneToContainerView norneToContainerView = (NorneToContainerView) target;
                // A device without a Bluetooth adapter gets no prompt. Otherwise the system
                // enable-Bluetooth request starts, and its result returns to the container view
                // with request code 1323.
                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    norneToContainerView.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1323);
                    return;
                }
                return;
            case 5:
                MaterialItemAdapter materialItemAdapter = (MaterialItemAdapter) target;
                // The context comes from ActivityHolder, not from the clicked view, and a
                // ScreenDismissAction built from the adapter is passed to the confirm dialog.
                Context context = ActivityHolder.getContext();
                String string = context.getString(R.string.download_all_additional_materials);
                ViewUtilsKt.showConfirmDialog(context, string, new ScreenDismissAction(materialItemAdapter), null, true);
                return;
            case 6:
                RecyclerView.ViewHolder viewHolder = (PreferenceViewHolder) target;
                Context itemContext = viewHolder.itemView.getContext();
                // A view intent for a web page is built and handed on with the row's own context.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://developers.arcgis.com/android/"));
                u3.a_2.a_3.b(itemContext, intent, null);
                return;
            case 7:
                // The store is cast to BluetoothConnectModel before its clear action is
                // dispatched.
                BluetoothConnectFragment bluetoothConnectFragment = (BluetoothConnectFragment) target;
                ((BluetoothConnectModel) bluetoothConnectFragment.getStore()).dispatch(BluetoothAction.ClearAction.instance);
                return;
            case 8:
                AddChannelAdapter addChannelAdapter = (AddChannelAdapter) target;
                addChannelAdapter.onAddChannel.invoke();
                return;
            case 9:
                // The header title is limited to two lines and the description to three.
                TaskDetailsView taskDetailsView = (TaskDetailsView) target;
                ((TextView) taskDetailsView.requireView().findViewById(R.id.task_details_header_title_textView)).setMaxLines(2);
                ((TextView) taskDetailsView.requireView().findViewById(R.id.task_details_description_textView)).setMaxLines(3);
                return;
            case 10:
                TaskListView taskListView = (TaskListView) target;
                taskListView.dispatch(TaskListItem.EmptyTaskItem.INSTANCE);
                return;
            case 11:
                TextInputLayout searchController = (TextInputLayout) target;
                // getEditText can return null, and then nothing happens. Otherwise the text is
                // cleared and the end icon state is refreshed to match the empty field.
                EditText editText = searchController.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchController.refreshEndIconDrawableState();
                    return;
                }
                return;
            // Any kind above 11 resets a SearchDelegate.
            default:
                ((SearchDelegate) target).reset();
                return;
        }
    }
}
