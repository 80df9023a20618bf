package app.cache.ui

import app.entity.data.DataServerInfo
import com.google.gson.reflect.TypeToken

/**
 * Fixes DataServerInfo as the TypeToken type argument in this subclass's declaration.
 */
class ConfigValueTypeToken : TypeToken<DataServerInfo>() {}
