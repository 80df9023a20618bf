package google.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    /**
     * Key and builder are single shared instances, created when the class loads.
     */
    public static final SignInKey KEY = new SignInKey();
    public static final ClientBuilder CLIENT_BUILDER = new ClientBuilder();

    static {
        // The scope instances are created but not kept.
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
