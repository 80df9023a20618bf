/*
 * The two states a screen can be in, on or off, and no others.
 */
package app.screen;

public enum ScreenState {
    SCREEN_ON,
    SCREEN_OFF
}
