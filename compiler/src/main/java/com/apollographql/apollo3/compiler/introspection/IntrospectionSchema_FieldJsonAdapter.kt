/*
 * Reads and writes the JSON form of an IntrospectionSchema.Field with Moshi, one property at a
 * time. fromJson walks the object once, keeps each known property in a local, and records in mask0
 * which defaulted properties (isDeprecated and args) it actually saw. If both were present it
 * calls the Field constructor directly; otherwise it calls the Kotlin synthetic defaults
 * constructor by reflection, so the class supplies the missing defaults. That reflective
 * constructor is looked up once and cached in constructorRef. toJson writes every property back in
 * a fixed order using the same per-type adapters.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.Types
import com.apollographql.relocated.com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntrospectionSchema_FieldJsonAdapter(moshi: Moshi) : JsonAdapter<IntrospectionSchema.Field>() {
  /**
   * The position in this list is the index that selectName returns, so the order must match the
   * when branches in fromJson: 0 is name and 5 is args.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "description",
      "isDeprecated",
      "deprecationReason",
      "type",
      "args")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for both description and deprecationReason; the name given here only labels the first of
   * them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeprecated")

  private val typeRefAdapter: JsonAdapter<IntrospectionSchema.TypeRef> =
      moshi.adapter(IntrospectionSchema.TypeRef::class.java, emptySet(), "type")

  private val listOfArgumentAdapter: JsonAdapter<List<IntrospectionSchema.Field.Argument>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IntrospectionSchema.Field.Argument::class.java), emptySet(), "args")

  /**
   * Holds the reflective defaults constructor after its first lookup. The volatile write makes it
   * visible to other threads. Concurrent first calls may each look it up before one of them stores
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<IntrospectionSchema.Field>? = null

  /**
   * The capacity of 47 is exactly the length of the result: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Field").append(')') }

  override fun fromJson(reader: JsonReader): IntrospectionSchema.Field {
    var name: String? = null
    var description: String? = null
    var isDeprecated: Boolean = false
    var deprecationReason: String? = null
    var type: IntrospectionSchema.TypeRef? = null
    var args: List<IntrospectionSchema.Field.Argument>? = null
    // This bit mask uses the format of the Kotlin synthetic defaults constructor. It starts with
    // every bit set, and a bit is cleared when its defaulted parameter is read. Only bit 2
    // (isDeprecated) and bit 5 (args) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull. An absent key is caught later by
        // missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          isDeprecated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeprecated", "isDeprecated", reader)
          // Clearing bit 2 (mask 0xfffffffb) means the parsed isDeprecated is used instead of the
          // class default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> deprecationReason = nullableStringAdapter.fromJson(reader)
        4 -> type = typeRefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> {
          args = listOfArgumentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args",
              "args", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffdb is -1 with bits 2 and 5 cleared, so the direct call happens only when both
    // isDeprecated and args appeared. For example, input without args leaves mask0 at 0xfffffffb
    // and takes the reflective path.
    return if (mask0 == 0xffffffdb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      IntrospectionSchema.Field(
              name = name ?: throw Util.missingProperty("name", "name", reader),
              description = description,
              isDeprecated = isDeprecated,
              deprecationReason = deprecationReason,
              type = type ?: throw Util.missingProperty("type", "type", reader),
              args = args as List<IntrospectionSchema.Field.Argument>
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<IntrospectionSchema.Field> =
          this.constructorRef ?:
              IntrospectionSchema.Field::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, IntrospectionSchema.TypeRef::class.java,
              List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing mask and null marker fill the synthetic constructor's last two parameters.
      // args may still be null here; bit 5, still set, makes the constructor use its default
      // instead.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          isDeprecated,
          deprecationReason,
          type ?: throw Util.missingProperty("type", "type", reader),
          args,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six keys in a fixed order, whatever their values. A null top-level value is
   * rejected rather than written, so callers that need null support wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Field?) {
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
    writer.name("type")
    typeRefAdapter.toJson(writer, value.type)
    writer.name("args")
    listOfArgumentAdapter.toJson(writer, value.args)
    writer.endObject()
  }
}
