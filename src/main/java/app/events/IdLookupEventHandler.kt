package app.events

import api.HelpCenterApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IdLookupEventHandler {
    lateinit var eventBus: EventBus
    lateinit var api: HelpCenterApi

    @Subscribe fun onEvent(event: HelpCategoriesRequest) {
        api.getHelpCategories().enqueue(ApiCallback3(4, this, event))
    }

    @Subscribe fun onEvent(event: LabelHolder) {
        // The id is copied to a local val so it keeps a single value across the null check and the
        // positive check.
        val id = event.value
        // A positive id selects the category directly; otherwise look it up by key.
        (if (id != null && id > 0L) api.getHelpCategory(id, null) else api.searchHelpCategory(event.label)).enqueue(ApiCallback3(5, this, event))
    }
}
