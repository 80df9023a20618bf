package app.mission2;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;

/**
 * Holds the result of an asynchronous task or
 * informs about the progress of such a task.
 *
 * Contains one of:
 *
 * <ul>
 *     <li> Success: a result was available and is successfully returned.</li>
 *     <li> Failure: a result was not available due to an error.</li>
 *     <li> Progress: a given percentage of work is done while waiting for a result.</li>
 * </ul>
 *
 */
public abstract class AsyncResult<RESULT_TYPE> {

	/**
	 * Use this when the operation was successfully executed and a result
	 * is available.
	 */
	@AllArgsConstructor
	public static final class Success<RESULT_TYPE> extends AsyncResult<RESULT_TYPE> {

		/**
		 * May be null. hashCode maps a null result to 0, and equals uses Objects.equals.
		 */
		public final RESULT_TYPE result;

		/**
		 * A Success can still carry non-fatal error messages alongside its result.
		 */
		public final Set<String> errors; //@invariant \result != null;

		/**
		 * Defaults errors to an empty set, so hashCode and equals never see a null errors set from
		 * this constructor.
		 */
		public Success(RESULT_TYPE result) {
			this(result, Collections.emptySet());
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Success)) {
				return false;
			}
			Success<?> other = (Success<?>) o;
			return Objects.equals(result, other.result)
					&& Objects.equals(errors, other.errors);
		}

		@Override
		public int hashCode() {
			return (result == null ? 0 : result.hashCode()) * 31 + errors.hashCode();
		}

		@Override
		public String toString() {
			// Prints as "Result", not "Success", which matters when matching log output.
			return "Result(result=" + result + ", errors=" + errors + ")";
		}
	}

	/**
	 * Use this when the operation failed and a result is not available.
	 *
	 */
	@SuppressWarnings("nullness")
	@AllArgsConstructor
	public static final class Failure<RESULT_TYPE> extends AsyncResult<RESULT_TYPE> {

		public final String message; //@invariant \result != null;

		/**
		 * May be null, for failures described only by the message.
		 */
		public final Exception error;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Failure)) {
				return false;
			}
			Failure<?> other = (Failure<?>) o;
			return Objects.equals(message, other.message)
					&& Objects.equals(error, other.error);
		}

		@Override
		public int hashCode() {
			// message must be non-null, or this throws NullPointerException. A null error
			// contributes 0.
			return message.hashCode() * 31 + (error == null ? 0 : error.hashCode());
		}

		@Override
		public String toString() {
			return "Error(message=" + message + ", error=" + error + ")";
		}
	}

	/**
	 * An asynchronous operation is currently being executed.
	 * Use this to inform about the progress of this operation.
	 *
	 */
	@AllArgsConstructor
	public static final class Progress<RESULT_TYPE> extends AsyncResult<RESULT_TYPE> {

		/**
		 * Only this value defines equality, so two Progress objects with the same percentage are
		 * equal.
		 */
		public final int progress;

		@Override
		public String toString() {
			return "Progress(progress=" + progress + ")";
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Progress)) {
				return false;
			}
			Progress<?> other = (Progress<?>) o;
			return progress == other.progress;
		}

		@Override
		public int hashCode() {
			return Integer.hashCode(progress);
		}
	}
}
