package u3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Context helpers the callers reach under this name; each forwards to ContextCompat.
 */
public final class a_2 {

  /** The lock the helpers share. */
  public static final Object a = new Object();

  private a_2() {
  }

  public static int a(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission);
  }

  public static Executor c(Context context) {
    return ContextCompat.getMainExecutor(context);
  }

  /** Starting activities. */
  public static final class a_3 {

    private a_3() {
    }

    public static void a(Context context, Intent[] intents, Bundle options) {
      ContextCompat.startActivities(context, intents, options);
    }

    public static void b(Context context, Intent intent, Bundle options) {
      ContextCompat.startActivity(context, intent, options);
    }
  }
}
