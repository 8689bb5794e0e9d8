/*
 * Reads and writes the SCALAR case of IntrospectionSchema.Type, which the polymorphic Type adapter
 * uses after "kind" selects Scalar. The object holds a required "name" string and an optional
 * "description". Values are collected while the adapter loops over the object, and the model is
 * built after endObject.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util

class IntrospectionSchema_Type_ScalarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type.Scalar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * 53: 21 characters for "GeneratedJsonAdapter(", 31 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.Scalar").append(')')
    }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.Scalar {
    var name: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        // A null description and an absent one both end up as null.
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntrospectionSchema.Type.Scalar(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.Scalar?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is name, then description, after the "kind" that the polymorphic adapter
    // writes first.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
