/*
 * Stores files under <root>/FileRepoDirectory as <group folder>/<type folder>/<key name>, and
 * keeps a TempDirectory for scratch files that the constructor empties. directoryFor picks the
 * folder from the FileKey subtype and nameOf gives the base name; every lookup walks that folder
 * at any depth and matches entries by name without extension. removeFile copies a source file or
 * directory in under the key's name and then calls findExisting, which keeps the newest match and
 * deletes older ones. hasFile deletes every match, openFile describes the newest match, and
 * getFile creates empty files in TempDirectory.
 */
package app.files;

import app.attachments.ViewUtilsKt;
import app.di.FileDeletionHandler;
import app.mission.ExportFileType;
import app.mission.common.FileStore;
import app.startup.StartupException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import tc.j_2;
import kotlin.Unit;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.comparisons.ComparisonsKt;
import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.ResultKt;

public final class FileRepository implements FileStore {

    public final File repoDir;
    public final File tempDir;
    public final String generalDir;
    /**
     * Type folder names, one per FileKey subtype, chosen in directoryFor; removeFile compares
     * outputDir's name with thumbnailDir.
     */
    public final String documentsDir;
    public final String imagesDir;
    public final String otherDir;
    public final String thumbnailDir;
    public final String videosDir;
    public final String folderDir;

    public final Function1<File, Unit> thumbnailCallback;

    public FileRepository(String rootPath) {
        this.generalDir = "general";
        this.documentsDir = "documents";
        this.imagesDir = "images";
        this.otherDir = "other";
        this.thumbnailDir = "thumbnail";
        this.videosDir = "videos";
        this.folderDir = "folder";

        // FileDeletionHandler.INSTANCE is used as a Function1<File, Unit>; removeFile invokes it
        // on each file copied into a thumbnail folder.
        FileDeletionHandler tmp = FileDeletionHandler.INSTANCE;
        Function1 cb = tmp;
        this.thumbnailCallback = cb;

        File root = new File(rootPath);
        this.repoDir = new File(root, "FileRepoDirectory");
        this.tempDir = new File(this.repoDir, "TempDirectory");

        // mkdir creates one level only, so root is created only when rootPath's parent already
        // exists.
        if (!root.exists()) {
            root.mkdir();
        }

        if (!this.repoDir.exists()) {
            this.repoDir.mkdir();
        }

        if (!this.tempDir.exists()) {
            this.tempDir.mkdir();
        } else if (this.tempDir.exists()) {
            // The top-down walk yields tempDir itself first and then its contents; File.delete
            // removes plain files, and removes a directory only if it is empty when visited.
            FileTreeWalk walk = FilesKt.walkTopDown(this.tempDir);
            Iterator entries = walk.iterator();

            while (entries.hasNext()) {
                File file = (File) entries.next();
                file.delete();
            }

        }
    }

    /**
     * Deletes every entry in the key's folder whose name without extension equals nameOf(fileKey),
     * plain files with delete and directories recursively, then returns true; it returns false
     * only when the folder is missing, whether or not anything matched. Example: NameKey id "a"
     * with a null dir walks <repo>/general/documents and removes a.txt, a.png and a directory
     * named a. A failed delete is logged under "Responder" and the walk goes on.
     */
    @Override
    public boolean hasFile(FileKey fileKey, String dir) {
        File filePath = this.directoryFor(fileKey, dir);
        if (!filePath.exists()) {
            return false;
        } else {
            FileTreeWalk walk = FilesKt.walkTopDown(filePath);
            Iterator entries = walk.iterator();

            while (entries.hasNext()) {
                File entry = (File) entries.next();
                if (Intrinsics.areEqual(FilesKt.getNameWithoutExtension(entry), this.nameOf(fileKey))) {
                    try {
                        if (entry.exists()) {
                            if (entry.isFile()) {
                                entry.delete();
                                continue;
                            }

                            if (entry.isDirectory()) {
                                FilesKt.deleteRecursively(entry);
                                continue;
                            }
                        }
                    } catch (Throwable error) {
                        ViewUtilsKt.logThrowable(error, "Responder");
                    }
                }
            }

            return true;
        }
    }

