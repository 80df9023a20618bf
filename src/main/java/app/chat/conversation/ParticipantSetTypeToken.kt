/*
 * Subclassing TypeToken keeps the generic Set<TeamInfo> type available to Gson.
 */
package app.chat.conversation

import app.mission.model.TeamInfo
import com.google.gson.reflect.TypeToken as TypeHolder

internal class ParticipantSetTypeToken : TypeHolder<Set<TeamInfo>>()
