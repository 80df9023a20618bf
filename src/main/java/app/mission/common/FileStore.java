/*
 * Declares file lookup and removal addressed by FileKey values, with FileInfo describing an opened
 * file. hasFile, openFile and removeFile each take a key plus a control string, while getFile
 * resolves a path within an ExportFileType directory. FileStoreDefaults holds static forwarders
 * that read a bit mask to swap chosen arguments for defaults before calling the matching store
 * method.
 */
package app.mission.common;

import java.io.File;
import java.time.Instant;
import java.util.Objects;

import app.mission.ExportFileType;

public interface FileStore {

    /**
     * Six final subclasses are declared here: IdKey, NameKey, PathKey and TagKey each carry one
     * string in a field named id, while AllKey and NoneKey carry nothing and differ only by class.
     */
    abstract class FileKey {
        public static final class AllKey extends FileKey {}
        public static final class IdKey extends FileKey {
            public final String id;
            public IdKey(String id) {
                this.id = id;
            }
        }

        public static final class NameKey extends FileKey {
            public final String id;
            public NameKey(String str) {
                this.id = str;
            }
        }

        public static final class NoneKey extends FileKey {}

        public static final class PathKey extends FileKey {
            public final String id;
            public PathKey(String str) {
                this.id = str;
            }
        }

        public static final class TagKey extends FileKey {
            public final String id;
            public TagKey(String str) {
                this.id = str;
            }
        }
    }

    /**
     * FileInfo
     * fileName: Complete file name, including extension
     * fileType: Short extension of file name, if any
     * fileSizeInBytes: Size of file on disk, in bytes.
     * filePath: Complete path on disk
     * timeStamp: time file was modified.
     */
    public final class FileInfo {
        public final String fileName;
        public final String fileType;
        public final long fileSizeInBytes;
        public final String filePath;
        public final Instant timeStamp;
        public FileInfo(String fileName, String fileType, long size, String filePath, Instant timeStamp) {
            this.fileName = fileName;
            this.fileType = fileType;
            this.fileSizeInBytes = size;
            this.filePath = filePath;
            this.timeStamp = timeStamp;
        }

        public String toString() {
            String fileName = this.fileName;
            String fileType = this.fileType;
            long fileSizeInBytes = this.fileSizeInBytes;
            String filePath = this.filePath;
            Instant timeStamp = this.timeStamp;
            StringBuilder builder = new StringBuilder("FileInfo(" +
                "fileName=" + fileName + ", " +
                "fileType=" + fileType + ", " +
                "fileSizeInBytes=" + fileSizeInBytes + ", " +
                "filePath=" + filePath + ", " +
                "timeStamp=" + timeStamp + ")"
            );
            return builder.toString();
        }

        /**
         * Folds the five fields in declaration order, multiplying the running value by 31 before
         * each addition; the size goes through Long.hashCode.
         */
        public int hashCode() {
            int result = this.fileName.hashCode();
            result = (result * 31) + this.fileType.hashCode();
            result = (result * 31) + Long.hashCode(this.fileSizeInBytes);
            result = (result * 31) + this.filePath.hashCode();
            return (result * 31) + this.timeStamp.hashCode();
        }

        /**
         * Equal only when all five fields match; the strings and the timestamp go through
         * Objects.equals, the size through a plain comparison.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FileInfo)) return false;
            FileInfo info = (FileInfo) other;
            if (!Objects.equals(this.fileName, info.fileName)) return false;
            if (!Objects.equals(this.fileType, info.fileType)) return false;
            if (this.fileSizeInBytes != info.fileSizeInBytes) return false;
            if (!Objects.equals(this.filePath, info.filePath)) return false;
            return Objects.equals(this.timeStamp, info.timeStamp);
        }
    }

    File getFile(ExportFileType dirType, String filePath);

    boolean hasFile(FileKey fileKey, String control);

    FileInfo openFile(FileKey fileKey, String control);

    boolean removeFile(FileKey fileKey, String control, String filePath, boolean isFile);

    final class FileStoreDefaults {

        // Bits of mask mark the arguments that take their default value.
        public static boolean removeFile(FileStore fileStore, FileKey fileKey, String control, String filePath, boolean isFile, int mask, Object unused) {
            // Bit 4 turns filePath into null and bit 8 forces isFile to true; for example mask 12
            // sends null and true whatever was passed, while mask 4 keeps the caller's isFile.
            // Bits 1 and 2 and the final argument are not read.
            return fileStore.removeFile(fileKey, control, (mask & 4) != 0 ? null : filePath, (mask & 8) != 0 || isFile);
        }

        /**
         * Only bit 2 is tested, so mask 3 also sends null while mask 1 passes filePath through;
         * the final Object argument is never read.
         */
        public static File getFile(FileStore fileStore, ExportFileType dirType, String filePath, int mask, Object unused) {
            // With mask 2, filePath reaches the store as null.
            return fileStore.getFile(dirType, (mask & 2) != 0 ? null : filePath);
        }
    }
}
