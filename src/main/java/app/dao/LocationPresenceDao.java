package app.dao;

import ag.d_2;
import app.mission.model.Mission;

import java.util.List;
import java.util.Set;

/**
 * Mission rows are addressed by name, one at a time or as a Set, which rules out duplicate names
 * in one call.
 */
public interface LocationPresenceDao {

  void insertAll(List<Mission> missionTeams);

  void insertOne(Mission mission);

  void updateAll(List<Mission> missionTeams);

  void deleteByName(String name);

  void deleteByNames(Set<String> teamNames);

  void deleteAll();

  void insert(Mission... missionTeams);

  Mission getByName(String name);

  List<Mission> getByNames(Set<String> teamNames);

  List<Mission> getAll();

  d_2<Mission> observeByName(String name);

  d_2<List<Mission>> observeByNames(Set<String> teamNames);

  d_2<List<Mission>> observeAll();
}
