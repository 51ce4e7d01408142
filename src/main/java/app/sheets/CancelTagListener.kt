package app.sheets

import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue

/**
 * Owner of the tag options sheet: told which option was picked (its key, for example
 * "REQUEST_TAG" or "TAG_TERMS") and, after a slide confirm, which tag action to run ("CANCEL" or
 * "CHANGE") with its request.
 */
interface CancelTagListener {
    fun onOptionSelected(option: KeyValue?)

    fun onTagAction(action: String, request: CancelTagRequest)
}
