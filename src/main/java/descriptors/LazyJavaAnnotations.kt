/*
 * Presents a Java element's annotations as Kotlin annotation descriptors that are built only on
 * demand. Every JavaAnnotation of annotationOwner passes through the memoized
 * annotationDescriptors function, which asks JavaAnnotationMapper to map or resolve it, so
 * repeated iteration and lookups reuse the first result. Both iterator and findAnnotation also
 * consult findMappedJavaAnnotation; in iteration this can add a mapped deprecation annotation even
 * when the owner lists none. The context supplies the storage manager holding the cache and what
 * the mapper needs, and areAnnotationsFreshlySupported is passed unchanged to every mapping.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Javaアノテーションオーナーのアノテーションを遅延解決して提供する
 */
class LazyJavaAnnotations(
    private val context: LazyJavaResolverContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val areAnnotationsFreshlySupported: Boolean = false
) : Annotations {

    /**
     * Keyed by the JavaAnnotation instance: the storage manager computes the mapping the first
     * time an annotation is asked for and returns the stored value afterwards, a null result
     * included.
     */
    private val annotationDescriptors = context.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
        JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, context, areAnnotationsFreshlySupported)
    }

    /**
     * isDeprecatedInJavaDoc() keeps this non-empty with no listed annotations, since iterator may
     * still add an entry.
     */
    override fun isEmpty(): Boolean =
        annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    // kotlin-reflect ships without Kotlin metadata, so Annotations reads as a Java Iterable whose
    // iterator is mutable; the results are therefore collected into a list.
    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        // Null results from annotationDescriptors and findMappedJavaAnnotation are dropped.
        return ((annotationOwner.annotations.asSequence()
            .mapNotNull(annotationDescriptors) + JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(
            StandardNames.FqNames.deprecated,
            annotationOwner,
            context
        )).filterNotNull()).toMutableList().iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // The lookup falls back to findMappedJavaAnnotation when the owner lacks fqName or
        // annotationDescriptors yields null for it.
        return annotationOwner.findAnnotation(fqName)?.let { annotation ->
            annotationDescriptors(annotation)
        }
            ?: JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    // The interface's default body, which Kotlin sees as abstract without the library's metadata.
    override fun hasAnnotation(fqName: FqName): Boolean =
        Annotations.DefaultImpls.hasAnnotation(this, fqName)
}
