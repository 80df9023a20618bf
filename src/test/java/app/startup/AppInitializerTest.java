/*
 * Tests how AppInitializer orders startup components by their dependencies, reuses components
 * already made, and handles a dependency cycle. Every nested component records its class name in
 * the static created list when built, so that list shows creation order. setUp clears it and makes
 * a fresh initializer before each test.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static, so creations by any component instance land in one list.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements StartupComponent<Object> {
        @Override
        public Object create(Context context) {
            // getClass gives the subclass, so each entry names the component actually built.
            created.add(getClass().getSimpleName());
            return new Object();
        }

        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Leaf extends Base {
    }

    public static class Middle extends Base {
        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            return Collections.singletonList(Leaf.class);
        }
    }

    public static class Top extends Base {
        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            // Leaf is reached twice, through Middle and directly, yet must be built once.
            return Arrays.asList(Middle.class, Leaf.class);
        }
    }

    public static class CycleA extends Base {
        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            // CycleA and CycleB depend on each other.
            return Collections.singletonList(CycleB.class);
        }
    }

    public static class CycleB extends Base {
        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleA.class);
        }
    }

    AppInitializer initializer;

    @Before
    public void setUp() {
        created.clear();
        initializer = new AppInitializer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dependenciesAreCreatedFirstAndEachComponentOnce() {
        Object top = initializer.initializeComponent(Top.class, new HashSet<>());

        assertEquals(Arrays.asList("Leaf", "Middle", "Top"), created);
        // A second call returns the instance already made and builds nothing more.
        assertSame(top, initializer.initializeComponent(Top.class, new HashSet<>()));
        assertEquals(3, created.size());
    }

    @Test
    public void cycleIsReportedAsStartupException() {
        try {
            initializer.initializeComponent(CycleA.class, new HashSet<>());
            throw new AssertionError("no exception");
        } catch (StartupException e) {
            // The cycle message may sit below wrapping exceptions, so the innermost cause is
            // checked.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause.getMessage(), cause.getMessage().contains("Cycle detected"));
            // The cycle is found before any component is built.
            assertTrue(created.isEmpty());
        }
    }
}
