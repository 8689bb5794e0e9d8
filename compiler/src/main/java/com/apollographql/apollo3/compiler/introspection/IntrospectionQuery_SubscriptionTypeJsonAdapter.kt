/*
 * Reads and writes IntrospectionQuery.SubscriptionType as a JSON object with one required string
 * key, "name", using a String adapter from Moshi. Unknown keys are skipped while reading, and a
 * repeated "name" overwrites the earlier value.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util

public class IntrospectionQuery_SubscriptionTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntrospectionQuery.SubscriptionType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 57 is 21 for the prefix, 35 for "IntrospectionQuery.SubscriptionType" and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("IntrospectionQuery.SubscriptionType").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionQuery.SubscriptionType {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "name" throws here; a missing key instead passes the loop and fails the
        // missingProperty check after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the result is built, so the reader is left just past this object
    // for the calling adapter.
    reader.endObject()
    return IntrospectionQuery.SubscriptionType(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionQuery.SubscriptionType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
