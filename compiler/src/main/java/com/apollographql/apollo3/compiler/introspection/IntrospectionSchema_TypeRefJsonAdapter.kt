/*
 * Converts an IntrospectionSchema.TypeRef to and from a JSON object with the keys kind, name and
 * ofType. ofType is itself read and written by a TypeRef adapter from the same Moshi instance, so
 * nested wrappers are handled by recursion to whatever depth the JSON has. fromJson records in a
 * bit mask which defaultable properties appeared, uses it to choose a constructor, and caches the
 * reflective one in constructorRef.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonAdapter
import com.apollographql.relocated.com.squareup.moshi.JsonReader
import com.apollographql.relocated.com.squareup.moshi.JsonWriter
import com.apollographql.relocated.com.squareup.moshi.Moshi
import com.apollographql.relocated.com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IntrospectionSchema_TypeRefJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntrospectionSchema.TypeRef>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "name", "ofType")

  private val kindAdapter: JsonAdapter<IntrospectionSchema.Kind> =
      moshi.adapter(IntrospectionSchema.Kind::class.java, emptySet(), "kind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableTypeRefAdapter: JsonAdapter<IntrospectionSchema.TypeRef?> =
      moshi.adapter(IntrospectionSchema.TypeRef::class.java, emptySet(), "ofType")

  @Volatile
  private var constructorRef: Constructor<IntrospectionSchema.TypeRef>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.TypeRef").append(')') }

  public override fun fromJson(reader: JsonReader): IntrospectionSchema.TypeRef {
    var kind: IntrospectionSchema.Kind? = null
    var name: String? = null
    var ofType: IntrospectionSchema.TypeRef? = null
    // Bit 1 tracks name and bit 2 tracks ofType. Each is cleared when its key is read, even if the
    // value is JSON null, so an explicit null overrides the class default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ofType = nullableTypeRefAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both name and ofType appeared. With only
    // name present the mask is 0xfffffffd, so the test fails and ofType takes its default through
    // the constructor below.
    if (mask0 == 0xfffffff9.toInt()) {
      return IntrospectionSchema.TypeRef(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        name = name,
        ofType = ofType
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            IntrospectionSchema.TypeRef::class.java.getDeclaredConstructor(IntrospectionSchema.Kind::class.java,
            String::class.java, IntrospectionSchema.TypeRef::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // For a missing key, the local name or ofType passed here is still null, but its set mask
      // bit makes the constructor use the default instead; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          name,
          ofType,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: IntrospectionSchema.TypeRef?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value.kind)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("ofType")
    nullableTypeRefAdapter.toJson(writer, value.ofType)
    writer.endObject()
  }
}
