/*
 * Maps the outer introspection object, whose only recognised key is "__schema", to
 * IntrospectionQuery.Wrapper and back. The nested object is handed to the Schema adapter resolved
 * from Moshi, so reading a wrapper drives the whole nested parse down through Schema and its
 * member adapters.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util

public class IntrospectionQuery_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntrospectionQuery.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__schema")

  private val schemaAdapter: JsonAdapter<IntrospectionQuery.Schema> =
      moshi.adapter(IntrospectionQuery.Schema::class.java, emptySet(), "__schema")

  /**
   * 48 is 21 for the prefix, 26 for "IntrospectionQuery.Wrapper" and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("IntrospectionQuery.Wrapper").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionQuery.Wrapper {
    var __schema: IntrospectionQuery.Schema? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"__schema": null} throws unexpectedNull here. With {"data": {...}}, the key is
        // skipped and the code below throws missingProperty, since __schema is still null.
        0 -> __schema = schemaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__schema",
            "__schema", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntrospectionQuery.Wrapper(
        __schema = __schema ?: throw Util.missingProperty("__schema", "__schema", reader)
    )
  }

  /**
   * The nested schema is written through the same adapter used for reading, so the output has the
   * shape that fromJson accepts.
   */
  public override fun toJson(writer: JsonWriter, value: IntrospectionQuery.Wrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__schema")
    schemaAdapter.toJson(writer, value.__schema)
    writer.endObject()
  }
}