    /**
     * Copies the source at filePath into the key's folder under nameOf(fileData) and returns true
     * only when that copy succeeds. It returns false without copying when the key type rejects the
     * file's export type, or when update is false and an entry with the same base name already
     * exists. With update true an existing entry of the same name is replaced.
     */
    @Override
    public boolean removeFile(FileKey fileData, String filePath, String directory, boolean update) {
        Intrinsics.checkNotNullParameter(fileData, "fileData");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        boolean removed = false;
        String name = this.nameOf(fileData);
        File file = new File(filePath);
        String fileExt = FilesKt.getExtension(file);
        ExportFileType[] values = ExportFileType.values();
        int length = values.length;
        int index = 0;
        ExportFileType exportType;

        // Looks up the export type whose extension matches the source file.
        while (true) {
            // exportType is reset to null before each bounds check, so running past the last
            // constant leaves it null for the UNKNOWN fallback.
            exportType = null;
            if (index >= length) {
                break;
            }
            exportType = values[index];
            if (Intrinsics.areEqual(exportType.extension, fileExt)) {
                break;
            }
            index++;
        }

        if (exportType == null) {
            exportType = ExportFileType.UNKNOWN;
        }

        boolean valid = false;
        int type;
        // Accepted export types are fixed by ordinal: NameKey takes ordinals 0 to 12 and 15, IdKey
        // and NoneKey take 0, 1 and 4, and PathKey, AllKey and TagKey take any; another subtype
        // throws StartupException. Reordering ExportFileType's constants changes what is accepted.
        if (fileData instanceof FileKey.NameKey) {
            type = exportType.ordinal();
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 15:
                    valid = true;
                    break;
                default:
                    break;
            }
        } else if (fileData instanceof FileKey.IdKey) {
            type = exportType.ordinal();
            if (type == 0 || type == 1 || type == 4) {
                valid = true;
            }
        } else if (fileData instanceof FileKey.PathKey) {
            valid = true;
        } else if (fileData instanceof FileKey.NoneKey) {
            type = exportType.ordinal();
            if (type == 0 || type == 1 || type == 4) {
                valid = true;
            }
        } else {
            if (!(fileData instanceof FileKey.AllKey) && !(fileData instanceof FileKey.TagKey)) {
                throw new StartupException();
            }

            valid = true;
        }

        if (valid) {
            File outputDir = this.directoryFor(fileData, directory);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            // A source, a directory or a file, goes on only when no matching entry exists.
            boolean found = true;
            if (!update) {
                // The copy is skipped if any entry in outputDir, outputDir itself included, has
                // nameOf(fileData) as its name without extension; a directory source stops at the
                // first match, a file source collects all matches.
                if (file.isDirectory()) {
                    FileTreeWalk walk = FilesKt.walkTopDown(outputDir);
                    Iterator it = walk.iterator();

                    while (true) {
                        if (it.hasNext()) {
                            File entry = (File) it.next();
                            if (!Intrinsics.areEqual(FilesKt.getNameWithoutExtension(entry), this.nameOf(fileData))) {
                                continue;
                            }

                            found = false;
                            break;
                        }

                        found = true;
                        break;
                    }
                } else {
                    Sequence duplicate = FilesKt.walkTopDown(outputDir);

                    final class NameMatcher extends Lambda implements Function1 {

                        @Override
                        public Object invoke(Object p1) {
                            File entry = (File) p1;
                            Intrinsics.checkNotNullParameter(entry, "file");
                            return Intrinsics.areEqual(FilesKt.getNameWithoutExtension(entry), FileRepository.this.nameOf(fileData));
                        }

                        public NameMatcher() {
                            super(1);
                        }
                    }

                    Function1 predicate = new NameMatcher();
                    found = SequencesKt.toList(SequencesKt.filter(duplicate, predicate)).isEmpty();
                }
            }

            if (found) {
                Object output;
                try {
                    String outputPath;
                    // A plain file is stored as <name>.<extension of the matched export type>, a
                    // directory as just <name>; key id "r1" and source notes.txt matched to a type
                    // with extension "txt" give outputDir/r1.txt.
                    if (!file.isDirectory()) {
                        outputPath = name + "." + exportType.extension;
                    } else {
                        outputPath = name;
                    }

                    File outputFile = new File(outputDir, outputPath);
                    output = outputFile;
                    // An entry with exactly this name is removed so createNewFile can succeed; a
                    // false return becomes an exception and is logged below.
                    if (outputFile.exists()) {
                        FilesKt.deleteRecursively(outputFile);
                    }

                    if (!outputFile.createNewFile()) {
                        throw new Exception("Couldn't create file");
                    }

                    // The output was just created, so the copy overwrites it.
                    if (file.isDirectory()) {
                        // ThrowingCallback makes the first copy error end the copy and reach the
                        // catch below.
                        FilesKt.copyRecursively(file, outputFile, true, ThrowingCallback.INSTANCE);
                    } else {
                        FilesKt.copyTo(file, outputFile, true, 8192);
                    }

                    // outputDir always ends in the key type's folder, so this holds for NoneKey
                    // keys, whose folder is "thumbnail".
                    if (Intrinsics.areEqual(FilesKt.getNameWithoutExtension(outputDir), this.thumbnailDir)) {
                        this.thumbnailCallback.invoke(outputFile);
                    }
                } catch (Throwable error) {
                    // output holds either the new File or a failure made by
                    // ResultKt.createFailure.
                    output = ResultKt.createFailure(error);
                }

                Throwable exception = j_2.a(output);
                if (exception == null) {
                    File copiedFile = (File) output;
                    Object existing;

                    try {
                        // findExisting runs so that it keeps the newest entry with this name and
                        // deletes older ones; an error from it is only logged and does not change
                        // the result.
                        existing = this.findExisting(fileData, directory);
                    } catch (Throwable lookupError) {
                        existing = ResultKt.createFailure(lookupError);
                    }

                    Throwable error = j_2.a(existing);
                    if (error != null) {
                        ViewUtilsKt.logThrowable(error, "Responder");
                    }

                    removed = true;
                } else {
                    ViewUtilsKt.logThrowable(exception, "Responder");
                }
            }
        }

