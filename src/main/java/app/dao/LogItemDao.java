/*
 * Declares storing one log item, pruning items by time, and reading every stored item.
 */
package app.dao;

import app.entity.data.LogItem;

import java.util.List;

public interface LogItemDao {
    void insert(LogItem item);

    void deleteOlderThan(long thresholdTime);

    List<LogItem> getAll();
}
