/*
 * Empty interface with no methods, so it can serve only as a type.
 */
package app.sheet;

public interface DocumentFormatSheetListener {
}
