// Stand-in for the library internals StateActions.java's library kinds use: an animation frame
// clock (frame timing, per-animation state, duration scale), scroll settling and snapping
// callbacks, a float reference, a module/provider holder with its disposer, and a session/room
// registry. Plain holders; the stand-in composer runs no frame loop.
package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A float cell (Ref.FloatRef read through `value`). */
class FloatRef(@JvmField var value: Float = 0f)

fun interface ScrollConsumer {
    /** Consumes delta; returns the part consumed. */
    fun consume(delta: Float): Float
}

interface SettleCallback
open class ScreenConfig

fun interface SnapBehavior {
    fun calculateDistance(config: ScreenConfig, delta: Float): Float
}

fun interface OffsetCallback {
    /** Returns Boolean true when scrolling should stop. */
    fun invoke(offset: Float): Any?
}

object MathUtils {
    /** Less than half a pixel. */
    @JvmStatic
    fun isNegligible(value: Float): Boolean = Math.abs(value) < 0.5f
}

/** Turns an animation velocity into a float. */
class VelocityConverter(@JvmField val toFloat: (Any?) -> Any?)

/** A growable list of objects (items, of which the first size are used). */
class ObjectList {
    @JvmField var items: Array<Any?> = arrayOfNulls(4)
    @JvmField var size = 0

    fun add(item: Any?) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = item
    }
}

/** The environment whose duration scale the frame clock follows. */
fun interface ClockSource {
    fun environment(): Any?
}

/** A frame clock's animations, when it started (Long.MIN_VALUE: not yet) and whether any runs. */
class FrameTiming {
    @JvmField var startTime = Long.MIN_VALUE
    @JvmField val animations = ObjectList()
    @JvmField val running: SettableState = MutableValue<Any?>(false)
}

/** One animation on a frame clock: its spec, value, offset in the clock's time and flags. */
class FrameAnimation(@JvmField val spec: Spec, @JvmField val value: SettableState, @JvmField val owner: Owner) {
    @JvmField var restart = true
    @JvmField var finished = false
    @JvmField var startOffset = 0L

    abstract class Spec(@JvmField val target: Any?) {
        abstract fun valueAt(playTimeNanos: Long): Any?
        abstract fun isFinishedAt(playTimeNanos: Long): Boolean
    }

    class Owner {
        @JvmField val pending: SettableState = MutableValue<Any?>(false)
    }
}

/** Holds the provider a module is configured with. */
class ModuleHolder {
    @JvmField var provider: Any? = null
}

open class ConfigBuilder
open class ProviderFactory

class ConfiguredProvider(@JvmField val reader: Any?, @JvmField val builder: ConfigBuilder, @JvmField val factory: ProviderFactory)

/** Undoes a module configuration: the holder's provider goes. */
class ModuleDisposer(@JvmField val holder: ModuleHolder, @JvmField val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        holder.provider = null
    }
}

/** A disposable effect result with nothing to undo. */
class DisposeResult(@JvmField val kind: Byte) : Function0<Unit> {
    override fun invoke() {}
}

open class Transport
open class Peer
open class SessionAssets
open class RoomSettings

/** A session about to start: ready once its transport and both peers are there. */
class SessionStarter {
    @JvmField var transport: Transport? = null
    @JvmField var peerA: Peer? = null
    @JvmField var peerB: Peer? = null
    @JvmField var activeRoom: RoomRef? = null

    fun isReady(): Boolean = transport != null && peerA != null && peerB != null
}

class Room {
    @JvmField var ref: RoomRef? = null
}

class RoomCallbacks(@JvmField val transport: Transport?, @JvmField val peer: Peer?, @JvmField val room: Room, @JvmField val kind: Byte)

/** The rooms registered with a host: (assets, settings, callbacks, peer) each. */
class HostRegistry {
    @JvmField val registered = ArrayList<List<Any?>>()

    fun register(assets: SessionAssets, settings: RoomSettings, callbacks: RoomCallbacks, peer: Peer?) {
        registered.add(listOf(assets, settings, callbacks, peer))
    }
}

class SessionController(@JvmField val hosts: HostRegistry) {
    @JvmField val currentRoom = AtomicReference<RoomRef?>()
}

class RoomRef(@JvmField val controller: SessionController, @JvmField val hosts: HostRegistry)
