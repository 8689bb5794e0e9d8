/*
 * Converts IntrospectionQuery.QueryType to and from a JSON object holding one "name", and Moshi
 * finds it through its name for the @JsonClass type. Reading collects the name while it loops over
 * the object and decides only after endObject whether the name was present. Writing always emits
 * the name, since the model cannot hold null.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util

public class IntrospectionQuery_QueryTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntrospectionQuery.QueryType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 50 = 21 characters of "GeneratedJsonAdapter(" + 28 of the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("IntrospectionQuery.QueryType").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionQuery.QueryType {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "name" is found only here, so the error path already points past the object.
    return IntrospectionQuery.QueryType(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionQuery.QueryType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
