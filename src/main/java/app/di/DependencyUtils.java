package app.di;

public final class DependencyUtils {

    /**
     * Returns the caller parameter at index, requested as type. The two name strings only label
     * the checks.
     */
    public static Object resolveDependency(ni.a_2 factory, String paramName, ki.a_2 holder, String holderName, Class type, int index) {
        y0.d1_2.h(factory, paramName);

        y0.d1_2.h(holder, holderName);

        return holder.a(index, gd.x_2.a(type));
    }

    public static Object readLocal(d1.g_2 composer, int key) {
        composer.e(key);
        return composer.N(androidx.compose.ui.platform.q0_2.e_4);
    }
}
