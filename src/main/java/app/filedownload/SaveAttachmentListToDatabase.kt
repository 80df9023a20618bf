/*
 * Hands the whole attachment list to database.attachments.insertAll in one call.
 */
package app.filedownload

import app.entity.data.Attachment

suspend fun saveAttachmentListToDatabase(network: ResponderNetworkImpl, attachments: List<Attachment>) {
    network.database.attachments.insertAll(attachments)
}
