package extensions

/**
 * The value of the first parameter in a query text such as "featureId=12" (up to the next '&'),
 * read after [separator]; a text without the separator gives [fallback].
 */
fun String.extractParam(separator: String, fallback: String?): String? {
    if (!contains(separator)) return fallback
    return substringAfter(separator).substringBefore("&")
}
