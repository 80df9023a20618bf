package app.cache.ui

import app.entity.data.DataServerInfo
import tb.a_2

/**
 * Fixes DataServerInfo as the a_2 type argument in this subclass's declaration.
 */
class ConfigValueTypeToken : a_2<DataServerInfo>() {}
