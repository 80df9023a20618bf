package app.mission.common;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import app.entity.data.EncodedPayload;
import app.entity.data.MapType;
import kotlinx.coroutines.flow.Flow;

/**
 * Most reads come in pairs: a one-shot getter and a Flow variant taking the same key.
 */
public interface Repository {
    Collection<MapType.Online> getFileList(String key);
    Flow<Collection<MapType.Online>> observeOnlineMaps(String key);
    Object getBasemaps(Continuation<? super Collection<EncodedPayload>> continuation);
    MapType getRecord(String key);
    Flow<MapType> getRecordFlow(String key);
    void setRecord(String key, MapType value);
}
