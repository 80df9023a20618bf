package app.teamsearch

import app.mission.model.TeamInfo
import com.google.gson.reflect.TypeToken

/** Keeps Set<TeamInfo> for Gson when the picker reads its team info set argument. */
class TeamInfoSetType : TypeToken<Set<TeamInfo>>()

/** Keeps Set<String> for Gson when the picker reads its member user names argument. */
class MemberUserNamesType : TypeToken<Set<String>>()
