/*
 * Defines a family of checked exceptions for chat message updates. The abstract base keeps its
 * text in a public final field, and `getMessage` returns that field. Three final subclasses cover
 * an update that failed with a caller-supplied text, and the two fixed-text cases of an attachment
 * upload failing and of the update and upload both failing.
 */
package app.chat.errors;

import app.mission.model.Message;

import app.text.d1_2;

public abstract class ChatUpdateException extends Exception {
    public final String message;

    public ChatUpdateException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * This method is final, so no subclass can change the text reported from the constructor
     * argument. For `UpdateFailedException` that text comes from the caller; the other two
     * subclasses pass fixed strings.
     */
    @Override
    public final String getMessage() {
        return message;
    }

    public static final class UpdateFailedException extends ChatUpdateException {
        public UpdateFailedException(Message updatedMessage, String message) {
            super(message);
            d1_2.h(updatedMessage, "updatedMessage");
        }
    }

    public static final class AttachmentUploadException extends ChatUpdateException {
        public AttachmentUploadException(Message updatedMessage) {
            super("[Chat] Update succeeded but attachments upload failed...");
            d1_2.h(updatedMessage, "updatedMessage");
        }
    }

    public static final class UpdateAndAttachmentsException extends ChatUpdateException {
        public UpdateAndAttachmentsException(Message updatedMessage) {
            super("[Chat] Both update & attachments upload failed...");
            d1_2.h(updatedMessage, "updatedMessage");
        }
    }

}
