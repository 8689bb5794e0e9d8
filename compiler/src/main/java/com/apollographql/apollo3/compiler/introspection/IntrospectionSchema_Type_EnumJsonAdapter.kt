/*
 * Converts an IntrospectionSchema.Type.Enum to and from a JSON object with name, description and
 * enumValues, delegating the list elements to a Value adapter from Moshi. Unlike the InputField
 * and TypeRef adapters, it keeps no mask or cached constructor: every property goes straight to
 * the constructor once the object is closed.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util

public class IntrospectionSchema_Type_EnumJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntrospectionSchema.Type.Enum>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "enumValues")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Types.newParameterizedType builds the List<Value> type, so Moshi returns an adapter for the
   * whole list that reads each element with the Value adapter.
   */
  private val listOfValueAdapter: JsonAdapter<List<IntrospectionSchema.Type.Enum.Value>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IntrospectionSchema.Type.Enum.Value::class.java), emptySet(), "enumValues")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.Enum").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.Enum {
    var name: String? = null
    var description: String? = null
    var enumValues: List<IntrospectionSchema.Type.Enum.Value>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        // A missing or null enumValues key is an error rather than an empty list, while an empty
        // JSON array is accepted.
        2 -> enumValues = listOfValueAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enumValues", "enumValues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // description is left null when absent, while name and enumValues must both have been seen by
    // this point.
    return IntrospectionSchema.Type.Enum(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        enumValues = enumValues ?: throw Util.missingProperty("enumValues", "enumValues", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.Enum?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options list, so the output uses exactly the key
    // set that fromJson accepts.
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("enumValues")
    listOfValueAdapter.toJson(writer, value.enumValues)
    writer.endObject()
  }
}
