package app.entry.screen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = new ComposableSingletons();

    public static ComposableLambdaImpl troubleshootingContent;

    public static ComposableLambdaImpl otherContent;

    static {
        // Both lambdas are built once when the class loads and shared by every caller.
        TroubleshootingContent topBar = TroubleshootingContent.instance;
        // The integer is the lambda's fixed group key; false marks the lambda as not tracked.
        ComposableLambdaImpl topBarLambda = new ComposableLambdaImpl(374663485, false);
        topBarLambda.update(topBar);
        troubleshootingContent = topBarLambda;
        TroubleshootingBody body = TroubleshootingBody.instance;
        ComposableLambdaImpl bodyLambda = new ComposableLambdaImpl(1968646093, false);
        bodyLambda.update(body);
        otherContent = bodyLambda;
    }
}
