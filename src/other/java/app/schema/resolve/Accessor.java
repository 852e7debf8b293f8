/*
 * Defines a flushable lookup that resolves a value for a type reference.
 */
package app.schema.resolve;

public interface Accessor extends Flushable {
    Object resolve(TypeReference typeReference);
}
