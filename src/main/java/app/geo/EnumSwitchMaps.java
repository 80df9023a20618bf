package app.geo;

import app.location.DeviceLocation;

// Ordinal lookup tables used by switches over the battery state and activity enums.
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$DeviceLocation$BatteryState;
    public static final int[] $SwitchMap$DeviceLocation$MotionActivity;

    static {
        // The array is sized from values(), so every ordinal has a slot. Entries start at 1
        // because 0, the array default, marks a constant that has no case.
        int[] batteryStates = new int[DeviceLocation.BatteryState.values().length];
        batteryStates[DeviceLocation.BatteryState.UNKNOWN.ordinal()] = 1;
        batteryStates[DeviceLocation.BatteryState.UNPLUGGED.ordinal()] = 2;
        batteryStates[DeviceLocation.BatteryState.CHARGING.ordinal()] = 3;
        batteryStates[DeviceLocation.BatteryState.FULLY_CHARGED.ordinal()] = 4;
        $SwitchMap$DeviceLocation$BatteryState = batteryStates;
        // A constant added to MotionActivity reads 0 here until it gets its own entry.
        int[] activities = new int[DeviceLocation.MotionActivity.values().length];
        activities[DeviceLocation.MotionActivity.UNKNOWN.ordinal()] = 1;
        activities[DeviceLocation.MotionActivity.STATIONARY.ordinal()] = 2;
        activities[DeviceLocation.MotionActivity.WALKING.ordinal()] = 3;
        activities[DeviceLocation.MotionActivity.RUNNING.ordinal()] = 4;
        activities[DeviceLocation.MotionActivity.CYCLING.ordinal()] = 5;
        activities[DeviceLocation.MotionActivity.AUTOMOTIVE.ordinal()] = 6;
        $SwitchMap$DeviceLocation$MotionActivity = activities;
    }
}
