package app.cache.ui

import app.mission.model.Member
import tb.a_2

/**
 * Fixes Member as the a_2 type argument in this subclass's declaration.
 */
class MemberTypeToken : a_2<Member>() {}
