/*
 * Declares the MemberPresence data-access contract with the same shape as MemberDao: blocking
 * lookups and deletes by user name or name set, bulk insert and update, single and varargs
 * inserts, and Flow observers for one entry, several entries or all of them.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.MemberPresence;

import java.util.List;
import java.util.Set;

public interface TagDao {
    List<MemberPresence> getAll();

    MemberPresence getByName(String username);

    void deleteByName(String username);

    void deleteByNames(Set<String> names);

    List<MemberPresence> getByNames(Set<String> names);

    void deleteAll();

    void insertAll(List<MemberPresence> members);

    void updateAll(List<MemberPresence> members);

    void insertOne(MemberPresence memberPresence);

    Flow<MemberPresence> observeByName(String username);

    Flow<List<MemberPresence>> observeAll();

    Flow<List<MemberPresence>> observeByNames(Set<String> names);

    void insert(MemberPresence... memberPresences);
}
