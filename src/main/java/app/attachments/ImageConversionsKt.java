/*
 * Converts between Android and Compose bitmaps and maps integer codes to Bitmap.Config. It also
 * builds an offline map upload type from a map area, using the file path that mission actions
 * report, and fills a report from a form, a member and optional sensor and location data.
 * toFormSubmission walks the form's questions once, adding one answer per question according to
 * its type, and then assembles the report.
 */
package app.attachments;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import app.text.d1_2;

import app.callbacks.ArrayFactory;

import app.entity.data.Location2;
import app.entity.data.MapType;

import app.map.request.MapRequest;

import app.mission.model.Member;
import app.mission.model.OfflineMapArea;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import app.mission5.MissionActions;

import app.portal.PortalTransformerKt;

import app.startup.StartupException;

public final class ImageConversionsKt {

	/**
	 * Only Android-backed images are unwrapped; any other type throws UnsupportedOperationException.
	 */
	public static final Bitmap unwrapBitmap(androidx.compose.ui.graphics.ImageBitmap imageBitmap) {
		d1_2.h(imageBitmap, "<this>");
		if (imageBitmap instanceof androidx.compose.ui.graphics.AndroidImageBitmap) {
			return ((androidx.compose.ui.graphics.AndroidImageBitmap) imageBitmap).getBitmap$ui_graphics_release();
		}
		throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
	}

	public static final MapType toUploadRequest(OfflineMapArea offlineMapArea, MissionActions missionActions) {
		d1_2.h(offlineMapArea, "<this>");
		d1_2.h(missionActions, "fileTransfer");
		// The current value of the map-area edit's observed updates supplies the path; only the
		// two file-based request kinds carry one, and any other value, null included, throws
		// IllegalArgumentException.
		MapRequest mapRequest = (MapRequest) missionActions.observeUpdates(new MissionActions.MissionAction.MissionEdit.MapAreaEdit(offlineMapArea)).getValue();
		String filePath;
		if (mapRequest instanceof MapRequest.FileKeyedRequest) {
			filePath = ((MapRequest.FileKeyedRequest) mapRequest).filePath;
		} else {
			if (!(mapRequest instanceof MapRequest.FileRequest)) {
				throw new IllegalArgumentException("Invalid filePath");
			}
			filePath = ((MapRequest.FileRequest) mapRequest).filePath;
		}
		String absolutePath = new File(filePath).getAbsolutePath();
		if (absolutePath == null) {
			throw new IllegalArgumentException("Invalid filePath");
		}
		// The area's mission id, id and title are carried over next to the absolute path.
		return new MapType.Offline(offlineMapArea.missionId, offlineMapArea.id, absolutePath, offlineMapArea.title);
	}

	public static final androidx.compose.ui.graphics.ImageBitmap wrapBitmap(Bitmap bitmap) {
		d1_2.h(bitmap, "<this>");
		return new androidx.compose.ui.graphics.AndroidImageBitmap(bitmap);
	}

	public static final Bitmap.Config toBitmapConfig(int i) {
		// Codes map 0 to ARGB_8888, 1 to ALPHA_8, 2 to RGB_565, 3 to RGBA_F16 and 4 to HARDWARE,
		// the last two only on API 26 and later; any other code, or 3 or 4 on older systems, falls
		// back to ARGB_8888, e.g. 3 on API 24 gives ARGB_8888.
		boolean isDefault = true;
		if (i != 0) {
			isDefault = false;
		}
		if (isDefault) {
			return Bitmap.Config.ARGB_8888;
		}
		if (i == 1) {
			return Bitmap.Config.ALPHA_8;
		}
		if (i == 2) {
			return Bitmap.Config.RGB_565;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && i == 3) {
			return Bitmap.Config.RGBA_F16;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || i != 4) {
			return Bitmap.Config.ARGB_8888;
		}
		return Bitmap.Config.HARDWARE;
	}

