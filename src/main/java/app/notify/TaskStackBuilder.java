/*
 * Collects intents that form a back stack, root first. addParentActivities walks the declared
 * parent chain of a component and inserts each parent ahead of it. startActivities copies the list
 * to an array, replaces the root with a flagged copy, and hands the array with the source context
 * to u3.a_2.a_3.a.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> mIntents = new ArrayList<>();
    public final Context mSourceContext;

    public TaskStackBuilder(Context context) {
        this.mSourceContext = context;
    }

    public final void startActivities() {
        if (this.mIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArr = this.mIntents.toArray(new Intent[0]);
        // The root intent starts a new, cleared task on top of home.
        intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
        Context context = this.mSourceContext;
        Object obj = u3.a_2.a;
        u3.a_2.a_3.a(context, intentArr, null);
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.mIntents.iterator();
    }

    public final TaskStackBuilder addParentActivities(ComponentName componentName) {
        // Capturing the size once puts each parent at the same index, ahead of those found
        // earlier. For example, starting from [X] with C's parent B and B's parent A, the list
        // becomes [X, B] and then [X, A, B].
        int size = this.mIntents.size();
        try {
            Context context = this.mSourceContext;
            // Walks up the declared parent activities, inserting each one before the ones already added.
            while (true) {
                Intent intent = ParentIntents.find(context, componentName);
                if (intent == null) {
                    return this;
                }
                this.mIntents.add(size, intent);
                context = this.mSourceContext;
                componentName = intent.getComponent();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }
}
