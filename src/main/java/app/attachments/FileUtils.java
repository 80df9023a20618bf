/*
 * Copies content from a URI into a store-provided file, saves a bitmap into the store for sharing,
 * maps an export type to a MIME type and opens a file in another app through a chooser. The copy
 * and save paths build on writeStreamToFile and compressBitmapToFile, which return the written
 * file's absolute path or null, and a null there makes the caller return null. The URI copy and
 * the chooser both need ActivityHolder to supply an activity.
 */
package app.attachments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.context.ActivityHolder;
import app.mission.ExportFileType;
import app.mission.common.FileStore;
import app.portal.QueryBuilder;
import app.startup.StartupException;

import com.esri.responder.elevenone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import app.text.d1_2;

public final class FileUtils {

	public static final File copyUriToFile(FileStore fileStore, Uri uri, ExportFileType exportFileType) {
		d1_2.h(fileStore, "<this>");
		d1_2.h(uri, "uri");
		Object obj = null;
		try {
			File file = fileStore.getFile(exportFileType, null);
			InputStream openInputStream = ActivityHolder.getActivity().getContentResolver().openInputStream(uri);
			// A null stream from the content resolver or a failed copy leaves the result null; the
			// store file was already obtained by then and is not removed here.
			if (!(openInputStream == null || writeStreamToFile(openInputStream, file) == null)) {
				obj = file;
			}
		} catch (IOException e) {
			// Only IOException is caught; any other exception from the store or the resolver
			// reaches the caller.
			Log.d("FileUtils", e.toString());
		}
		return (File) obj;
	}

	public static final File saveBitmapForShare(FileStore fileStore, Bitmap bitmap, FileStore.FileKey fileKey, String str) {
		ExportFileType exportFileType = ExportFileType.IMAGE_JPG;
		d1_2.h(fileStore, "<this>");
		d1_2.h(bitmap, "bitmap");
		d1_2.h(fileKey, "fileData");
		File file = null;
		Object obj;
		try {
			File file2 = fileStore.getFile(exportFileType, null);
			// The bitmap is first written to a temporary store file; only when that succeeds is
			// its path handed to removeFile and the entry reopened with the same key and string.
			if (compressBitmapToFile(bitmap, file2) != null) {
				String absolutePath = file2.getAbsolutePath();
				d1_2.g(absolutePath, "tempFile.absolutePath");
				fileStore.removeFile(fileKey, absolutePath, str, true);
				FileStore.FileInfo openFile = fileStore.openFile(fileKey, str);
				if (openFile != null) {
					obj = new File(openFile.filePath);
				} else {
					obj = null;
				}
			} else {
				obj = null;
			}
		} catch (Throwable th) {
			// Any throwable in the block becomes a failure value that is logged instead of thrown,
			// so the method returns null on every failure.
			obj = ResultKt.createFailure(th);
		}
		Throwable failure = tc.j_2.a(obj);
		if (failure == null) {
			file = (File) obj;
		} else {
			ViewUtilsKt.logThrowable(failure, "Responder");
		}
		return file;
	}

	public static final String getMimeType(ExportFileType exportFileType) {
		// Ordinals 0-4 give image/, 5 gives application/, and 6 and 15 give text/, each followed
		// by the extension; e.g. extension png gives image/png. 17 gives "". 7-14 and 16 throw
		// NotImplementedError.
		switch (exportFileType.ordinal()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				StringBuilder sb = new StringBuilder("image/");
				sb.append(exportFileType.extension);
				return sb.toString();
			case 5:
				StringBuilder sb2 = new StringBuilder("application/");
				sb2.append(exportFileType.extension);
				return sb2.toString();
			case 6:
				StringBuilder sb3 = new StringBuilder("text/");
				sb3.append(exportFileType.extension);
				return sb3.toString();
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 16:
				throw new NotImplementedError();
			case 15:
				StringBuilder sb4 = new StringBuilder("text/");
				sb4.append(exportFileType.extension);
				return sb4.toString();
			case 17:
				return "";
			default:
				// Ordinals outside 0 to 17 throw StartupException rather than NotImplementedError.
				throw new StartupException();
		}
	}

	public static final String compressBitmapToFile(Bitmap bitmap, File file) {
		d1_2.h(bitmap, "bitmap");
		d1_2.h(file, "targetFile");
		if (file.exists()) {
			file.delete();
		}
		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			// Always writes PNG; PNG is lossless, so the quality value 90 has no effect on the
			// output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			String absolutePath = file.getAbsolutePath();
			return absolutePath;
		} catch (Exception e) {
			// Any exception while opening or writing the file yields null instead of a path.
			return null;
		}
	}

	public static final String writeStreamToFile(InputStream inputStream, File file) {
		d1_2.h(file, "targetFile");
		// Both streams are closed on every exit, so the caller's input stream ends up consumed and
		// closed even when the copy fails.
		try (InputStream stream = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			while (true) {
				// Copies up to 8192 bytes at a time until read returns -1; e.g. a 20000-byte
				// source may be written as 8192, 8192 and 3616 bytes.
				int read = inputStream.read(buffer, 0, 8192);
				if (read == -1) {
					break;
				}
				fileOutputStream.write(buffer, 0, read);
			}
			inputStream.close();
			fileOutputStream.close();
			return file.getAbsolutePath();
		} catch (IOException exception) {
			return null;
		}
	}

	public static final void openFileWithChooser(String str) {
		d1_2.h(str, "filePath");
		File file = new File(str);
		Activity activity = ActivityHolder.getActivity();
		MimeTypeMap singleton = MimeTypeMap.getSingleton();
		Intent intent = new Intent("android.intent.action.VIEW");
		String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(FilesKt.getExtension(file));
		List<String> fields = QueryBuilder.supportedVersions;
		// The content URI comes from the FileProvider whose authority is the package name plus
		// .fileprovider, so the file must lie under a path that provider shares; the MIME type is
		// null when the extension is unknown.
		intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), mimeTypeFromExtension);
		// Flag 1 grants the chosen app read access to the content URI.
		intent.addFlags(1);
		CharSequence text = activity.getText(R.string.choose_an_app);
		d1_2.g(text, "activity.getText(R.string.choose_an_app)");
		activity.startActivity(Intent.createChooser(intent, text));
	}
}
