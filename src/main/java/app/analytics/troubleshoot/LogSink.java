/*
 * Event logging sink that doubles as an uncaught-exception handler, creates log files, and toggles
 * between enabled and disabled states.
 */
package app.analytics.troubleshoot;

import app.mission.DiagnosticType;

public interface LogSink extends Thread.UncaughtExceptionHandler {
	LoggerState swapState(LoggerState state);

	String createLogFile();

	LoggerState getState();

	void logEvent(DiagnosticType type, String key, String message);

	enum LoggerState {
		ENABLED,
		DISABLED
	}
}
