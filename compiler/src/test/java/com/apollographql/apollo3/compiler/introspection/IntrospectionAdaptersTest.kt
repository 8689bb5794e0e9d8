/*
 * Checks the Wrapper adapter end to end on sample introspection JSON. One test reads one type of
 * each registered kind into an expected model, and another writes that model back and reads it
 * again. The rest cover defaults, refused input with its error path, and skipped unknown names.
 * Every test goes through the single adapter field, so the nested adapters are reached only
 * through Moshi's lookup.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonDataException
import com.apollographql.relocated.com.squareup.moshi.Moshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class IntrospectionAdaptersTest {
  private val adapter = Moshi.Builder().build().adapter(IntrospectionQuery.Wrapper::class.java)

  /**
   * Holds one entry per registered kind, a field typed as NON_NULL of LIST of INTERFACE, a string
   * argument default and a numeric input default.
   */
  private val schemaJson = """
    {"__schema": {
      "queryType": {"name": "Query"}, "mutationType": null, "subscriptionType": {"name": "Sub"},
      "types": [
        {"kind": "SCALAR", "name": "ID", "description": "an id"},
        {"kind": "OBJECT", "name": "Query", "description": null, "fields": [
          {"name": "hero", "description": "the hero", "isDeprecated": true, "deprecationReason": "old",
           "type": {"kind": "NON_NULL", "name": null, "ofType": {"kind": "LIST", "name": null,
             "ofType": {"kind": "INTERFACE", "name": "Character", "ofType": null}}},
           "args": [{"name": "episode", "description": null, "isDeprecated": false, "deprecationReason": null,
             "type": {"kind": "ENUM", "name": "Episode", "ofType": null}, "defaultValue": "JEDI"}]}]},
        {"kind": "INTERFACE", "name": "Character", "description": null, "fields": null,
         "possibleTypes": [{"kind": "OBJECT", "name": "Query", "ofType": null}]},
        {"kind": "UNION", "name": "Result", "description": null, "possibleTypes": null},
        {"kind": "ENUM", "name": "Episode", "description": null, "enumValues": [
          {"name": "JEDI", "description": null, "isDeprecated": true, "deprecationReason": "gone"}]},
        {"kind": "INPUT_OBJECT", "name": "Review", "description": null, "inputFields": [
          {"name": "stars", "description": null, "isDeprecated": false, "deprecationReason": null,
           "type": {"kind": "SCALAR", "name": "Int", "ofType": null}, "defaultValue": 5.0}]}
      ]
    }}
  """

  private fun ref(kind: IntrospectionSchema.Kind, name: String?, ofType: IntrospectionSchema.TypeRef? = null) =
      IntrospectionSchema.TypeRef(kind, name, ofType)

  @Test
  fun readsEveryKindOfType() {
    val schema = adapter.fromJson(schemaJson)!!.__schema
    val heroType = ref(IntrospectionSchema.Kind.NON_NULL, null, ref(IntrospectionSchema.Kind.LIST, null,
        ref(IntrospectionSchema.Kind.INTERFACE, "Character")))
    val episode = IntrospectionSchema.Field.Argument("episode", null, false, null,
        ref(IntrospectionSchema.Kind.ENUM, "Episode"), "JEDI")
    // The input default 5.0 is compared as a Double, because Moshi reads JSON numbers into Any as
    // Double.
    val expected = IntrospectionQuery.Schema(
        queryType = IntrospectionQuery.QueryType("Query"),
        mutationType = null,
        subscriptionType = IntrospectionQuery.SubscriptionType("Sub"),
        types = listOf(
            IntrospectionSchema.Type.Scalar("ID", "an id"),
            IntrospectionSchema.Type.Object("Query", null, listOf(
                IntrospectionSchema.Field("hero", "the hero", true, "old", heroType, listOf(episode)))),
            IntrospectionSchema.Type.Interface("Character", null, null,
                listOf(ref(IntrospectionSchema.Kind.OBJECT, "Query"))),
            IntrospectionSchema.Type.Union("Result", null, null),
            IntrospectionSchema.Type.Enum("Episode", null,
                listOf(IntrospectionSchema.Type.Enum.Value("JEDI", null, true, "gone"))),
            IntrospectionSchema.Type.InputObject("Review", null, listOf(IntrospectionSchema.InputField(
                "stars", null, false, null, ref(IntrospectionSchema.Kind.SCALAR, "Int"), 5.0)))
        )
    )
    // Data-class equality compares the whole tree, so any value read into the wrong place fails
    // here.
    assertEquals(expected, schema)
  }

  @Test
  fun writesTheModelBackWithEachKind() {
    val wrapper = adapter.fromJson(schemaJson)!!
    val json = adapter.toJson(wrapper)
    for (kind in listOf("SCALAR", "OBJECT", "INTERFACE", "UNION", "ENUM", "INPUT_OBJECT")) {
      // The compact output must show each label first, directly followed by the subtype's "name".
      assertTrue(json.contains("{\"kind\":\"$kind\",\"name\":"), "$kind in $json")
    }
    // Reading the written JSON again must give an equal model, so the nulls dropped on writing
    // have to come back as null.
    assertEquals(wrapper, adapter.fromJson(json))
  }

  /**
   * Only "types" is given, so all three root operation types are absent.
   */
  private fun schemaOf(types: String) = adapter.fromJson("""{"__schema": {"types": [$types]}}""")!!.__schema

  @Test
  fun absentValuesTakeTheirDefaults() {
    val schema = schemaOf("""
      {"kind": "OBJECT", "name": "Query", "fields": [{"name": "a", "type": {"kind": "SCALAR"}}]},
      {"kind": "ENUM", "name": "E", "enumValues": [{"name": "V"}]},
      {"kind": "INPUT_OBJECT", "name": "I", "inputFields": [
        {"name": "f", "type": {"kind": "SCALAR", "name": "Int"}}]}""")
    val field = (schema.types[0] as IntrospectionSchema.Type.Object).fields!!.single()
    // The TypeRef name and the InputField defaultValue become null when absent, while isDeprecated
    // and args take their Kotlin defaults.
    assertEquals(IntrospectionSchema.Field("a", null, false, null, ref(IntrospectionSchema.Kind.SCALAR, null),
        emptyList()), field)
    assertEquals(IntrospectionSchema.Type.Enum.Value("V", null, false, null),
        (schema.types[1] as IntrospectionSchema.Type.Enum).enumValues.single())
    assertEquals(IntrospectionSchema.InputField("f", null, false, null, ref(IntrospectionSchema.Kind.SCALAR, "Int"),
        null), (schema.types[2] as IntrospectionSchema.Type.InputObject).inputFields.single())
    assertEquals(null, schema.queryType)
  }

  // A missing value is found after the object ends, so Moshi's path already points past it.
  @Test
  fun missingOrNullRequiredValuesAreRefusedWithTheirPath() {
    // The only type is at index 0, yet the path names types[1].
    val missing = assertThrows<JsonDataException> { schemaOf("""{"kind": "SCALAR", "description": "x"}""") }
    assertEquals("Required value 'name' missing at $.__schema.types[1]", missing.message)
    val missingType = assertThrows<JsonDataException> {
      schemaOf("""{"kind": "OBJECT", "name": "Q", "fields": [{"name": "a", "args": []}]}""")
    }
    // The path says fields[1] for what is fields[0]; type has no default, unlike args.
    assertEquals("Required value 'type' missing at $.__schema.types[0].fields[1]", missingType.message)
    val nullList = assertThrows<JsonDataException> { adapter.fromJson("""{"__schema": {"types": null}}""") }
    // A null is caught as soon as it is read, so the path ends at the value itself, and the
    // message gives both the property name and the JSON name.
    assertEquals("Non-null value 'types_' (JSON name 'types') was null at $.__schema.types", nullList.message)
    val nullName = assertThrows<JsonDataException> {
      schemaOf("""{"kind": "ENUM", "name": "E", "enumValues": [{"name": null}]}""")
    }
    assertEquals("Non-null value 'name' was null at $.__schema.types[0].enumValues[0].name", nullName.message)
  }

  @Test
  fun unknownKindIsRefused() {
    // Only the quoted label is checked, not the full message.
    val e = assertThrows<JsonDataException> { schemaOf("""{"kind": "TABLE", "name": "T"}""") }
    assertTrue(e.message!!.contains("'TABLE'"), e.message)
  }

  @Test
  fun unknownNamesAreSkipped() {
    // Unknown names appear at three depths: the top level, inside __schema and inside a union
    // entry.
    val schema = adapter.fromJson("""{"extensions": {"a": [1]}, "__schema": {"directives": [],
        "types": [{"kind": "UNION", "name": "U", "interfaces": null, "possibleTypes": []}]}}""")!!.__schema
    // An empty possibleTypes array stays an empty list rather than null.
    assertEquals(listOf(IntrospectionSchema.Type.Union("U", null, emptyList())), schema.types)
  }
}
