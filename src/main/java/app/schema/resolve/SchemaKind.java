/*
 * Enumerates four constants covering single schemas, schema arrays, named schemas and non-schema
 * values.
 */
package app.schema.resolve;

public enum SchemaKind {
    SCHEMA,
    ARRAY_OF_SCHEMAS,
    NAMED_SCHEMAS,
    NON_SCHEMA
}
