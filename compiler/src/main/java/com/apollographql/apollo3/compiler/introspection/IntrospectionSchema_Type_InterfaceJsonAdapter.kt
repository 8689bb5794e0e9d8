/*
 * Converts introspection interface types between JSON and IntrospectionSchema.Type.Interface.
 * fromJson accepts keys in any order, ignores keys it does not know and requires only "name".
 * "description", "fields" and "possibleTypes" stay null when they are absent or null. toJson
 * writes all four keys in a fixed order, using the same adapters that fromJson uses.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util

class IntrospectionSchema_Type_InterfaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type.Interface>() {
  /**
   * The index of each name here is the value selectName returns, and the when branches in fromJson
   * must match this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "fields", "possibleTypes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Declared nullable and used without a null check, so "fields" may be null in either direction.
   */
  private val nullableListOfFieldAdapter: JsonAdapter<List<IntrospectionSchema.Field>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntrospectionSchema.Field::class.java),
      emptySet(), "fields")

  private val nullableListOfTypeRefAdapter: JsonAdapter<List<IntrospectionSchema.TypeRef>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IntrospectionSchema.TypeRef::class.java), emptySet(), "possibleTypes")

  /**
   * 56 is the exact length of the result: 21 for the prefix, 34 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.Interface").append(')')
    }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.Interface {
    var name: String? = null
    var description: String? = null
    var fields: List<IntrospectionSchema.Field>? = null
    var possibleTypes: List<IntrospectionSchema.TypeRef>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        // A JSON null or an absent key both leave fields as null; only "name" raises an error when
        // it is null or missing.
        2 -> fields = nullableListOfFieldAdapter.fromJson(reader)
        3 -> possibleTypes = nullableListOfTypeRefAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name is checked here, after the whole object has been read, because keys may arrive in any
    // order.
    return IntrospectionSchema.Type.Interface(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      fields = fields,
      possibleTypes = possibleTypes
    )
  }

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.Interface?) {
    // Writing null is refused; wrap the adapter with nullSafe() where the value can be null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("fields")
    // Whether a null list is written as a JSON null or left out depends on the writer's
    // serializeNulls setting.
    nullableListOfFieldAdapter.toJson(writer, value.fields)
    writer.name("possibleTypes")
    nullableListOfTypeRefAdapter.toJson(writer, value.possibleTypes)
    writer.endObject()
  }
}
