package firmware;

import app.version.Version;

/**
 * Firmware limits of the radio. FirmwareCheckHandler stops the setup after a connect, with the
 * firmware-update error, when the radio reports a version below minimumVersion. No caller pins the
 * value: 1.0.0, the first release, is this build's choice.
 */
public final class VersionConstants {
    public static final Version minimumVersion = new Version(1, 0, 0);

    private VersionConstants() {
    }
}
