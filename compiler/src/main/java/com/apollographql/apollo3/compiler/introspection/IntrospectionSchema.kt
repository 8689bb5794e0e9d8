/*
 * Models the types part of a GraphQL introspection result for Moshi. Each entry of a schema's
 * types list becomes one Type subtype, and fields, arguments and input fields refer to other types
 * only through TypeRef chains. Kotlin defaults fill in names the JSON leaves out.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonClass

object IntrospectionSchema {
  /**
   * A type of the schema. Its JSON object carries a "kind", which picks the subtype; see [IntrospectionSchema_TypeJsonAdapter].
   */
  @JsonClass(generateAdapter = true)
  sealed class Type {
    @JsonClass(generateAdapter = true)
    data class Scalar(
        val name: String,
        val description: String?
    ) : Type()

    @JsonClass(generateAdapter = true)
    data class Object(
        val name: String,
        val description: String?,
        val fields: List<Field>?
    ) : Type()

    @JsonClass(generateAdapter = true)
    data class Interface(
        val name: String,
        val description: String?,
        val fields: List<Field>?,
        val possibleTypes: List<TypeRef>?
    ) : Type()

    @JsonClass(generateAdapter = true)
    data class Union(
        val name: String,
        val description: String?,
        val possibleTypes: List<TypeRef>?
    ) : Type()

    @JsonClass(generateAdapter = true)
    data class Enum(
        val name: String,
        val description: String?,
        val enumValues: List<Value>
    ) : Type() {
      @JsonClass(generateAdapter = true)
      data class Value(
          val name: String,
          val description: String?,
          val isDeprecated: Boolean = false,
          val deprecationReason: String?
      )
    }

    @JsonClass(generateAdapter = true)
    data class InputObject(
        val name: String,
        val description: String?,
        val inputFields: List<InputField>
    ) : Type()
  }

  /**
   * isDeprecated and args fall back to false and an empty list when the JSON leaves them out; type
   * has no default, so it must be present.
   */
  @JsonClass(generateAdapter = true)
  data class Field(
      val name: String,
      val description: String?,
      val isDeprecated: Boolean = false,
      val deprecationReason: String?,
      val type: TypeRef,
      val args: List<Argument> = emptyList()
  ) {
    /**
     * defaultValue keeps the raw JSON value, such as the String "JEDI"; a JSON number comes back
     * as a Double.
     */
    @JsonClass(generateAdapter = true)
    data class Argument(
        val name: String,
        val description: String?,
        val isDeprecated: Boolean = false,
        val deprecationReason: String?,
        val type: TypeRef,
        val defaultValue: Any?
    )
  }

  @JsonClass(generateAdapter = true)
  data class InputField(
      val name: String,
      val description: String?,
      val isDeprecated: Boolean = false,
      val deprecationReason: String?,
      val type: TypeRef,
      val defaultValue: Any?
  )

  /**
   * Wrappers nest: [Character]! is NON_NULL, whose ofType is LIST, whose ofType is INTERFACE named
   * Character. The wrappers carry a null name.
   */
  @JsonClass(generateAdapter = true)
  data class TypeRef(
      val kind: Kind,
      val name: String? = null,
      val ofType: TypeRef? = null
  )

  /**
   * The constant names double as the "kind" labels. No Type subtype is registered for LIST or
   * NON_NULL, so they are only usable as a TypeRef kind.
   */
  enum class Kind {
    SCALAR, OBJECT, INTERFACE, UNION, ENUM, INPUT_OBJECT, LIST, NON_NULL
  }
}
