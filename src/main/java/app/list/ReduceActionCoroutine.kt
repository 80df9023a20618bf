/*
 * Turns a tapped row into a pending one-shot event on the item details model. Selected rows map
 * each of the five known item types to a selection event, while plain rows produce an event only
 * for messages and members. Any event found replaces viewState's event and is then pushed to
 * stateFlow.
 */
package app.list

import mvi.Event
import app.list.MultiItemDetailsModel.Event as ItemEvent
import app.list.MultiItemDetailsModel.MemberItem
import app.list.MultiItemDetailsModel.MessageItem
import app.list.MultiItemDetailsModel.TaskItem
import app.list.MultiItemDetailsModel.ReportItem
import app.list.MultiItemDetailsModel.MapElementItem
import app.list.MultiItemDetailsModel.Item
import app.startup.StartupException

/**
 * An item type outside the five listed throws StartupException here instead of emitting an event.
 */
internal fun MultiItemDetailsModel.reduceActionCoroutine(action: RowItem) {
  when (action) {
    is RowItem.PlainRow -> handlePlainRow(action.item)
    is RowItem.SelectedRow -> when (val item = action.item) {
      is MemberItem -> ItemEvent.MemberSelected(missionId, item.member)
      is MessageItem -> ItemEvent.SketchMessageSelected(item.message)
      is TaskItem -> ItemEvent.TaskSelected(item.task)
      is ReportItem -> ItemEvent.ReportSelected(item.report)
      is MapElementItem -> ItemEvent.MapElementSelected(item.mapElement)
      else -> throw StartupException()
    }.let { viewState = viewState.copy(event = Event(Event.Status.Pending, it)); stateFlow.value = viewState }
  }
}

/**
 * A null result skips the let block, so map elements, reports, tasks and other items leave
 * viewState and stateFlow untouched.
 */
private fun MultiItemDetailsModel.handlePlainRow(action: Item) {
  when (action) {
    is MessageItem -> ItemEvent.MessageSelected(action.message)
    is MemberItem -> ItemEvent.MemberDetailsOpened(missionId, action.member)
    is MapElementItem -> null
    is ReportItem -> null
    is TaskItem -> null
    else -> null
  }?.let { viewState = viewState.copy(event = Event(Event.Status.Pending, it)); stateFlow.value = viewState }
}
