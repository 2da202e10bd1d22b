/*
 * Holds a Java class for class references and offers two lookups on Kotlin reflection: from a Java
 * class to its KClass, and from a KClass back to its boxed Java class.
 */
package unnamed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/** A class reference as the compiled code holds it (kotlin.jvm.internal.ClassReference). */
class TypeRef(@JvmField val jClass: Class<*>) {
    companion object {
        /** Arity of each function interface class. */
        @JvmField
        val ARITIES: Map<Class<*>, Int> = listOf(
            Function0::class.java, Function1::class.java, Function2::class.java, Function3::class.java,
            Function4::class.java, Function5::class.java, Function6::class.java,
        ).withIndex().associate { it.value to it.index }
    }
}

/** Renamed Reflection.getOrCreateKotlinClass. */
object TypeRefs {
    @JvmStatic fun of(cls: Class<*>): KClass<*> = Reflection.getOrCreateKotlinClass(cls)
}

/** Renamed JvmClassMappingKt.getJavaObjectType. */
object ClassMapping {
    /**
     * For primitive types this gives the boxed class, so Int::class gives java.lang.Integer.
     */
    @JvmStatic fun objectType(type: KClass<*>): Class<*> = type.javaObjectType
}
