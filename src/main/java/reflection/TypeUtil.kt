/*
 * Example: for Array<Array<String>>'s class the loop unwraps two levels, so dimensions is 2 and
 * the result is java.lang.String[][]; a type that is not a Class falls back to toString().
 */
package reflection

import java.lang.reflect.Type

internal object TypeUtil {
    /**
     * A class prints as its name, an array class as its element's name with one "[]" per
     * dimension; any other type as its toString().
     */
    fun typeToString(type: Type): String {
        if (type !is Class<*>) return type.toString()
        var element: Class<*> = type
        var dimensions = 0
        while (element.isArray) {
            element = element.componentType
            dimensions++
        }
        return element.name + "[]".repeat(dimensions)
    }
}
