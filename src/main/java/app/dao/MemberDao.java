/*
 * Declares the Member data-access contract that MemberDaoImpl implements: blocking reads, inserts,
 * updates and deletes keyed by user name or a set of names, plus Flow observers that emit again
 * when member data changes.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.Member;

import java.util.List;
import java.util.Set;

public interface MemberDao {
    List<Member> getAll();

    Member getByName(String name);

    void deleteByName(String name);

    void deleteByNames(Set<String> names);

    List<Member> getByNames(Set<String> names);

    void deleteAll();

    void insertAll(List<Member> members);

    void updateAll(List<Member> members);

    void insert(Member... members);

    void update(Member member);

    Flow<Member> observeByName(String name);

    Flow<List<Member>> observeAll();

    Flow<List<Member>> observeByNames(Set<String> names);
}
