package br.com.dormerix.zonaazul.activity.tag.old

import androidx.recyclerview.widget.LinearLayoutManager

class ZalreLorAddCreditActivityOnCreateLinearLayoutManagerClosure : LinearLayoutManager(HORIZONTAL) {
    /**
     * Always returns false for this horizontal layout manager.
     */
    override fun f(): Boolean {
        return false
    }
}
