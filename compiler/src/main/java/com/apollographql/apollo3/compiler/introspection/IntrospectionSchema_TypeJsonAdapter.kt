/*
 * Lets Moshi read and write the sealed Type, which it finds through the class name, by handing
 * each object to a polymorphic adapter keyed on "kind". That adapter in turn calls the per-subtype
 * adapter Moshi supplies for the chosen class.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Reads and writes the sealed [IntrospectionSchema.Type]: the JSON object's "kind" picks the subtype, whose own
 * adapter reads the rest, and writing puts the subtype's "kind" in front of what its adapter writes.
 */
class IntrospectionSchema_TypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntrospectionSchema.Type>() {
  /**
   * Only six labels are registered, and they are taken from the Kind constant names. Renaming a
   * constant therefore changes the label that is accepted, and "LIST", "NON_NULL" or any other
   * kind is refused with a JsonDataException.
   */
  @Suppress("UNCHECKED_CAST")
  private val polymorphicAdapter: JsonAdapter<IntrospectionSchema.Type> =
      PolymorphicJsonAdapterFactory.of(IntrospectionSchema.Type::class.java, "kind")
      .withSubtype(IntrospectionSchema.Type.Scalar::class.java, IntrospectionSchema.Kind.SCALAR.name)
      .withSubtype(IntrospectionSchema.Type.Object::class.java, IntrospectionSchema.Kind.OBJECT.name)
      .withSubtype(IntrospectionSchema.Type.Interface::class.java, IntrospectionSchema.Kind.INTERFACE.name)
      .withSubtype(IntrospectionSchema.Type.Union::class.java, IntrospectionSchema.Kind.UNION.name)
      .withSubtype(IntrospectionSchema.Type.Enum::class.java, IntrospectionSchema.Kind.ENUM.name)
      .withSubtype(IntrospectionSchema.Type.InputObject::class.java,
      IntrospectionSchema.Kind.INPUT_OBJECT.name)
      .create(IntrospectionSchema.Type::class.java, emptySet(), moshi) as JsonAdapter<IntrospectionSchema.Type>

  /**
   * 46 = 21 for "GeneratedJsonAdapter(" + 24 for the type name + 1 for ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.Type").append(')')
    }

  /**
   * The label is only peeked, so "kind" stays in the object, and the subtype adapter sees it again
   * and skips it as an unknown name.
   */
  override fun fromJson(reader: JsonReader): IntrospectionSchema.Type? =
      polymorphicAdapter.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: IntrospectionSchema.Type?) {
    polymorphicAdapter.toJson(writer, value)
  }
}
