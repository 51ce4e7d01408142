package adapters

import android.content.Context
import br.com.jalravo.bhz.R

/** Rows of a combo option list: one KeyValue option per row (item_account_option, variable 151). */
class OptionsAdapter(context: Context) : BindingRecyclerAdapter(context, R.layout.item_account_option, 151, null)
