/*
 * Carries out the profile-edit screen's actions chosen by kind: 0 builds a User from the form and
 * posts it on the EventBus, 1 posts an email request, 2 and 4 close the dialog, 3 closes it and
 * clears the session, 5 goes back, and any other value opens the account-options bottom sheet.
 * Requests go out as holder objects that are first stored on the activity, so the instance posted
 * is the same one the activity keeps.
 */
package app.account.handlers

import app.events.EmailRequestHolder
import app.events.UserHolder
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ValidationUtils
import org.greenrobot.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AccountUserEditAction(
    val activity: AccountUserEditActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(this.kind) {
            0 -> {
                // Loading is switched on before anything is posted, and this method never switches
                // it back off.
                this.activity.loading.value = true
                this.activity.keyboardController?.hide()

                val values = this.activity.viewModel.formValues()
                val user = User()
                user.name = values.getValue("name") as String?
                user.email = values.getValue("email") as String?
                val phoneNumber = values.getValue("phoneNumber") as String?
                if(ValidationUtils.isValidPhone(phoneNumber)) {
                    user.phoneNumber = phoneNumber
                }

                var birthdate = values.getValue("birthdate") as String?
                if(ValidationUtils.isValidDate(birthdate, SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()))) {
                    try {
                        // Raw digits (ddMMyyyy) are turned into dd/MM/yyyy before parsing
                        if(birthdate!!.isNotEmpty() && birthdate.length >= 8) {
                            if(birthdate.contains("+55")) {
                                birthdate = birthdate.replace("+55", "")
                            }

                            val builder = StringBuilder()
                            builder.append(birthdate, 0, 2).append("/")
                            builder.append(birthdate, 2, 4).append("/")
                            birthdate = builder.append(birthdate.substring(4)).toString()
                        }

                        var isoBirthdate: String? = null
                        if(birthdate != null) {
                            try {
                                val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthdate)
                                isoBirthdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                            }
                            catch(e: ParseException) {
                                e.printStackTrace()
                            }
                        }

                        user.birthdate = isoBirthdate
                    }
                    catch(e: Exception) {
                        e.printStackTrace()
                    }
                }

                val holder = UserHolder()
                holder.user = user
                this.activity.userHolder = holder
                EventBus.getDefault().post(this.activity.userHolder)
            }
            1 -> {
                this.activity.dialogVisible.value = false
                this.activity.dialogMessage.value = null
                this.activity.loading.value = true
                val email = this.activity.user.email
                // The email comes from the activity's current user, not from the edited form
                // values.
                this.activity.emailHolder = EmailRequestHolder(null, email)
                EventBus.getDefault().post(this.activity.emailHolder)
            }
            2 -> {
                this.activity.dialogVisible.value = false
                this.activity.dialogMessage.value = null
            }
            3 -> {
                this.activity.dialogVisible.value = false
                this.activity.dialogMessage.value = null
                this.activity.user?.email
                // Unlike kinds 2 and 4, this dismissal is followed by clearing the session.
                this.activity.clearSession()
            }
            4 -> {
                this.activity.dialogVisible.value = false
                this.activity.dialogMessage.value = null
            }
            5 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The keyboard is hidden first so it does not stay open over the bottom sheet.
                this.activity.keyboardController?.hide()
                this.activity.comboAccountOptionsBottomSheet.show(this.activity, null)
            }
        }
    }
}
