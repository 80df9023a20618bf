package app.context

import android.content.Context

/**
 * The application's context, reached through the activity in front (see ActivityHolder).
 */
fun appContext(): Context = ActivityHolder.getApplication()
