/*
 * Holds the top-level shape of a GraphQL introspection result: Wrapper carries "__schema", whose
 * root operation types hold just a name and may each be null, and whose types list uses the
 * IntrospectionSchema models.
 */
package com.apollographql.apollo3.compiler.introspection

import com.apollographql.relocated.com.squareup.moshi.JsonClass

object IntrospectionQuery {
  @JsonClass(generateAdapter = true)
  data class Wrapper(
      val __schema: Schema
  )

  @JsonClass(generateAdapter = true)
  data class Schema(
      val queryType: QueryType?,
      val mutationType: MutationType?,
      val subscriptionType: SubscriptionType?,
      val types: List<IntrospectionSchema.Type>
  )

  @JsonClass(generateAdapter = true)
  data class QueryType(
      val name: String
  )

  @JsonClass(generateAdapter = true)
  data class MutationType(
      val name: String
  )

  @JsonClass(generateAdapter = true)
  data class SubscriptionType(
      val name: String
  )
}
