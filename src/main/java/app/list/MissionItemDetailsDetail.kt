package app.list

/**
 * The row kinds of the multi-selection list (MissionItemDetailAdapter's view types, by ordinal): a
 * sketch with attachments gets the row that also loads a thumbnail.
 */
enum class MissionItemDetailsDetail {
    MEMBERS_VIEW,
    SKETCH_VIEW,
    ATTACHMENTS_VIEW,
    TASK_VIEW,
    FORM_VIEW,
    MAP_ELEMENT_VIEW,
}