        return removed;
    }


    /**
     * Creates an empty file in TempDirectory named <dir or a random UUID>.<fileType.extension>,
     * deleting any earlier file of that name first. Example: dir "export" gives
     * TempDirectory/export.<extension>, while a null dir gives a fresh name on each call. The File
     * is returned even if creation failed; the error is only logged.
     */
    @Override
    public File getFile(ExportFileType fileType, String dir) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        // The constructor's clean-up deletes an empty tempDir, so it may be missing here.
        if (!this.tempDir.exists()) {
            this.tempDir.mkdir();
        }

        String fileName = dir != null ? dir : UUID.randomUUID().toString();
        String file = fileName + "." + fileType.extension;

        File tmp = new File(this.tempDir, file);
        if (tmp.exists()) {
            tmp.delete();
        }

        Object output;
        try {
            output = tmp.createNewFile();
        } catch (Throwable e) {
            output = ResultKt.createFailure(e);
        }

        Throwable error = j_2.a(output);
        if (error == null) {
            ((Boolean) output).booleanValue();
        } else {
            ViewUtilsKt.logThrowable(error, "FileRepository");
        }

        return tmp;
    }

    /**
     * Looks up through findExisting, so opening also deletes older entries with the same name;
     * returns null when the folder is missing or nothing matches. The FileInfo holds base name,
     * extension, size from File.length, absolute path and last-modified time as an Instant.
     */
    @Override
    public FileInfo openFile(FileKey fileData, String directory) {
        Intrinsics.checkNotNullParameter(fileData, "fileData");
        File file = this.findExisting(fileData, directory);
        FileInfo info = null;
        if (file != null) {
            String name = FilesKt.getNameWithoutExtension(file);
            String ext = FilesKt.getExtension(file);
            long size = file.length();
            String absPath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absPath, "file.absolutePath");
            Instant modified = Instant.ofEpochMilli(file.lastModified());
            Intrinsics.checkNotNullExpressionValue(modified, "ofEpochMilli(file.lastModified())");
            info = new FileInfo(name, ext, size, absPath, modified);
        }

        return info;
    }

    /**
     * Builds <repoDir>/<dir, or "general" when null>/<type folder>: NameKey documents, IdKey
     * images, PathKey other, NoneKey thumbnail, AllKey videos, TagKey folder; any other subtype
     * throws StartupException. Example: IdKey with dir "m7" gives <repoDir>/m7/images. Nothing is
     * created here.
     */
    public final File directoryFor(FileKey fileKey, String dir) {
        String folderName = dir != null ? dir : this.generalDir;

        String folderType;

        if (fileKey instanceof FileKey.NameKey) {
            folderType = documentsDir;
        } else if (fileKey instanceof FileKey.IdKey) {
            folderType = imagesDir;
        } else if (fileKey instanceof FileKey.PathKey) {
            folderType = otherDir;
        } else if (fileKey instanceof FileKey.NoneKey) {
            folderType = thumbnailDir;
        } else if (fileKey instanceof FileKey.AllKey) {
            folderType = videosDir;
        } else {
            if (!(fileKey instanceof FileKey.TagKey)) {
                throw new StartupException();
            }

            folderType = folderDir;
        }

        String path = this.repoDir.getPath();
        String separator = File.separator;
        String joined = path + separator + folderName + separator + folderType;
        return new File(joined);
    }

    /**
     * Returns the id for NameKey, IdKey, PathKey and TagKey and null for NoneKey and AllKey; other
     * subtypes throw StartupException. File names without extension are never null, so a null name
     * matches no entry in any walk.
     */
    public final String nameOf(FileKey fileKey) {
        if (!(fileKey instanceof FileKey.NoneKey)) {
            if (fileKey instanceof FileKey.NameKey) {
                return ((FileKey.NameKey) fileKey).id;
            } else if (fileKey instanceof FileKey.IdKey) {
                return ((FileKey.IdKey) fileKey).id;
            } else if (fileKey instanceof FileKey.PathKey) {
                return ((FileKey.PathKey) fileKey).id;
            } else if (!(fileKey instanceof FileKey.AllKey)) {
                if (fileKey instanceof FileKey.TagKey) {
                    return ((FileKey.TagKey) fileKey).id;
                } else {
                    throw new StartupException();
                }
            }
        }
        return null;
    }

    // Returns the newest matching entry and deletes older duplicates.
    public final File findExisting(FileKey key, String folder) {
        // Returns null when the folder is missing or nothing matches. Example: matches modified at
        // 300, 200 and 100 ms sort in that order; the 300 entry is taken off the list and
        // returned, and the other two are deleted recursively. A single match is returned through
        // firstOrNull and nothing is deleted.
        File directory = this.directoryFor(key, folder);
        File file = null;
        if (directory.exists()) {
            Sequence duplicate = FilesKt.walkTopDown(directory);

            final class ExistingMatcher extends Lambda implements Function1 {

                @Override
                public Object invoke(Object p1) {
                    File entry = (File) p1;
                    Intrinsics.checkNotNullParameter(entry, "file");
                    return Intrinsics.areEqual(FilesKt.getNameWithoutExtension(entry), FileRepository.this.nameOf(key));
                }

                public ExistingMatcher() {
                    super(1);
                }
            }

            Function1 predicate = new ExistingMatcher();
            Sequence matchingFiles = SequencesKt.filter(duplicate, predicate);
            Comparator lastModifiedComparator = new LastModifiedComparator();
            List existingFiles = SequencesKt.toMutableList(SequencesKt.sortedWith(matchingFiles, lastModifiedComparator));
            File newest = null;
            if (((ArrayList) existingFiles).size() > 1) {
                newest = (File) ((ArrayList) existingFiles).remove(0);
                if (!existingFiles.isEmpty()) {
                    Iterator duplicateIterator = existingFiles.iterator();

                    while (duplicateIterator.hasNext()) {
                        File duplicateFile = (File) duplicateIterator.next();
                        FilesKt.deleteRecursively(duplicateFile);
                    }
                }
            }

            file = newest != null ? newest : (File) CollectionsKt.firstOrNull(existingFiles);
        }

        return file;
    }

    // Orders files from the most recently modified to the oldest.
    public static final class LastModifiedComparator<T> implements Comparator {

        @Override
        public final int compare(Object first, Object second) {
            // Arguments are swapped to sort newest first: for files modified at 200 and 100,
            // compareValues(100, 200) is negative, so the 200 file comes first.
            return ComparisonsKt.compareValues(((File) second).lastModified(), ((File) first).lastModified());
        }
    }

    /**
     * onError handler for FilesKt.copyRecursively that rethrows the IOException it receives, so a
     * failed copy stops at its first error instead of skipping the file.
     */
    public static final class ThrowingCallback extends Lambda implements Function2 {

        public static final ThrowingCallback INSTANCE = new ThrowingCallback();

        public ThrowingCallback() {
            super(2);
        }

        @Override
        public final Object invoke(Object first, Object second) {
            // Catching and passing the exception through rethrow keeps the original IOException,
            // so removeFile logs the actual copy error.
            try {
                File file = (File) first;
                IOException exception = (IOException) second;
                Intrinsics.checkNotNullParameter(file, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(exception, "exception");
                throw exception;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
