/*
 * Empty abstract base class; it declares no members or behavior.
 */
package app.ui2;

public abstract class ViewBase {}
