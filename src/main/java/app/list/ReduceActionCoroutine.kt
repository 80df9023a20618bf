package app.list

import app.event.Event
import app.list.MultiItemDetailsModel.Item
import app.list.MultiItemDetailsModel.ItemEvent
import app.startup.StartupException

/**
 * Selected rows always produce an event; an item type outside these five throws StartupException
 * instead of being ignored.
 */
internal fun MultiItemDetailsModel.reduceActionCoroutine(action: Action) {
  when (action) {
    is Action.PlainRow -> handlePlainRow(action.item)
    is Action.SelectedRow -> when (val item = action.item) {
      is Item.MemberItem -> ItemEvent.MemberSelected(repository, item.value)
      is Item.MessageItem -> ItemEvent.SketchMessageSelected(item.value)
      is Item.TaskItem -> ItemEvent.TaskSelected(item.value)
      is Item.ReportItem -> ItemEvent.ReportSelected(item.value)
      is Item.MapElementItem -> ItemEvent.MapElementSelected(item.value)
      else -> throw StartupException()
    }.let { state = state.copy(event = Event(Event.Type.Default, it)); stateFlow.value = state }
  }
}

/**
 * Only message and member rows produce an event. Other rows return null, so state and stateFlow
 * stay unchanged.
 */
private fun MultiItemDetailsModel.handlePlainRow(action: Item) {
  when (action) {
    is Item.MessageItem -> ItemEvent.MessageSelected(action.value)
    is Item.MemberItem -> ItemEvent.MemberDetailsOpened(repository, action.value)
    is Item.MapElementItem -> null
    is Item.ReportItem -> null
    is Item.TaskItem -> null
    else -> null
  }?.let { state = state.copy(event = Event(Event.Type.Default, it)); stateFlow.value = state }
}
