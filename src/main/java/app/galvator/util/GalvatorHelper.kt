/*
 * Collects helpers around the linphone Core held by GalvatorApplication.coreContext, together with
 * small collection, Bundle and coroutine utilities and several interface implementations. The Core
 * helpers set up a push-gateway account over XML-RPC, make the other proxy configs depend on the
 * gateway config, count missed calls from call logs and their HistoryEvents, wipe account data and
 * route audio to the speaker. The instance side acts as a Glide GIF encoder and SVG-to-Bitmap
 * transcoder, compacts repeated stack frames, and writes a View's hidden flags by reflection. The
 * reflective field is cached in companion state that all instances share. The push setup runs as
 * createPushAccount followed by markPushReady: the request listener receives the same pushReady
 * LiveData, and markPushReady links the configs only when the gateway config exists.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.galvator.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import callbacks.PushReadyListener
import com.bumptech.glide.load.EncodeStrategy
import com.caverock.androidsvg.SVG
import com.google.android.material.behavior.SwipeDismissBehavior
import eu.divus.videophone_mobile.R
import f4.z2_2
import com.google.android.material.shape.ShapePath
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.hypot
import kotlin.math.max
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.newCoroutineContext
import org.galvator.GalvatorApplication
import org.galvator.entities.HistoryEvent
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.CallLog
import org.linphone.core.Core
import org.linphone.core.ProxyConfig
import org.linphone.core.XmlRpcArgType
import org.linphone.core.tools.Log
import app.util2.a1_2
import app.util2.u0_2
import store.HistoryEventStore
import widgets.SpinnerItem

/**
 * One object fills several roles at once: ResourceEncoder writes a GifDrawable's source bytes to a
 * file, ResourceTranscoder rasterizes an SVG, and a, b and c override members of the other
 * interfaces. It keeps no instance fields, so instances differ only in identity.
 */
class GalvatorHelper : ResourceEncoder<GifDrawable>, ResourceTranscoder<SVG, Bitmap>, t5.a_2, d2.d, z2_2, f6.c_2 {


    companion object {

        /**
         * Reflective handle to View.mViewFlags, filled lazily by setViewFlags, and left null if
         * the lookup fails.
         */
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt whether it succeeded or not, so a missing field is
         * not searched for on every call.
         */
        var viewFlagsFetched = false

        /**
         * mapToReservedEvent passes this array first to q7.w.M, and mapToReservedParam passes it
         * second.
         */
        val reservedEventNames = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception",
            "app_remove", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade",
            "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "session_start_with_rollout",
            "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter",
            "firebase_campaign"
        )

        val impressionEventNames = arrayOf("ad_impression")

