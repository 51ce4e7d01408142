package app.events;

/**
 * Request event for the full list of help categories; it carries no data, and IdLookupEventHandler
 * answers it through ApiCallback3 kind 4 with a HelpCategoriesEvent or a HelpCategoriesFailure.
 */
public final class HelpCategoriesRequest {
}
