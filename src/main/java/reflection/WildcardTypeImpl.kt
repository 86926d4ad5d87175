/*
 * Represents a Java wildcard with an optional upper and lower bound, exposing each bound as an
 * array for reflection callers and comparing through those arrays, so it equals any WildcardType
 * with the same bounds.
 */
package reflection

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** Implementation of `java.lang.reflect.WildcardType`  */
internal class WildcardTypeImpl(
  upperBound: Type?,
  lowerBound: Type?,
) : WildcardType, Type {

  private val upperBound: Type?
  private val lowerBound: Type?

  init {
    this.upperBound = upperBound
    this.lowerBound = lowerBound
  }

  override fun equals(other: Any?): Boolean {
    return other is WildcardType &&
        upperBounds.contentEquals(other.upperBounds) &&
        lowerBounds.contentEquals(other.lowerBounds)
  }

  override fun getLowerBounds(): Array<Type> {
    val lowerBound = lowerBound ?: return emptyArray()
    return arrayOf(lowerBound)
  }

  override fun getTypeName(): String = when {
    // A lower bound takes precedence, giving "? super X" whatever the upper bound is.
    lowerBound != null -> "? super ${TypeUtil.typeToString(lowerBound)}"
    upperBound == Any::class.java -> "?"
    upperBound != null -> "? extends ${TypeUtil.typeToString(upperBound)}"
    else -> "?"
  }

  override fun getUpperBounds(): Array<Type> {
    // A null upper bound reports Object, so WildcardTypeImpl(null, null) and
    // WildcardTypeImpl(Any::class.java, null) are equal and both print "?".
    return arrayOf(upperBound ?: Any::class.java)
  }

  override fun hashCode(): Int {
    return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
  }

  override fun toString(): String {
    return typeName
  }

  companion object {
    val UNBOUNDED: WildcardTypeImpl = WildcardTypeImpl(null, null)
  }
}
