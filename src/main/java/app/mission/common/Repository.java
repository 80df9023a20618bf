package app.mission.common;

import java.util.Collection;

import async.Resumption;
import app.entity.data.EncodedPayload;
import app.entity.data.MapType;
import streams.DataStream;

/**
 * Most reads come in pairs: a one-shot getter and a DataStream variant taking the same key.
 */
public interface Repository {
    Collection<MapType.Online> getFileList(String key);
    DataStream<Collection<MapType.Online>> getFileListFlow(String key);
    Object getEncodedPayloads(Resumption<? super Collection<EncodedPayload>> continuation);
    MapType getRecord(String key);
    DataStream<MapType> getRecordFlow(String key);
    void setRecord(String key, MapType value);
}
