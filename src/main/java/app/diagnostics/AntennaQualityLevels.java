package app.diagnostics;

/** Text of an antenna quality level, by the index SystemStatus.AntennaQuality maps its value to. */
public final class AntennaQualityLevels {
    public static String describe(int index) {
        switch (index) {
            case 1: return "BAD";
            case 2: return "POOR";
            case 3: return "FAIR";
            case 4: return "GOOD";
            case 5: return "EXCELLENT";
            default: return "UNKNOWN";
        }
    }
}
