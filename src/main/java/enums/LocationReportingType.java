package enums;

/** Server setting: how often locations are reported; STATIC (fixed frequency) is the default (the constant ServerSettings names). */
public enum LocationReportingType {
    STATIC
}
