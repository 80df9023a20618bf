/*
 * Fills two arrays, indexed by enum ordinal, that turn each battery state and user activity
 * constant into a small case number starting at 1, so a switch can branch on an int instead of on
 * the enum itself.
 */
package app.geo;

import app.mission.model.LocationTrack;

// Ordinal lookup tables used by switches over the battery state and activity enums.
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$DeviceLocation$BatteryState;
    public static final int[] $SwitchMap$DeviceLocation$MotionActivity;

    static {
        // Sized from values() so every ordinal has a slot; Java zero-fills the array, so any
        // constant not listed below maps to 0 rather than to a case number.
        int[] batteryStates = new int[LocationTrack.BatteryState.values().length];
        batteryStates[LocationTrack.BatteryState.UNKNOWN.ordinal()] = 1;
        batteryStates[LocationTrack.BatteryState.UNPLUGGED.ordinal()] = 2;
        batteryStates[LocationTrack.BatteryState.CHARGING.ordinal()] = 3;
        batteryStates[LocationTrack.BatteryState.FULLY_CHARGED.ordinal()] = 4;
        $SwitchMap$DeviceLocation$BatteryState = batteryStates;
        int[] activities = new int[LocationTrack.UserActivity.values().length];
        activities[LocationTrack.UserActivity.UNKNOWN.ordinal()] = 1;
        activities[LocationTrack.UserActivity.STATIONARY.ordinal()] = 2;
        activities[LocationTrack.UserActivity.WALKING.ordinal()] = 3;
        activities[LocationTrack.UserActivity.RUNNING.ordinal()] = 4;
        activities[LocationTrack.UserActivity.CYCLING.ordinal()] = 5;
        activities[LocationTrack.UserActivity.AUTOMOTIVE.ordinal()] = 6;
        $SwitchMap$DeviceLocation$MotionActivity = activities;
    }
}
