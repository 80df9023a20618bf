package app.chat.conversation

import app.mission.model.TeamInfo
import reflection.TypeHolder

/**
 * Fixes Set<TeamInfo> as the superclass type argument, which stays readable at runtime.
 */
internal class ParticipantSetTypeToken : TypeHolder<Set<TeamInfo>>()