	public static final Report toFormSubmission(ReportForm reportForm, Member member, String sensorValue, Location2 location) {
		d1_2.h(reportForm, "<this>");
		d1_2.h(member, "member");
		// Taken once before the loop, this instant becomes both the created and the edited time.
		Instant time = Instant.now();
		Iterable questions = reportForm.getQuestions();
		// Presizes the list to the question count when questions is a Collection, otherwise to 10.
		int capacity = CollectionsKt.collectionSizeOrDefault(questions, 10);
		ArrayList answers = new ArrayList<>(capacity);
		for (ReportForm.Question question : (Iterable<ReportForm.Question>) questions) {
			int ordinal = question.getType().ordinal();
			Report.Answer answer;
			// Question type ordinals 0 and 1 give text answers, 2 a number answer and 7 a
			// date-time answer; every other type throws IllegalArgumentException naming it.
			if (ordinal != 0 && ordinal != 1) {
				if (ordinal != 2) {
					if (ordinal != 7) {
						String message = question.getType() + " not supported for this feature";
						throw new IllegalArgumentException(message);
					}
					Object dateResult;
					try {
						String defaultValue = question.getDefaultValue();
						if (defaultValue != null) {
							// The default value is read as epoch milliseconds, e.g. 1000 gives one
							// second after the epoch; a null default uses the current time.
							dateResult = Instant.ofEpochMilli(Long.parseLong(defaultValue));
							if (dateResult == null) {
								dateResult = Instant.now();
							}
						} else {
							dateResult = Instant.now();
						}
					} catch (Throwable throwable) {
						dateResult = ResultKt.createFailure(throwable);
					}
					// Fall back to the current time when the default value can't be parsed.
					Instant answerTime;
					if (tc.j_2.a(dateResult) == null) {
						answerTime = (Instant) dateResult;
					} else {
						answerTime = Instant.now();
					}
					Object companion = Report.Answer.DateTimeAnswer.Companion;
					String fieldName = question.getFieldName();
					d1_2.g(answerTime, "answer");
					answer = new Report.Answer.DateTimeAnswer(fieldName, answerTime);
				} else {
					String defaultValue = question.getDefaultValue();
					// A null default gives 0.0, while a default that is not a number throws
					// NumberFormatException, which is not caught here.
					double number = defaultValue != null ? Double.parseDouble(defaultValue) : 0.0;
					Object companion = Report.Answer.NumberAnswer.Companion;
					String fieldName = question.getFieldName();
					Double value = number;
					answer = new Report.Answer.NumberAnswer(fieldName, value);
				}
			} else {
				// Text comes from the question's system type: 0 its default value or empty, 1 the
				// sensor value as passed, 2 longitude then latitude (10.5 and 20.25 give 10.5,
				// 20.25) or empty with no location, 3 the member's full name, 4 the current epoch
				// milliseconds; any other type throws StartupException.
				int sensorType = ArrayFactory.ordinal(question.systemTypeCode());
				String text;
				if (sensorType != 0) {
					if (sensorType != 1) {
						if (sensorType != 2) {
							if (sensorType != 3) {
								if (sensorType != 4) {
									throw new StartupException();
								}
								text = String.valueOf(Instant.now().toEpochMilli());
							} else {
								text = member.getFullName();
							}
						} else {
							text = location != null ? location.getLongitude() + ", " + location.getLatitude() : "";
						}
					} else {
						text = sensorValue;
					}
				} else {
					text = question.getDefaultValue();
					if (text == null) {
						text = "";
					}
				}
				Object companion = Report.Answer.TextAnswer.Companion;
				String fieldName = question.getFieldName();
				answer = new Report.Answer.TextAnswer(fieldName, text);
			}
			answers.add(answer);
		}
		String id = PortalTransformerKt.createLocalId();
		String missionId = reportForm.getMissionId();
		String formId = reportForm.getId();
		// The stale time is a fixed instant, not derived from the current time.
		Instant staleTime = Instant.ofEpochMilli(2384424000000L);
		d1_2.g(staleTime, "ofEpochMilli(DEFAULT_STALE_TIME)");
		// The same member user name fills both the creator and editor slots.
		String createdBy = member.getUserName();
		d1_2.g(time, "time");
		String editedBy = member.getUserName();
		java.util.Set emptySet = kotlin.collections.EmptySet.INSTANCE;
		// The trailing mask marks the parameter left at its default value.
		return new Report(id, missionId, formId, null, answers, staleTime, createdBy, time, editedBy, time, location, emptySet, false, null, 8192);
	}
}
