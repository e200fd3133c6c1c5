/*
 * A JUnit runner that copies Robolectric's class-loader configuration for each test method and
 * changes only shouldAcquire, so every other setting stays as Robolectric works it out.
 */
package com.milanix.jyw;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox; the porting layer's javax.microedition
 * and javax.wireless stand-ins must be loaded there to see the sandbox's Android classes.
 */
public class MidpRunner extends RobolectricTestRunner {
    public MidpRunner(Class<?> c) throws InitializationError {
        super(c);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
        // The Builder is seeded from the default configuration. Its fields are passed unchanged to
        // a new configuration whose anonymous subclass widens the acquire rule.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // Names under the two prefixes are acquired first. Every other name falls through
                // to the default rule, so nothing it acquires is dropped.
                return name.startsWith("javax.microedition.") || name.startsWith("javax.wireless.")
                        || super.shouldAcquire(name);
            }
        };
    }
}
