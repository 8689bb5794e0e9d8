/*
 * Converts introspection input object types between JSON and IntrospectionSchema.Type.InputObject.
 * fromJson fills local variables as keys arrive in any order, skips keys it does not know, and
 * then calls the constructor. "name" and "inputFields" must be present and non-null, while
 * "description" may be null or absent. toJson writes the three keys back in a fixed order.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util

class IntrospectionSchema_Type_InputObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type.InputObject>() {
  /**
   * selectName returns the index of the matching name here, which the branches of fromJson use.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "inputFields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * The adapter is looked up for the parameterized type List<InputField>, so each list element is
   * read by Moshi's adapter for InputField.
   */
  private val listOfInputFieldAdapter: JsonAdapter<List<IntrospectionSchema.InputField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IntrospectionSchema.InputField::class.java), emptySet(), "inputFields")

  /**
   * 58 matches the result length: 21 for the prefix, 36 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type.InputObject").append(')')
    }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type.InputObject {
    var name: String? = null
    var description: String? = null
    var inputFields: List<IntrospectionSchema.InputField>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit null list fails here, and a missing list fails in the constructor call
        // below, so inputFields is never null afterwards.
        2 -> inputFields =
            listOfInputFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputFields",
            "inputFields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys have their name and whole value skipped, so extra fields in the JSON do
          // not cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntrospectionSchema.Type.InputObject(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      inputFields = inputFields ?: throw Util.missingProperty("inputFields", "inputFields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type.InputObject?) {
    // Null is refused rather than written; nullable values need this adapter wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("inputFields")
    listOfInputFieldAdapter.toJson(writer, value.inputFields)
    writer.endObject()
  }
}
