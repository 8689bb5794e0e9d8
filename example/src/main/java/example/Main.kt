package example

import com.apollographql.apollo3.compiler.introspection.IntrospectionQuery
import com.apollographql.relocated.com.squareup.moshi.Moshi
import java.io.File

/**
 * Reads the introspection result (`{"__schema": {...}}`) in the file named by the first argument, prints what it
 * read, then writes the model back to standard output as indented JSON.
 */
fun main(args: Array<String>) {
  val adapter = Moshi.Builder().build().adapter(IntrospectionQuery.Wrapper::class.java)
  // args[0] must name a readable file. A JSON document that is just null makes the !! throw.
  val wrapper = adapter.fromJson(File(args[0]).readText())!!
  val schema = wrapper.__schema
  println("query type: ${schema.queryType?.name}, mutation type: ${schema.mutationType?.name}, " +
      "subscription type: ${schema.subscriptionType?.name}")
  schema.types.forEach { println(it) }
  println(adapter.indent("  ").toJson(wrapper))
}
