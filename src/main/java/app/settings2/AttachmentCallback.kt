package app.settings2

/**
 * A request on the mission server's push link that carries attachments: the text of the message
 * that announces them, and what the caller is told about the request with its result.
 */
class AttachmentCallback(val content: String, val descriptor: Descriptor?) {
    /** What the caller is told about the request. */
    class Descriptor
}
