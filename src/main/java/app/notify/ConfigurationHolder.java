/*
 * Holds nothing: both constructors ignore their arguments and keep no state.
 */
package app.notify;

import android.content.res.Configuration;

public final class ConfigurationHolder {

    public ConfigurationHolder(boolean flag, Configuration configuration) {
    }

    public ConfigurationHolder() {
    }
}
