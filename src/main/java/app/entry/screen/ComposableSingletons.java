/*
 * Builds two composable lambdas once, when the class initializes. troubleshootingContent wraps the
 * TroubleshootingContent top bar and otherContent wraps the TroubleshootingBody screen. Each is
 * created with a fixed integer key and the value false, and both are passed through unchanged.
 */
package app.entry.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = new ComposableSingletons();

    public static ComposableLambda troubleshootingContent;

    public static ComposableLambda otherContent;

    static {
        TroubleshootingContent topBar = TroubleshootingContent.instance;
        ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(374663485, false, topBar);
        troubleshootingContent = topBarLambda;
        TroubleshootingBody body = TroubleshootingBody.instance;
        ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1968646093, false, body);
        otherContent = bodyLambda;
    }
}
