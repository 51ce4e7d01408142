/*
 * Empty abstract base for the states of a dispute upload; FileTooLargeError is one subtype.
 */
package app.activity.action;

public abstract class DisputeUploadState {
}
