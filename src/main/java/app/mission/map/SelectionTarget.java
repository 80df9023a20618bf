/*
 * Closed set of value types describing what is currently selected: nothing, one member, one chat
 * sketch, one task, one report, one map element, or a mix held in sets. Every variant except
 * EmptyTarget defines equals and hashCode over its fields, so two targets with the same contents
 * count as the same selection, for example when compared or used as keys.
 */
package app.mission.map;

import app.map2.MapElement;
import app.mission.model.HashCombiner;

import java.util.Set;

import app.text.d1_2;

/**
 * Each selection variant is a nested subclass. Code that switches on the type needs a branch for
 * each of the seven variants.
 */
public abstract class SelectionTarget {

    /**
     * No equals is defined, so equality is by identity. Only the shared INSTANCE should be used,
     * since a separately created EmptyTarget would not equal it.
     */
    public static final class EmptyTarget extends SelectionTarget {
        public static final EmptyTarget INSTANCE = new EmptyTarget();
    }

    /**
     * Holds a mixed selection as five sets. The constructor stores them without null checks, so a
     * null set makes hashCode throw NullPointerException.
     */
    public static final class MultipleItems extends SelectionTarget {
        public final Set<String> chatSketchIds;
        public final Set<MapElement> mapElements;
        public final Set<String> memberUsernames;
        public final Set<String> reportIds;
        public final Set<String> taskIds;

        public MultipleItems(Set<String> memberUsernames, Set<String> chatSketchIds, Set<String> taskIds, Set<String> reportIds, Set<MapElement> mapElements) {
            this.memberUsernames = memberUsernames;
            this.chatSketchIds = chatSketchIds;
            this.taskIds = taskIds;
            this.reportIds = reportIds;
            this.mapElements = mapElements;
        }

        /**
         * Starts from the member hash times 31, then threads it through HashCombiner.combine for
         * chat sketches, tasks and reports in that order, and finally adds the map-element hash.
         * Any field added to equals must also be folded in here, so that equal objects keep equal
         * hashes.
         */
        public final int hashCode() {
            int hash = this.memberUsernames.hashCode() * 31;
            int withChatSketches = HashCombiner.combine(this.chatSketchIds, hash, 31);
            int withTasks = HashCombiner.combine(this.taskIds, withChatSketches, 31);
            int withReports = HashCombiner.combine(this.reportIds, withTasks, 31);
            return this.mapElements.hashCode() + withReports;
        }

        /**
         * Compares all five sets pairwise with d1_2.b, in the same field order as hashCode. Any
         * other class, including a SingleReport with one id, is never equal.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MultipleItems)) {
                return false;
            }
            MultipleItems multipleItems = (MultipleItems) obj;
            return d1_2.b(this.memberUsernames, multipleItems.memberUsernames) && d1_2.b(this.chatSketchIds, multipleItems.chatSketchIds) && d1_2.b(this.taskIds, multipleItems.taskIds) && d1_2.b(this.reportIds, multipleItems.reportIds) && d1_2.b(this.mapElements, multipleItems.mapElements);
        }

        /**
         * Lists all five sets by field name in the order they are declared.
         */
        public final String toString() {
            Set<String> set = this.memberUsernames;
            Set<String> set2 = this.chatSketchIds;
            Set<String> set3 = this.taskIds;
            Set<String> set4 = this.reportIds;
            Set<MapElement> set5 = this.mapElements;
            StringBuilder sb = new StringBuilder("MultipleItems(memberUsernames=");
            sb.append(set);
            sb.append(", chatSketchIds=");
            sb.append(set2);
            sb.append(", taskIds=");
            sb.append(set3);
            sb.append(", reportIds=");
            sb.append(set4);
            sb.append(", mapElements=");
            sb.append(set5);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Selection of a single chat sketch, identified only by chatId.
     */
    public static final class SingleChatSketch extends SelectionTarget {
        public final String chatId;

        public SingleChatSketch(String chatId) {
            d1_2.h(chatId, "chatId");
            this.chatId = chatId;
        }

        public final String toString() {
            String str = this.chatId;
            StringBuilder sb = new StringBuilder("SingleChatSketch(chatId=");
            sb.append(str);
            sb.append(")");
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another SingleChatSketch can match, and only through d1_2.b on the two chatIds.
            return (obj instanceof SingleChatSketch) && d1_2.b(this.chatId, ((SingleChatSketch) obj).chatId);
        }

        public final int hashCode() {
            // The hash is the chatId's own string hash, so it matches the field compared in
            // equals.
            return this.chatId.hashCode();
        }
    }

    /**
     * Selection of one map element. Equality and hashing depend entirely on MapElement's own
     * equals and hashCode.
     */
    public static final class SingleMapElement extends SelectionTarget {
        public final MapElement mapElement;

        public SingleMapElement(MapElement mapElement) {
            d1_2.h(mapElement, "mapElement");
            this.mapElement = mapElement;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A SingleMember or any other variant never matches, even if it refers to related
            // data.
            return (obj instanceof SingleMapElement) && d1_2.b(this.mapElement, ((SingleMapElement) obj).mapElement);
        }

        public final int hashCode() {
            return this.mapElement.hashCode();
        }

        public final String toString() {
            return "SingleMapElement(mapElement=" + this.mapElement + ")";
        }
    }

    /**
     * Selection of one member, keyed by memberUserName.
     */
    public static final class SingleMember extends SelectionTarget {
        public final String memberUserName;

        public SingleMember(String memberUserName) {
            d1_2.h(memberUserName, "memberUserName");
            this.memberUserName = memberUserName;
        }

        public final String toString() {
            String str = this.memberUserName;
            StringBuilder sb = new StringBuilder("SingleMember(memberUserName=");
            sb.append(str);
            sb.append(")");
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another SingleMember can match, and only through d1_2.b on the two usernames.
            return (obj instanceof SingleMember) && d1_2.b(this.memberUserName, ((SingleMember) obj).memberUserName);
        }

        public final int hashCode() {
            return this.memberUserName.hashCode();
        }
    }

    /**
     * Selection of one report, keyed by reportId.
     */
    public static final class SingleReport extends SelectionTarget {
        public final String reportId;

        public SingleReport(String reportId) {
            d1_2.h(reportId, "reportId");
            this.reportId = reportId;
        }

        public final String toString() {
            String str = this.reportId;
            StringBuilder sb = new StringBuilder("SingleReport(reportId=");
            sb.append(str);
            sb.append(")");
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another SingleReport can match, and only through d1_2.b on the two report ids.
            return (obj instanceof SingleReport) && d1_2.b(this.reportId, ((SingleReport) obj).reportId);
        }

        public final int hashCode() {
            return this.reportId.hashCode();
        }
    }

    /**
     * Selection of one task, keyed by taskId.
     */
    public static final class SingleTask extends SelectionTarget {
        public final String taskId;

        public SingleTask(String taskId) {
            d1_2.h(taskId, "taskId");
            this.taskId = taskId;
        }

        public final String toString() {
            String str = this.taskId;
            StringBuilder sb = new StringBuilder("SingleTask(taskId=");
            sb.append(str);
            sb.append(")");
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another SingleTask can match, and only through d1_2.b on the two task ids.
            return (obj instanceof SingleTask) && d1_2.b(this.taskId, ((SingleTask) obj).taskId);
        }

        public final int hashCode() {
            return this.taskId.hashCode();
        }
    }
}
