package tasks

import app.auth.ViewModelDelegate
import br.com.dormerix.zonaazul.model.User

/**
 * Brings the device account of the session in step with a user saved on the profile screen:
 * when the e-mail changed the stored account is renamed to it, then the credentials are stored
 * again for the saved user.
 */
class LoginService {
    var user: User? = null
    var loginManager: ViewModelDelegate? = null

    /** [previousEmail] is the e-mail the session started with. */
    fun execute(previousEmail: String?) {
        val manager = loginManager ?: return
        val savedUser = user ?: return
        if (savedUser.email != null && savedUser.email != previousEmail) {
            manager.updateEmail(savedUser.email)
        }
        manager.saveCredentials("LOGIN", savedUser)
    }
}
