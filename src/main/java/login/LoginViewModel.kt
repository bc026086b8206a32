package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The account log-in form (fragment_assistant_login_galvator): each input's text and its validity. */
class LoginViewModel : ViewModel() {
    /**
     * Both inputs start empty and marked invalid.
     */
    @JvmField
    val userName = Pair(MutableLiveData(""), MutableLiveData(false))

    @JvmField
    val password = Pair(MutableLiveData(""), MutableLiveData(false))
}
