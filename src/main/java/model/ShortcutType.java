/*
 * Distinguishes shortcuts declared statically from those added dynamically.
 */
package model;

public enum ShortcutType {
	STATIC,
	DYNAMIC
}
