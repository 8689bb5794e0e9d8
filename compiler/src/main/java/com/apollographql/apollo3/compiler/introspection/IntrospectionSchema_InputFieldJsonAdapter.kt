/*
 * Reads and writes an IntrospectionSchema.InputField as a JSON object with Moshi, using one
 * adapter per property type obtained from the Moshi instance at construction. fromJson collects
 * each property into a local variable and uses a bit mask to track whether isDeprecated was
 * present. Once the object closes, it picks either the plain constructor or a reflectively found
 * one that lets the class fill in Kotlin default values. toJson writes the six properties back in
 * a fixed order, and the cached constructor is the only state shared between calls.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IntrospectionSchema_InputFieldJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntrospectionSchema.InputField>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the branch
   * numbers in fromJson; keys not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "isDeprecated", "deprecationReason", "type", "defaultValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeprecated")

  private val typeRefAdapter: JsonAdapter<IntrospectionSchema.TypeRef> =
      moshi.adapter(IntrospectionSchema.TypeRef::class.java, emptySet(), "type")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "defaultValue")

  @Volatile
  private var constructorRef: Constructor<IntrospectionSchema.InputField>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.InputField").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionSchema.InputField {
    var name: String? = null
    var description: String? = null
    var isDeprecated: Boolean = false
    var deprecationReason: String? = null
    var type: IntrospectionSchema.TypeRef? = null
    var defaultValue: Any? = null
    // With every bit set, every defaultable parameter is still missing; reading isDeprecated
    // clears bit 2, giving 0xfffffffb, and that is the only bit this adapter changes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property fails here with unexpectedNull, while an
        // absent key fails after the object closes with missingProperty; a repeated key simply
        // overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          isDeprecated = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDeprecated", "isDeprecated", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> deprecationReason = nullableStringAdapter.fromJson(reader)
        4 -> type = typeRefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> defaultValue = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When isDeprecated was present the mask equals 0xfffffffb and every value is known, so the
    // ordinary constructor is called. Otherwise the mask stays -1, and the branch below lets the
    // class choose isDeprecated instead of the local false.
    if (mask0 == 0xfffffffb.toInt()) {
      return IntrospectionSchema.InputField(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        isDeprecated = isDeprecated,
        deprecationReason = deprecationReason,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        defaultValue = defaultValue
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The lookup matches the constructor that takes the six properties plus an int mask and a
        // marker. It is stored in constructorRef so reflection is normally paid once, though
        // concurrent first calls may each look it up before one stores it.
        localConstructor =
            IntrospectionSchema.InputField::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                IntrospectionSchema.TypeRef::class.java, Any::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          isDeprecated,
          deprecationReason,
          type ?: throw Util.missingProperty("type", "type", reader),
          defaultValue,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionSchema.InputField?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("isDeprecated")
    booleanAdapter.toJson(writer, value.isDeprecated)
    writer.name("deprecationReason")
    nullableStringAdapter.toJson(writer, value.deprecationReason)
    writer.name("type")
    typeRefAdapter.toJson(writer, value.type)
    writer.name("defaultValue")
    nullableAnyAdapter.toJson(writer, value.defaultValue)
    writer.endObject()
  }
}
