/*
 * Reads and writes the OBJECT case of IntrospectionSchema.Type. "name" is required, while
 * "description" and "fields" may be null or absent. The polymorphic Type adapter reaches it once
 * "kind" has picked Object, and each field entry goes through the List and Field adapters taken
 * from the Moshi instance.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util

class IntrospectionSchema_Type_ObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type.Object>() {
  /**
   * Indexes 0, 1 and 2 are the when branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableListOfFieldAdapter: JsonAdapter<List<IntrospectionSchema.Field>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntrospectionSchema.Field::class.java),
      emptySet(), "fields")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.Object").append(')')
    }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.Object {
    var name: String? = null
    var description: String? = null
    var fields: List<IntrospectionSchema.Field>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "name" fails at once, at the value's path; a null "description" or "fields" is
        // kept as null.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> fields = nullableListOfFieldAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "name" is only found here, so its error path already points past this object.
    return IntrospectionSchema.Type.Object(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      fields = fields
    )
  }

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.Object?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written; with Moshi's default writer, a null value is dropped together
    // with its name.
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("fields")
    nullableListOfFieldAdapter.toJson(writer, value.fields)
    writer.endObject()
  }
}