        /**
         * mapToReservedParam passes this array first to q7.w.M, and mapToReservedEvent passes it
         * second.
         */
        val reservedParamNames = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab",
            "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au",
            "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr",
            "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        val ecommerceEventNames = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item",
            "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion",
            "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress",
            "select_content", "view_search_results"
        )

        val cameraPermissions = arrayOf(
            android.Manifest.permission.CAMERA
        )

        val audioPermissions = arrayOf(
            android.Manifest.permission.RECORD_AUDIO
        )

        /**
         * Both instances are built when the companion initializes. Since the class has no instance
         * state, they behave alike.
         */
        val defaultInstance = GalvatorHelper()
        val sharedInstance = GalvatorHelper()

        var instance: GalvatorHelper? = null

        /**
         * Symbol objects are compared by identity, so each one is a sentinel that no ordinary
         * value can equal.
         */
        val resumeToken: Any = Symbol("RESUME_TOKEN")
        val nullToken: Any = Symbol("NULL")

        /**
         * A TypedArray from obtainStyledAttributes with this array is read by position, so
         * reordering the ids changes which index returns which attribute.
         */
        val coordinatorLayoutAttrs = intArrayOf(
            R.attr.keylines,
            R.attr.statusBarBackground
        )

        /**
         * The same positional rule applies here: index 0 is layout_gravity, index 6 is
         * layout_keyline.
         */
        val coordinatorLayoutChildAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        /**
         * If no gateway config exists, the configs are left untouched, but pushReady is still set
         * to true.
         */
        fun markPushReady(pushReady: MutableLiveData<Boolean>) {
            getPushGatewayConfig()?.let { gatewayConfig ->
                for (config in GalvatorApplication.coreContext.core.proxyConfigList) {
                    // The gateway config is skipped so that it does not become its own dependency.
                    if (config.idkey != "galvator_pushgateway") {
                        config.setDependency(gatewayConfig)
                    }
                }
            }
            // Assigning value on a MutableLiveData must happen on the main thread; other threads
            // would need postValue.
            pushReady.value = true
        }

        /**
         * Returns an immutable one-element list, and the element may be null.
         */
        fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

        /**
         * Sizes a HashMap so that it holds expectedSize entries under the default 0.75 load factor
         * without resizing. For example, 12 gives 12 / 0.75 + 1 = 17.
         */
        fun computeCapacity(expectedSize: Int): Int = when {
            // We are not coercing the value to a valid one and not throwing an exception.
            // It is up to the caller to
            // properly handle negative values.
            expectedSize < 0 -> expectedSize
            // Very small sizes just get one extra slot, so 2 becomes 3.
            expectedSize < 3 -> expectedSize + 1
            // 1073741824 is 2^30. From there on the division could exceed Int range, so the result
            // is capped at Int.MAX_VALUE.
            expectedSize < 1073741824 -> (expectedSize / 0.75f + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }

        /**
         * Counts call logs that have a call id and that isMissedIncoming accepts. Because
         * getHistoryEvent may create and persist events, counting can write to HistoryEventStore.
         */
        fun countMissedCalls(core: Core): Int {
            var count = 0
            for (log in getCallLogsWithId(GalvatorApplication.coreContext.core)) {
                if (isMissedIncoming(log)) {
                    count++
                }
            }
            return count
        }

        /**
         * An empty list becomes the shared empty list and a one-element list becomes an immutable
         * single list. Any longer list is returned as the same object.
         */
        fun emptyOrSingle(list: List<Any?>): List<Any?> {
            return when(list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        /**
         * Adds a ValueAnimator that does nothing but lasts as long as the longest startDelay +
         * duration, so the set's total length covers every animator. For example, (delay 0, 300
         * ms) and (delay 100, 250 ms) give 350 ms. The caller's list is modified, because the
         * filler is inserted at index 0.
         */
        fun playAnimatorsTogether(set: AnimatorSet, animators: MutableList<Animator>) {
            var maxDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                maxDuration = max(maxDuration, animator.startDelay + animator.duration)
            }
            // Animating from 0 to 0 changes nothing; the animator only takes up time.
            val delayAnimator = ValueAnimator.ofInt(0, 0)
            delayAnimator.duration = maxDuration
            animators.add(0, delayAnimator)
            set.playTogether(animators)
        }


        /**
         * Returns null when no proxy config has this idkey, and markPushReady then skips the
         * linking step.
         */
        fun getPushGatewayConfig(): ProxyConfig? {
            return GalvatorApplication.coreContext.core.getProxyConfigByIdkey("galvator_pushgateway")
        }

        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Throws NoSuchElementException on an empty map. With several entries, the one kept
         * depends on the map's iteration order.
         */
        fun firstEntryAsMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap<Any?, Any?>(
                entry.key,
                entry.value
            )

        }

        /**
         * The UUID without dashes is 32 hex characters, so the length must be between 0 and 32, or
         * substring throws. An odd defaultsMask forces a length of 10.
         */
        fun randomId(requestedLength: Int, defaultsMask: Int): String {
            val length = if (defaultsMask and 1 != 0) 10 else requestedLength
            val uuid = UUID.randomUUID().toString()
            // With the dashes removed, 32 hex digits remain, and the result is their prefix. For
            // example, length 8 yields the first 8 digits of the random UUID.
            return Regex("-").replace(uuid, "").lowercase().substring(0, length)
        }

        /**
         * Maps indexes 0..5 to 1..6. Any other index, including a negative one, gives 1.
         */
        fun valueForIndex(index: Int): Int {
            for (item in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (item - 1 == index) {
                    return item
                }
            }
            return 1
        }

        fun mapToReservedParam(name: String?): String? {
            return q7.w.M(name, reservedParamNames, reservedEventNames)
        }

        fun mapToReservedEvent(name: String?): String? {
            return q7.w.M(name, reservedEventNames, reservedParamNames)
        }

        /**
         * Throwable.addSuppressed throws IllegalArgumentException when an exception is asked to
         * suppress itself, and the identity check prevents that.
         */
        fun addSuppressed(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        /**
         * Appends the simple class name, then '{' and the identity hash in hex, such as
         * "Foo{1b6d3586".
         */
        fun appendObjectSummary(obj: Any?, sb: StringBuilder) {
            if (obj == null) {
                sb.append("null")
            } else {
                var simpleName = obj.javaClass.simpleName
                // Anonymous classes have an empty simpleName, so the text after the last dot of
                // the full name is used instead, such as "Outer$1".
                if (simpleName.isEmpty()) {
                    simpleName = obj.javaClass.name
                    val index = simpleName.lastIndexOf('.')
                    if (index > 0) {
                        simpleName = simpleName.substring(index + 1)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                    .append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        /**
         * The runtime type of each value picks the typed put method, and the first matching branch
         * wins. So a String is stored through the CharSequence branch before Serializable is
         * checked, and primitive arrays are matched before Array<*>. An unsupported type throws
         * IllegalArgumentException naming the key.
         */
        fun toBundle(vararg params: Pair<String, Any?>): Bundle {
            val bundle = Bundle(params.size)
            for ((key, value) in params) {
                when (value) {
                    // A null value still creates the key, stored with a null value through
                    // putString.
                    null -> bundle.putString(key, null) // Any nullable type
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // The array's declared component type chooses the method, not the types of
                        // its elements. An Array<Any> that holds only strings has component type
                        // Object and ends in the error branch.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
                            // Strings are checked before CharSequence so that String arrays keep
                            // their exact array type.
                            String::class.java.isAssignableFrom(componentType) -> {
                                bundle.putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            // The whole array is stored as a single Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value as Serializable)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> {
                        bundle.putBinder(key, value)
                    }
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }


        /**
         * Copies the Core's call logs and keeps only those with a non-null callId, since
         * getHistoryEvent needs that id when a log has no user data.
         */
        fun getCallLogsWithId(core: Core): ArrayList<CallLog> {
            val callLogs = GalvatorApplication.coreContext.core.callLogs.toList()
            val withId = ArrayList<CallLog>()
            for (e in callLogs) {
                if (e.callId != null) withId.add(e)
            }
            return withId
        }

        /**
         * Cancels the context's Job if it has one. A context without a Job is left as it is.
         */
        fun cancelJob(context: CoroutineContext, e: CancellationException?) {
            context[Job.Key]?.cancel(e)
        }

        /**
         * Sends the create_push_account XML-RPC request. Nothing is sent when xmlRpcServerUrl is
         * null, because the session and request are then null.
         */
        fun createPushAccount(pushReady: MutableLiveData<Boolean>) {
            val app = GalvatorApplication
            // Default values are loaded into the Core before the session is created.
            app.coreContext.core.loadConfigFromXml(app.corePreferences.defaultValuesPath)
            val session = app.corePreferences.xmlRpcServerUrl?.let {
                app.coreContext.core.createXmlRpcSession(it)
            }
            val request = session?.createRequest(XmlRpcArgType.StringStruct, "create_push_account")

            // Arguments go in order: user agent, push provider, push token. If the provider is
            // missing, the token moves into the second slot.
            request?.addStringArg(app.coreContext.core.userAgent)
            app.corePreferences.pushProvider?.let { if (request != null) request.addStringArg(it) }
            app.corePreferences.pushToken?.let { if (request != null) request.addStringArg(it) }
            // The listener gets pushReady so it can report the request's outcome through it.
            request?.addListener(PushReadyListener(pushReady, 5))
            if (request != null && session != null) {
                session.sendRequest(request)
            }
        }

        /**
         * Works against a raw continuation. It returns COROUTINE_SUSPENDED while waiting and Unit
         * when no wait is needed. Non-positive times return Unit at once.
         */
        fun delay(timeMillis: Long, continuation: Continuation<Unit>): Any? {
            if (timeMillis <= 0L) return Unit  // don't delay
            val cont = CancellableContinuationImpl<Unit>(continuation.intercepted(), 1)
            // Cancellability is set up before the resume is scheduled, so cancelling the Job can
            // cancel the wait. The dispatcher handles timing when it implements Delay; otherwise
            // DefaultDelay does.
            cont.initCancellability()
            // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
            if (timeMillis < Long.MAX_VALUE) {
                (cont.context[ContinuationInterceptor.Key] as? Delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, cont)
            }
            // COROUTINE_SUSPENDED means the resume has not yet happened and the caller must
            // suspend. Any other result means the wait is already over, and it is reported as
            // Unit.
            val result = cont.getResult()
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }


        /**
         * Each proxy config is set to expire at 0 with push disabled and then removed. Every call
         * log is deleted along with its stored HistoryEvent, provisioning is cleared, and the Core
         * is stopped and recreated.
         */
        fun clearAccountData() {
            GalvatorApplication.coreContext.core.proxyConfigList.forEach { config ->
                config.edit()
                // These changes are bracketed by edit() and done(), and the config is removed only
                // after done() commits them.
                config.setExpires(0)
                config.setPushNotificationAllowed(false)
                config.done()
                GalvatorApplication.coreContext.core.removeProxyConfig(config)
            }
            with(GalvatorApplication) {
                // delete logs
                coreContext.core.callLogs.forEach { log ->
                    log.callId?.let {
                        // Logs without a call id are removed without touching HistoryEventStore.
                        HistoryEventStore.deleteByCallId(it)
                    }
                    coreContext.core.removeCallLog(log)
                }
                // clear provisioning
                coreContext.core.provisioningUri = null
                // The config-uri entry in the misc section is cleared as well as the
                // provisioningUri property.
                coreContext.core.config.setString("misc", "config-uri", null)

                // reset core
                coreContext.core.stop()
                // The old Core is stopped before recreateCore builds its replacement.
                recreateCore(coreContext.context, true)
            }
        }

        /**
         * Euclidean distance: for example, (0,0) to (3,4) gives 5.
         */
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val x = x1 - x2
            val y = y1 - y2
            return hypot(x, y)
        }

        /**
         * Uses the first Speaker-type device in the Core's list and returns. If there is none, the
         * output device is left unchanged and an error is logged.
         */
        fun routeToSpeaker(core: Core) {
            for (audioDevice in GalvatorApplication.coreContext.core.audioDevices) {
                if (audioDevice.type == AudioDevice.Type.Speaker) {
                    Log.i("[Call] Found speaker audio device [${audioDevice.deviceName}], routing audio to it")
                    GalvatorApplication.coreContext.core.outputAudioDevice = audioDevice
                    return
                }
            }
            Log.e("[Call] Couldn't find speaker audio device")
        }

        /**
         * Gives -1 for an empty list.
         */
        fun lastIndex(list: List<Any?>): Int = list.size - 1

        /**
         * The handler found in the context is used first. If that handler itself throws, the new
         * error wraps the original, which is added as suppressed, and both go to
         * handleCoroutineExceptionImpl. If no handler is found, the exception goes there unchanged.
         */
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                // use additionally passed context
                context[CoroutineExceptionHandler.Key]?.let {
                    // Returning here stops a handled exception from also reaching
                    // handleCoroutineExceptionImpl a second time.
                    it.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                var error = exception
                // If the handler rethrew the very same exception, it is passed on without
                // wrapping.
                if (exception !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressed(wrapped, exception)
                    error = wrapped
                }
                handleCoroutineExceptionImpl(context, error)
                return
            }
            // use thread's handler
            handleCoroutineExceptionImpl(context, exception)
        }


        /**
         * Resolves a log's HistoryEvent in this order: the event attached as userData, then the
         * one stored under the log's call id, then a new event persisted under that id.
         */
        fun getHistoryEvent(log: CallLog): HistoryEvent {
            return when {
                log.userData != null -> {
                    // userData is cast directly, so any other object there throws
                    // ClassCastException.
                    val e = log.userData as HistoryEvent
                    // An event attached before the call had an id now gets the id, is persisted,
                    // and is detached, so later lookups go through the store.
                    if (e.callId == null && log.callId != null) {
                        e.callId = log.callId
                        HistoryEventStore.persist(e)
                        log.userData = null
                    }
                    e
                }
                else -> {
                    // The !! throws for a log that has neither userData nor a call id.
                    // getCallLogsWithId removes such logs before countMissedCalls reaches this
                    // point.
                    var e: HistoryEvent? = HistoryEventStore.findByCallId(log.callId!!)
                    if (e == null) {
                        val created = HistoryEvent()
                        log.callId?.let { id ->
                            created.callId = id
                            HistoryEventStore.persist(created)
                        }
                        e = created
                    }
                    return e
                }
            }
        }



        /**
         * Returns the index of the first SpinnerItem whose key equals key, or 0 if there is none,
         * so an unknown key selects the first item. Every element must be a SpinnerItem, or the
         * cast throws.
         */
        fun indexOfItem(key: String?, list: ArrayList<Any?>): Int {
            list.forEachIndexed { index, item ->
                if ((item as SpinnerItem).key == key)
                    return index
            }
            return 0
        }

        /**
         * True only for incoming calls that ended Missed, Declined or DeclinedElsewhere and whose
         * event is not marked viewedByUser.
         */
        fun isMissedIncoming(log: CallLog): Boolean {
            // The event is loaded before the direction is checked, so outgoing logs can also cause
            // an event to be persisted.
            val e = getHistoryEvent(log)
            return when {
                log.dir == Call.Dir.Incoming && log.status in setOf(Call.Status.Missed, Call.Status.Declined, Call.Status.DeclinedElsewhere) && !e.viewedByUser -> {
                    true
                }
                else -> false
            }
        }

        /**
         * The scope's context is combined with context. LAZY builds a u0_2 from the context and
         * block; every other mode builds an a1_2 and starts the block right away. The returned Job
         * is the coroutine itself.
         */
        fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit) : Job {
            val newContext = scope.newCoroutineContext(context)
            val coroutine: AbstractCoroutine<Unit> = if (start == CoroutineStart.LAZY)
                u0_2(newContext, block) else
                a1_2(newContext, true)
            when (start) {
                CoroutineStart.DEFAULT -> try {
                    // DEFAULT starts the first step through the interceptor with a cancellation
                    // check. If starting throws, the coroutine completes with that failure and the
                    // error is rethrown.
                    block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeCancellableWith(Result.success(Unit), null)
                } catch (e: Throwable) {
                    coroutine.resumeWith(Result.failure(e))
                    throw e
                }
                // Nothing runs here; the block was handed to u0_2 when it was built.
                CoroutineStart.LAZY -> {}
                // resumeWith skips the cancellation check, so the block starts even if the Job is
                // already cancelled.
                CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeWith(Result.success(Unit))
                CoroutineStart.UNDISPATCHED -> {
                    // Runs the block right away in the caller's thread with the coroutine's thread context
                    val result = try {
                        val coroutineContext = coroutine.context
                        // The coroutine's thread-context elements are installed for the direct
                        // call, and the finally block restores them even if the block throws.
                        val oldState = updateThreadContext(coroutineContext, null)
                        try {
                            block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
                        } finally {
                            restoreThreadContext(coroutineContext, oldState)
                        }
                    } catch (e: Throwable) {
                        // An exception thrown before the first suspension completes the coroutine
                        // with that failure instead of reaching the caller.
                        coroutine.resumeWith(Result.failure(e))
                        return coroutine
                    }
                    // A block that finished without suspending is completed here. A suspended
                    // block completes later on its own.
                    if (result !== COROUTINE_SUSPENDED) {
                        coroutine.resumeWith(Result.success(Unit))
                    }
                }
            }
            return coroutine
        }

        /** Linearly interpolate between [a] and [b] with fraction [t].  */
        fun lerp(a: Float, b: Float, t: Float): Float {
            // For example, a = 10, b = 20, t = 0.25 gives 12.5. A t outside 0..1 extrapolates past
            // a or b.
            return t * b + (1.0f - t) * a
        }
    }


    constructor()

    constructor(variant: Int)

    /**
     * Fading starts at 10% and ends at 60% of the swipe distance, and only start-to-end swipes
     * dismiss.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.setStartAlphaSwipeDistance(0.1f) // the setter clamps to 0..1
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    /**
     * Replaces the visibility bits 0x0C of mViewFlags and keeps all other bits, while any extra
     * bits in viewFlags are ORed in too. For example, flags 0x4C with viewFlags 0x08 give 0x40 or
     * 0x08 = 0x48.
     */
    fun setViewFlags(view: View?, viewFlags: Int) {
        // The lookup runs once, and its cached result is reused even when it is null.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                android.util.Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // The flag is set even after a failed lookup, so later calls skip reflection and
            // change nothing.
            viewFlagsFetched = true
        }
        // If the lookup failed, the field is null and the view is left untouched; an
        // IllegalAccessException is also ignored.
        viewFlagsField?.let {
            try {
                // mViewFlag contains all the flag bits for the view.
                val flags = it.getInt(view)
                // Replace the visibility bits (0x0C) with the given ones.
                it.setInt(view, viewFlags or (flags and 0xc.inv()))
            } catch (ignored: IllegalAccessException) {
            }
        }
    }


    override fun a(): Any {
        return com.google.android.gms.internal.measurement.m_2.m.a().a()
    }

    /**
     * Ignores the event and bundle, and only writes a debug line when that tag is loggable at
     * DEBUG.
     */
    override fun b(event: String?, bundle: Bundle?) {
        if (android.util.Log.isLoggable( "FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d(  "FirebaseCrashlytics","Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null )
        }
    }

    /**
     * When a frame reappears and the frames since its last sighting repeat right away, the copy of
     * that block is written only while fewer than 10 copies of it have been kept in a row; later
     * copies are dropped. If nothing was dropped, the input array itself is returned.
     */
    override fun c(framePrefixes: Array<StackTraceElement>): Array<StackTraceElement> {
        val longRepeats: MutableMap<StackTraceElement, Int> = HashMap<StackTraceElement, Int>()
        val output = arrayOfNulls<StackTraceElement>(framePrefixes.size)
        var size = 0
        var prevKnownRepeat = 1
        var i = 0
        while (i < framePrefixes.size) {
            val framePrefix: StackTraceElement = framePrefixes[i]
            val previousRepeat: Int? = longRepeats[framePrefix]
            if (previousRepeat != null) {
                // We found the element we've seen in longer repeats map before,
                // let's check if the last repeat has the same length,
                // so it's part of the repeating group.
                val length: Int = i - previousRepeat
                // The earlier block [previousRepeat, i) must fit again starting at i; otherwise
                // the frame is handled as a new one.
                var matches = framePrefixes.size - i >= length
                var j = 0
                while (matches && j < length) {
                    if (framePrefixes[previousRepeat + j] != framePrefixes[i + j]) {
                        matches = false
                    }
                    ++j
                }
                if (matches) {
                    val deleteBy: Int = i - previousRepeat
                    // prevKnownRepeat counts the kept copies of the current block, the first
                    // included, so at most 10 copies in a row are written. For example, 12
                    // back-to-back A,B pairs yield 20 frames.
                    if (prevKnownRepeat < 10) {
                        System.arraycopy(
                            framePrefixes, i, output, size,
                            deleteBy
                        )
                        size += deleteBy
                        ++prevKnownRepeat
                    }
                    // Moving the frame's last-seen index to i lets the next block be compared with
                    // this one.
                    longRepeats[framePrefix] = i
                    // Skips to the end of the matched block, and the ++i below completes the jump
                    // of deleteBy.
                    i += deleteBy - 1
                    ++i
                    continue
                }
            }
            longRepeats[framePrefix] = i
            output[size++] = framePrefixes[i]
            // A non-repeating frame ends the run, so a later run of repeats may again keep up to
            // 10 copies.
            prevKnownRepeat = 1
            ++i
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(output, 0, result, 0, size)
        // requireNoNulls holds because only the first size slots were copied.
        return if (size < framePrefixes.size) result.requireNoNulls() else framePrefixes
    }

    /**
     * Throws NullPointerException on every call, as do the onView methods and getViewScale further
     * down.
     */
    fun onViewAttached(view: View) {
        throw NullPointerException()
    }

    fun onViewDetached(view: View) {
        throw NullPointerException()
    }

    /**
     * Writes the GIF's original encoded bytes, not re-encoded frames. If writing fails, it returns
     * false and logs a warning when the tag allows WARN.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable: GifDrawable = data.get()
        return try {
            // A read-only duplicate has its own position, so writing it out leaves the drawable's
            // buffer position unchanged.
            val bytes: ByteBuffer = drawable.buffer.asReadOnlyBuffer()
            ByteBufferUtil.toFile(bytes, file)
            true
        } catch (e: IOException) {
            if (android.util.Log.isLoggable("GifEncoder", android.util.Log.WARN)) {
                android.util.Log.w("GifEncoder",  "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * SOURCE fits encode, which stores the undecoded source bytes rather than a transformed
     * result.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * A non-positive document width or height falls back to the span of the view box. Both are
     * truncated to Int. Bitmap.createBitmap throws if either result is 0 or less.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg: SVG = toTranscode.get()
        var width: Int = svg.documentWidth.toInt()
        // For example, a width of 0 with a view box from 10 to 110 gives 100.
        width = if (width > 0) width else (svg.documentViewBox.right - svg.documentViewBox.left).toInt()
        var height: Int = svg.documentHeight.toInt()
        height = if (height > 0) height else (svg.documentViewBox.bottom - svg.documentViewBox.top).toInt()
        // The picture is recorded at the bitmap's own size, so drawPicture fills the bitmap at
        // scale 1.
        val picture = svg.renderToPicture(width, height, null)

        val drawable = PictureDrawable(picture)

        // Render into a software Bitmap:
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(drawable.picture)
        return SimpleResource(bitmap)
    }

    /**
     * Adds a straight edge to (length, 0); center and interpolation do not change it.
     */
    fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        shapePath.lineTo(length, 0.0f)
    }


    fun onViewAlpha(view: View?, alpha: Float) {
        throw NullPointerException()
    }

    fun onViewLayout(view: View?, x: Int, y: Int, width: Int, height: Int) {
        throw NullPointerException()
    }

    fun onViewMatrix(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun onViewInverseMatrix(view: View?, inverseMatrix: Matrix?) {
        throw NullPointerException()
    }

    fun getViewScale(view: View?): Float {
        throw NullPointerException()
    }

}
