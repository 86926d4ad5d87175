/*
 * Holds shared static state created once at class initialization: the Kotlin Metadata annotation
 * class and a single lock object.
 */
package reflection;

import kotlin.Metadata;

public abstract class MetadataHolder {
    private static final Class metadataClass = Metadata.class;
    private static final Object lock = new Object();

    public static final Object getLock() {
        return lock;
    }

    public static final Class getMetadataClass() {
        return metadataClass;
    }
}
