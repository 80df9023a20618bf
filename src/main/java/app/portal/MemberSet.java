/*
 * Gson fills these private fields from JSON keys named in the @SerializedName annotations, since
 * the class has no constructor or setters. The object describes one page of portal members: paging
 * counters, an owner and a list of MemberResult entries. Getters expose the counters and users,
 * and each MemberResult can be turned into a Member through PortalTransformerKt.parseUserName.
 */
package app.portal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.mission.model.Member;

import app.text.d1_2;

public final class MemberSet {
    @SerializedName("total")
    private int total;
    @SerializedName("start")
    private int start;
    @SerializedName("num")
    private int num;
    @SerializedName("nextStart")
    private int nextStart;
    @SerializedName("owner")
    private Member owner;
    @SerializedName("users")
    private List<MemberResult> users;

    /**
     * Fields are copied into locals and joined by string concatenation, so a null owner or users
     * list prints as "null" instead of throwing.
     */
    public String toString() {
        int total = this.total;
        int start = this.start;
        int num = this.num;
        int nextStart = this.nextStart;
        Member owner = this.owner;
        List users = this.users;
        return "MemberSet(total=" + total + ", start=" + start + ", num=" + num + ", nextStart=" + nextStart + ", owner=" + owner + ", users=" + users + ")";
    }

    /**
     * Integer.hashCode(total) equals total, so total 2, start 0, num 1, nextStart 3 gives
     * (2*31+0)*31+1 = 1923, then 1923*31+3 = 59616. Owner and users are then folded in, so both
     * must be non-null or this throws NullPointerException.
     */
    public int hashCode() {
        int totalHash = Integer.hashCode(this.total);
        int result = totalHash * 31 + this.start;
        result = result * 31 + this.num;
        result = result * 31 + this.nextStart;
        result = result * 31 + this.owner.hashCode();
        return result * 31 + this.users.hashCode();
    }

    /**
     * The four int fields are compared first, then owner and users through d1_2.b. The first
     * mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MemberSet)) {
            return false;
        } else {
            MemberSet that = (MemberSet)other;
            if (this.total != that.total) {
                return false;
            } else if (this.start != that.start) {
                return false;
            } else if (this.num != that.num) {
                return false;
            } else if (this.nextStart != that.nextStart) {
                return false;
            } else if (!d1_2.b(this.owner, that.owner)) {
                return false;
            } else {
                return d1_2.b(this.users, that.users);
            }
        }
    }

    public final int getNextStart() {
        return this.nextStart;
    }

    public final int getNum() {
        return this.num;
    }

    public final int getTotal() {
        return this.total;
    }

    public final List<MemberResult> getUsers() {
        return this.users;
    }

    /**
     * Holds one entry of the users array. Both strings come only from the JSON keys username and
     * fullName.
     */
    public static final class MemberResult {
        @SerializedName("username")
        private String username;
        @SerializedName("fullName")
        private String fullName;

        public String toString() {
            String username = this.username;
            String fullName = this.fullName;
            return "MemberResult(username=" + username + ", fullName=" + fullName + ")";
        }

        /**
         * Requires both username and fullName to be non-null. The username hash is multiplied by
         * 31 before the fullName hash is added, so swapping the two values changes the result.
         */
        public int hashCode() {
            int usernameHash = this.username.hashCode() * 31;
            return usernameHash + this.fullName.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MemberResult)) {
                return false;
            } else {
                MemberResult that = (MemberResult)other;
                if (!d1_2.b(this.username, that.username)) {
                    return false;
                } else {
                    return d1_2.b(this.fullName, that.fullName);
                }
            }
        }

        /**
         * Passes fullName first and username second, in that order, to build the Member.
         */
        public final Member toOwner() {
            return PortalTransformerKt.parseUserName(this.fullName, this.username);
        }
    }
}
