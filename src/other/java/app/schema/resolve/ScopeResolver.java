/*
 * Defines a flushable lookup producing an extended descriptor for an element and owner.
 */
package app.schema.resolve;

public interface ScopeResolver extends Flushable {
    ExtendedDescriptor resolveScope(Element element, PropertyInfo owner);
}
