package app.cache.ui

import app.mission.model.Member
import com.google.gson.reflect.TypeToken

/**
 * Fixes Member as the TypeToken type argument in this subclass's declaration.
 */
class MemberTypeToken : TypeToken<Member>() {}
