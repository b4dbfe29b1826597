// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here
// serves and whose server can't be had. It keeps collections of documents in memory for the
// life of the process. Objects are stored as maps under their getters' @PropertyName names
// (@Exclude members are left out) and read back through their setters. Documents come back in
// the order they were added; a read completes later on the main thread, as a server's reply does.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class Exclude

class FirebaseFirestore private constructor() {
    private val collections = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    fun collection(collectionPath: String) =
        CollectionReference(collectionPath, collections.getOrPut(collectionPath) { mutableListOf() })

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance() = defaultInstance
    }
}

open class Query internal constructor(
    internal val documents: MutableList<Map<String, Any?>>,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?) = Query(documents, filters + (field to value))

    fun get(): Task<QuerySnapshot> {
        val result = TaskCompletionSource<QuerySnapshot>()
        Handler(Looper.getMainLooper()).post {
            // Values are compared with equals as stored, so an Int filter does not match a stored
            // Long; Firestore itself compares numbers by value.
            result.setResult(QuerySnapshot(documents.filter { doc -> filters.all { (field, value) -> doc[field] == value } }))
        }
        return result.task
    }
}

class CollectionReference internal constructor(val path: String, documents: MutableList<Map<String, Any?>>) :
    Query(documents, emptyList()) {

    fun add(data: Any): Task<DocumentReference> {
        documents.add(if (data is Map<*, *>) data.mapKeys { it.key.toString() } else toMap(data))
        // The path ends in the collection's new size, so the third document added to reports gets
        // reports/3. Firestore itself gives an added document a random generated ID and completes
        // the task only after the write.
        return Tasks.forResult(DocumentReference("$path/${documents.size}"))
    }
}

class DocumentReference internal constructor(val path: String)

class QuerySnapshot internal constructor(private val documents: List<Map<String, Any?>>) {
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { toObject(it, clazz) }
}

private fun Method.storedName(prefix: String) =
    getAnnotation(PropertyName::class.java)?.value ?: name.removePrefix(prefix).replaceFirstChar { it.lowercase() }

private fun toMap(obj: Any): Map<String, Any?> = obj.javaClass.methods
    .filter { it.parameterCount == 0 && it.name.startsWith("get") && it.name != "getClass" }
    .filter { !it.isAnnotationPresent(Exclude::class.java) }
    .associate { it.storedName("get") to it.invoke(obj) }

private fun <T> toObject(data: Map<String, Any?>, clazz: Class<T>): T {
    val obj = clazz.getDeclaredConstructor().newInstance()
    for (setter in clazz.methods) {
        if (setter.parameterCount != 1 || !setter.name.startsWith("set")) continue
        if (setter.isAnnotationPresent(Exclude::class.java)) continue
        val key = setter.storedName("set")
        if (key in data) setter.invoke(obj, convert(data[key], setter.genericParameterTypes[0]))
    }
    return obj
}

private fun convert(value: Any?, type: Type): Any? {
    val target = if (type is WildcardType) type.upperBounds[0] else type
    return when {
        value is List<*> && target is ParameterizedType -> value.map { convert(it, target.actualTypeArguments[0]) }
        value is Number && (target == Long::class.javaPrimitiveType || target == Long::class.javaObjectType) -> value.toLong()
        value is Number && target == Date::class.java -> Date(value.toLong())
        else -> value
    }
}
