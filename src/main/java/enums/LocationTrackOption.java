package enums;

/** Server setting: when locations are broadcast; BROADCAST_BACKGROUND_ALWAYS is the default (the constant ServerSettings names). */
public enum LocationTrackOption {
    BROADCAST_BACKGROUND_ALWAYS
}
