package app.version;

import java.util.Comparator;

/**
 * A firmware version: major, minor and build, printed as "major.minor.build". Equal when all three
 * match; compare orders by major, then minor, then build.
 */
public final class Version implements Comparator<Version> {
    public final int major;
    public final int minor;
    public final int build;

    public Version(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    @Override
    public int compare(Version a, Version b) {
        if (a.major != b.major) {
            return Integer.compare(a.major, b.major);
        }
        if (a.minor != b.minor) {
            return Integer.compare(a.minor, b.minor);
        }
        return Integer.compare(a.build, b.build);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compare(this, (Version) other) == 0;
    }

    @Override
    public int hashCode() {
        return (major * 31 + minor) * 31 + build;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + build;
    }
}
