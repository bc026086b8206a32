package callbacks

import androidx.lifecycle.MutableLiveData
import app.galvator.util.GalvatorHelper
import org.linphone.core.XmlRpcRequest
import org.linphone.core.XmlRpcRequestListener
import org.linphone.core.XmlRpcStatus
import org.linphone.core.tools.Log

/**
 * Handles the push-account server's answer to create_push_account: once the account exists, push is marked
 * ready. The variant is the caller's selector; this listener has the one behaviour.
 */
class PushReadyListener(private val pushReady: MutableLiveData<Boolean>, variant: Int) : XmlRpcRequestListener {
    override fun onResponse(request: XmlRpcRequest) {
        // Only an Ok status marks push ready. Any other status is logged, and pushReady is left as
        // it is.
        if (request.status == XmlRpcStatus.Ok) {
            Log.i("[Push] Account created: ", request.stringResponse)
            GalvatorHelper.markPushReady(pushReady)
        } else {
            Log.e("[Push] Account creation failed: ", request.status)
        }
    }
}
