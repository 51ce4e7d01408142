/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package services;

public final class Placeholder {}
