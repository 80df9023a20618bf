package app.dao;

import ag.d_2;
import app.mission.model.Message;

import java.util.List;
import java.util.Set;

/**
 * getByName returns a single Message, while the conversation-key lookups return lists, so one key
 * can match several rows.
 */
public interface GroupPresenceDao {

  void insertAll(List<Message> missionTeams);

  void insertOne(Message mission);

  void updateAll(List<Message> missionTeams);

  void deleteByName(String name);

  void deleteByConversationKey(String teamName);

  void deleteByNames(Set<String> teamNames);

  void deleteAll();

  void insert(Message... missionTeams);

  Message getByName(String name);

  List<Message> getByConversationKey(String teamName);

  List<Message> getByNames(Set<String> teamNames);

  List<Message> getAll();

  d_2<Message> observeByName(String name);

  d_2<List<Message>> observeByConversationKey(String conversationName);

  d_2<List<Message>> observeByNames(Set<String> teamNames);

  d_2<List<Message>> observeAll();
}
