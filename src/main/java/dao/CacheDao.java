/*
 * Attachment access in two forms: one-shot reads that return values directly, and Flow reads that
 * emit the stored rows. Bulk variants take a Set of ids or a List of entities.
 */
package dao;

import app.entity.data.Attachment;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.Flow;

/**
 * Attachments in attachment_table, keyed by id; implemented by app.dao.AttachmentDaoImpl.
 */
public interface CacheDao {
    void insert(Attachment... attachments);

    List<Attachment> getByIds(Set<String> ids);

    Flow<List<Attachment>> getByIdsFlow(Set<String> ids);

    Attachment getById(String attachmentId);

    Flow<Attachment> getByIdFlow(String attachmentId);

    void deleteById(String attachmentId);

    /**
     * Takes a Set, so a repeated id is passed only once.
     */
    void deleteByIds(Set<String> ids);

    void update(Attachment attachment);

    void updateAll(List<Attachment> attachments);

    void insertAll(List<Attachment> attachments);

    void deleteAll();

    Flow<List<Attachment>> getAllFlow();

    List<Attachment> getAll();
}
