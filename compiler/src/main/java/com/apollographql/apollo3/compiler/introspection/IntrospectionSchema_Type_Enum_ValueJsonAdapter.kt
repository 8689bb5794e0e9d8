/*
 * Converts GraphQL introspection enum values between JSON objects and
 * IntrospectionSchema.Type.Enum.Value using Moshi adapters for each property. fromJson reads keys
 * in any order and records in a bitmask whether "isDeprecated" appeared. If it did, the value is
 * built directly; if not, a reflective Kotlin defaults constructor is used so the class supplies
 * its own default. toJson always writes all four keys in a fixed order.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntrospectionSchema_Type_Enum_ValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type.Enum.Value>() {
  /**
   * The position of each name here is the index that selectName returns, so the cases in fromJson
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "isDeprecated", "deprecationReason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDeprecated")

  /**
   * Volatile so that a constructor looked up and cached by one thread is seen by others; until
   * then each call looks it up again.
   */
  @Volatile
  private var constructorRef: Constructor<IntrospectionSchema.Type.Enum.Value>? = null

  /**
   * 57 is the exact length of the result: 21 for the prefix, 35 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.Enum.Value").append(')')
    }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.Enum.Value {
    var name: String? = null
    var description: String? = null
    var isDeprecated: Boolean = false
    var deprecationReason: String? = null
    // All bits start set, meaning every defaultable parameter should take its default; a bit is
    // cleared once its value is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent "name" fails later
        // with missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          isDeprecated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeprecated",
              "isDeprecated", reader)
          // Clears bit 2, the position of isDeprecated among the parameters, so -1 becomes
          // 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> deprecationReason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb only when isDeprecated was read, so no default is needed and the
    // primary constructor is called.
    if (mask0 == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return IntrospectionSchema.Type.Enum.Value(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        isDeprecated = isDeprecated,
        deprecationReason = deprecationReason
      )
    }
    // When "isDeprecated" was absent, its bit stays set and Kotlin's defaults constructor ignores
    // the false passed for it.
    val localConstructor: Constructor<IntrospectionSchema.Type.Enum.Value> =
        this.constructorRef ?:
        IntrospectionSchema.Type.Enum.Value::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        description,
        isDeprecated,
        deprecationReason,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.Enum.Value?) {
    // A null value is rejected instead of being written, so callers must wrap this adapter with
    // nullSafe() for nullable values.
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
    writer.endObject()
  }
}
