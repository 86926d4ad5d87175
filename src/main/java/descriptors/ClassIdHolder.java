package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * getClassId returns ClassId, the same type as ClassDescriptor.getClassId.
 */
public interface ClassIdHolder extends JavaAnnotationArgument {
    Name getShortName();

    ClassId getClassId();
}
