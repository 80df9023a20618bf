package enums;

/** Server setting: whether location tracking is on; INACTIVE is the default (the constant ServerSettings names). */
public enum LocationTrackState {
    INACTIVE
}
