/*
 * Combines Kotlin reflection's TypeConstructor and captured-type-constructor marker with an
 * accessor that returns a TypeProjection.
 */
package app.model;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public interface DescriptorProvider  extends TypeConstructor, CapturedTypeConstructorMarker {
    public TypeProjection getDescriptor();
}
