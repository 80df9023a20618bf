/*
 * Gson-serialisable subscribe request. Its action field is always "subscribe", and its
 * subscriptions field holds the raw strings passed to the constructor. getActions turns those
 * strings into Action values by matching each one against the constants' labels. equals, hashCode
 * and toString are built from the same two fields.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionData {

    @Expose
    @SerializedName("action")
    private final String action;

    @Expose
    @SerializedName("subscriptions")
    private final Collection<String> subscriptions;

    /**
     * Each constant's label is the raw string that getActions matches to it. UNKNOWN's empty label
     * marks a string that matched nothing.
     */
    public enum Action {

        REPORT("report"),

        CHAT("chat"),

        TASK("task"),

        TRACK("track"),

        PRESENCE("presence"),

        ATTACHMENT("attachment"),

        EVENT("event"),

        UNKNOWN("");

        public final String label;

        Action(String str) {
            label = str;
        }
    }

    // Maps each raw subscription to its Action and leaves out the unrecognised ones.
    public final List<Action> getActions() {
        // Serves as the fallback in the first pass and as the marker removed in the second.
        var action_unknown = Action.UNKNOWN;

        // Sized to the subscription count, because the first pass adds exactly one entry per raw
        // string.
        var action = new ArrayList<Action>(
                CollectionsKt.collectionSizeOrDefault(subscriptions, 10)
        );

        var k = subscriptions.iterator();
        while (k.hasNext()) {
            var str = k.next();

            var action_new = (Action) null;

            Action[] items;
            items = Action.values();
            var index = 0;
            // Linear scan over Action.values(). The first constant whose label equals the string
            // wins, and the null-safe comparison means a null entry simply finds no match.
            while (true) {

                if (index >= items.length) {
                    break;
                }

                var action_inner = items[index];

                var b = Intrinsics.areEqual(action_inner.label, str);
                if (b) {
                    action_new = action_inner;
                    break;
                }
                index++;
            }

            // No label matched, so the string is recorded as UNKNOWN for now.
            if (action_new == null) {
                action_new = action_unknown;
            }

            action.add(action_new);
        }

        // The second pass drops UNKNOWN but keeps order and duplicates, so ["chat", "foo", "chat"]
        // yields [CHAT, CHAT].
        var known = new ArrayList<Action>();
        var data = action.iterator();
        while (data.hasNext()) {
            var lastX = data.next();

            if (lastX != action_unknown) {
                known.add(lastX);
            }
        }

        return known;
    }

    public SubscriptionData(Collection<String> collection) {
        this.action = "subscribe";
        this.subscriptions = collection;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscriptionData)) {
            return false;
        }
        var a = (SubscriptionData) o;
        if (!Intrinsics.areEqual(this.action, a.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptions, a.subscriptions)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Adds the subscriptions hash to 31 times the action hash, covering the same two fields
        // that equals compares.
        return this.subscriptions.hashCode() + (this.action.hashCode() * 31);
    }

    @Override
    public final String toString() {
        var a = new StringBuilder("SubscriptionData(action=");
        a.append(this.action);
        a.append(", rawSubscriptions=");
        a.append(this.subscriptions);
        a.append(")");
        return a.toString();
    }
}
