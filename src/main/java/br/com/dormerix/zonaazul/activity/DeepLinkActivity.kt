package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import session.SessionStore

/**
 * Takes the app's links that reach it from outside (a web page's redirect, as the owner's document page's return, or
 * the splash's route): the deep link router opens their screens over a new home, as it does outside the main screens.
 */
class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        DeepLinkRouter.handleDeepLink(this, intent.data, fromHistory, SessionStore.getCurrentUser() != null, false)
        finish()
    }
}
