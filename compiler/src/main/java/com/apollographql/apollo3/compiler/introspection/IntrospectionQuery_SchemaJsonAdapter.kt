/*
 * Converts the schema object of an introspection result between JSON and
 * IntrospectionQuery.Schema, handing each of the four known keys to its own adapter taken from the
 * Moshi instance at construction. Reading matches each key against a prebuilt options table, keeps
 * the last value seen for a key and skips unknown keys. Writing emits all four names in a fixed
 * order. Only "types" must be present and non-null; the three operation types may be absent or
 * null.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util

public class IntrospectionQuery_SchemaJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntrospectionQuery.Schema>() {
  /**
   * The order here is the contract with fromJson: selectName returns 0 to 3 in this order, and the
   * when branches map those indices to fields, so reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("queryType", "mutationType",
      "subscriptionType", "types")

  private val nullableQueryTypeAdapter: JsonAdapter<IntrospectionQuery.QueryType?> =
      moshi.adapter(IntrospectionQuery.QueryType::class.java, emptySet(), "queryType")

  private val nullableMutationTypeAdapter: JsonAdapter<IntrospectionQuery.MutationType?> =
      moshi.adapter(IntrospectionQuery.MutationType::class.java, emptySet(), "mutationType")

  private val nullableSubscriptionTypeAdapter: JsonAdapter<IntrospectionQuery.SubscriptionType?> =
      moshi.adapter(IntrospectionQuery.SubscriptionType::class.java, emptySet(),
      "subscriptionType")

  private val listOfTypeAdapter: JsonAdapter<List<IntrospectionSchema.Type>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IntrospectionSchema.Type::class.java), emptySet(), "types")

  /**
   * The capacity 47 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 25 for
   * "IntrospectionQuery.Schema" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IntrospectionQuery.Schema").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionQuery.Schema {
    var queryType: IntrospectionQuery.QueryType? = null
    var mutationType: IntrospectionQuery.MutationType? = null
    var subscriptionType: IntrospectionQuery.SubscriptionType? = null
    // Starting at null lets the code after the loop tell whether the "types" key ever appeared.
    var types: List<IntrospectionSchema.Type>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> queryType = nullableQueryTypeAdapter.fromJson(reader)
        1 -> mutationType = nullableMutationTypeAdapter.fromJson(reader)
        2 -> subscriptionType = nullableSubscriptionTypeAdapter.fromJson(reader)
        // A "types" key holding JSON null fails here at once, which is a different error from a
        // missing key, reported only after the object closes.
        3 -> types = listOfTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "types_", "types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntrospectionQuery.Schema(
        queryType = queryType,
        mutationType = mutationType,
        subscriptionType = subscriptionType,
        types = types ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionQuery.Schema?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The names are written unconditionally, each followed by whatever its delegated adapter
    // writes for the matching property.
    writer.name("queryType")
    nullableQueryTypeAdapter.toJson(writer, value.queryType)
    writer.name("mutationType")
    nullableMutationTypeAdapter.toJson(writer, value.mutationType)
    writer.name("subscriptionType")
    nullableSubscriptionTypeAdapter.toJson(writer, value.subscriptionType)
    writer.name("types")
    listOfTypeAdapter.toJson(writer, value.types)
    writer.endObject()
  }
}
