package toolbar

import android.view.View
import androidx.lifecycle.MutableLiveData

/** Which buttons the main screen's toolbar shows; the screen shown sets them. */
class ButtonVisibilityModel {
    @JvmField
    val menuVisible = MutableLiveData(true)

    @JvmField
    val backVisible = MutableLiveData(false)

    /** The left text button. */
    @JvmField
    val footerTitle = MutableLiveData(false)

    /** The right text button. */
    @JvmField
    val showFooter = MutableLiveData(false)

    /** The bar that holds the right button. */
    @JvmField
    val statusImageVisible = MutableLiveData(true)

    /**
     * A null flag or unset value counts as hidden. GONE, so a hidden button frees its space.
     */
    fun visibilityOf(flag: MutableLiveData<Boolean>?): Int = if (flag?.value == true) View.VISIBLE else View.GONE
}
