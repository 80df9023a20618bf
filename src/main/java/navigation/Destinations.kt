package navigation

/**
 * The app's screens. Each screen's fragment is registered in Koin under the constant's name, and
 * the navigation graphs name screens by it. Screens of the mission-map panel are shown inside the
 * map screen. CONVERSATION (21), TASK_DETAILS (26) and REPORT_DETAILS (34) are the in-mission
 * deep-link screens that NavigationHostActivity.onNewIntent recognizes by ordinal.
 */
enum class Destinations(vararg val requiredArgs: ArgumentKeys) : Navigator.Destination {
    SIGN_IN, HOME, LoggedIn, MAIN, NEW_MISSION,
    c, d, e, n, o, p, q,
    MISSION_LIST, MISSION_DETAILS(ArgumentKeys.MISSION_ID), MAPS, INFO, MEMBERS, MEMBER_DETAILS, TEAM_DETAILS,
    MISSION_MAP(ArgumentKeys.MISSION_ID), MISSION_MESSAGES,
    CONVERSATION,
    EditParticipants, Sketch, CHAT_MESSAGE, TASK_LIST,
    TASK_DETAILS,
    TASK_VIEW, REPORT_TABS, M, N, REPORT_FORM, LOCATION_SELECTOR, MISSION_AVATAR,
    REPORT_DETAILS,
    REPORT_HISTORY, MAP_SELECTION, IDENTIFY_RESULT_DETAILS, BASEMAP, LAYERS, MEASURE, BOOKMARKS,
    MATERIALS, FILE_MATERIALS, APP_MATERIALS, ADDITIONAL_MATERIALS, MAP_AREAS,
    MISSION_SELECTOR, MISSION_DASHBOARD, CAPTURE_CURRENT_LOCATION,
    CONNECT_SENSOR, CONNECT_TALDERA, PAIR_TALDERA, UNPAIR_TALDERA, TRACKS, TRACKING,
    TARGET, PRESERVED, details, Members,
    E, G, H, R, W, w;

    /**
     * The keys of the screens' arguments in their bundles.
     */
    enum class ArgumentKeys(val key: String) {
        MISSION_ID("missionId"),
        TASK_ID("taskId"),
        TASK_IDS("taskIds"),
        REPORT_ID("reportId"),
        REPORT_IDS("reportIds"),
        REPORT_FORM_ID("reportFormId"),
        MEMBER_USERNAME("memberUserName"),
        MEMBER_USERNAMES("memberUserNames"),
        TEAM_ID("teamId"),
        TEAM_INFO_SET("teamInfoSet"),
        CONVERSATION_KEY("conversationKey"),
        SKETCH_POINT_MODE("createSketchMode"),
        CHAT_MESSAGE_ID("chatMessageId"),
        CHAT_MESSAGE_IDS("chatMessageIds"),
        IDENTIFY_RESULT("identifyResult"),
        IDENTIFY_RESULTS("identifyResults"),
        MATERIAL_CATEGORY_TYPE("materialCategoryType"),
        LOCATION("location"),
        RESULT_KEY("resultKey"),
        IS_PANEL_SCREEN("isPanelScreen"),
    }

    companion object {
        /** The screen named [name] (a navigation graph's label), or null. */
        @JvmStatic
        fun fromName(name: String): Destinations? = values().firstOrNull { it.name == name }
    }
}
