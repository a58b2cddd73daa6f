/*
 * Reflection and string helpers for logging and debugging objects. getStackTraceString captures
 * printStackTrace output in a string, and describeObject pairs the default Object.toString form
 * with the custom toString. toSimpleMap walks the runtime class's declared fields and uses Gson's
 * Expose and SerializedName annotations to choose and name keys. It keeps only primitives,
 * strings, JsonElements and, when raw is false, meaningful toString text.
 */
package app.ext

import app.log.Logger
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 获得异常堆栈信息
 *
 * @return 堆栈信息
 */
fun Exception.getStackTraceString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    return writer.toString()
}

fun Any?.describeObject(): String {
    if (this == null) return "null"
    //同 Object.toString()
    val canonicalDescription = this.javaClass.name + '@' + Integer.toHexString(this.hashCode())
    //同 this.toString()
    val descriptionString = toString()
    // When toString is not overridden, the default form starts with it and is returned once;
    // otherwise both are joined, e.g. a class whose toString gives "Point(x=1)" yields
    // "pkg.Point@a1b2=Point(x=1)".
    return if (canonicalDescription
            .startsWith(descriptionString, ignoreCase = true)
    ) descriptionString else "$canonicalDescription=$descriptionString"
}

/**
 * 将对象的属性转换成[Map]<[String], [Any]>
 * @param raw true表示排除非基础类型的属性；false时用toString()描述，toString()无法描述对象的值时排除该属性
 */
fun Any.toSimpleMap(raw: Boolean = true): MutableMap<String, Any> {
    val clazz = javaClass
    val obj2Map = LinkedHashMap<String, Any>()
    // Only fields declared on the runtime class itself are read, so inherited fields are not
    // included; LinkedHashMap keeps the order this array returns.
    val declaredFields = clazz.declaredFields
    for (field in declaredFields) {
        // Lets private backing fields be read.
        field.isAccessible = true
        val expose: Expose? = field.getAnnotation(Expose::class.java)

        if (expose != null && !expose.serialize) {
            continue
        }

        val serializedName: SerializedName? = field.getAnnotation(SerializedName::class.java)
        val key = if (serializedName != null) {
            // A field with alternate names is skipped entirely rather than mapped under its
            // primary name.
            if (serializedName.alternate.isNotEmpty()) {
                Logger.logWarn("toSimpleMap() 目前暂时不支持alternate")
                continue
            }
            serializedName.value
        } else {
            field.name
        }
        val type = field.type
        try {
            var value: Any?
            when {
                type == String::class.java -> value = field.get(this)
                type == Int::class.javaPrimitiveType -> value = field.getInt(this)
                type == Boolean::class.javaPrimitiveType -> value = field.getBoolean(this)
                type == Long::class.javaPrimitiveType -> value = field.getLong(this)
                type == Float::class.javaPrimitiveType -> value = field.getFloat(this)
                type == Double::class.javaPrimitiveType -> value = field.getDouble(this)
                type == Short::class.javaPrimitiveType -> value = field.getShort(this)
                type == Byte::class.javaPrimitiveType -> value = field.getByte(this)
                type == Byte::class.javaPrimitiveType -> value = field.getByte(this)
                type == Char::class.javaPrimitiveType -> value = field.getChar(this)
                else -> {
                    value = try {
                        field.get(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    try {
                        if (JsonElement::class.java.isAssignableFrom(type)) {
                            // JsonElement 保留原值
                        } else if (raw || value == null) {
                            value = null
                        } else {
                            val canonicalDescription = value.javaClass.name + '@' + Integer.toHexString(value.hashCode())
                            val descriptionString = value.toString()
                            // toString()与默认描述相同则跳过该属性，否则使用toString()作为值
                            value = if (canonicalDescription == descriptionString) null else descriptionString
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Null values are never stored, so a missing key and a null field look the same.
            if (value != null) {
                obj2Map[key] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return obj2Map
}
