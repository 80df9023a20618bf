/*
 * Abstract loader holder whose forOwner factory builds a LoaderImpl from an owner that is both s_2
 * and t0_2, plus what that owner's T() returns.
 */
package app.loader;

import androidx.lifecycle.s_2;
import androidx.lifecycle.t0_2;

import java.io.PrintWriter;

public abstract class ComponentLoaders {

    public static <T extends s_2 & t0_2> ComponentLoaders forOwner(T owner) {
        return new LoaderImpl(owner, owner.T());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);
}
