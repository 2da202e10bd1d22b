/*
 * Keeps four untyped fields whose meaning depends on which constructor filled them, plus the
 * element lists of a descriptor builder. The glyph constructor walks a table and stores each
 * entry's codepoint as two chars in valueCache, and adds each entry's metadata to a GlyphNode. The
 * NumVector methods go dimension by dimension through the FloatSpecs in source and write into a
 * vector that is created on first use and then reused, so the next call overwrites the vector it
 * returned. The other methods read the same fields as scroll nodes, a handler with a token map, a
 * model store, a settings store or a database. A method called on an object built for another role
 * fails at a cast or a `!!`.
 */
package unnamed

import android.graphics.Typeface
import android.os.Handler

import androidx.work.impl.WorkDatabase_Impl

import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.update

import kotlin.math.max
import kotlin.math.sign

// One object serving several unrelated roles; which fields are in use depends on the constructor.
class SettingsCoordinator : VectorSpec, RecordDao, RecordStore, SyncGate, TrustRegistry {
    /** The element lists of its descriptor-builder role (StructDescriptor reads them). */
    @JvmField val names = ArrayList<String>()
    @JvmField val descriptors = ArrayList<Any?>()
    @JvmField val annotations = ArrayList<List<Annotation>>()
    @JvmField val flags = ArrayList<Boolean>()


    /**
     * Holds the typeface, the end-velocity vector, the lock token for obtain, the
     * token-to-runnable map for timeouts, or a SqlStatement, depending on the constructor.
     */
    @JvmField
    var pending: Any? = null

    /**
     * Holds the input each role reads: GlyphTable, FloatSpecs, ScrollNode, a Box around a Handler
     * or FlingCurve, ModelStore, SettingsStore, or the database.
     */
    @JvmField
    var source: Any? = null

    /**
     * Holds a GlyphNode, the reused velocity vector, the confirmation cell, the timeout-map lock,
     * a ScopeSource, Extras or a SqlStatement.
     */
    @JvmField
    var velocityCache: Any? = null
    /**
     * Holds the codepoint chars, the reused value vector, the confirmed-flag cell, the fallback
     * ScrollNode, a ModelFactory or an InsertAdapter.
     */
    @JvmField
    var valueCache: Any? = null

    constructor(typeface: Typeface, table: GlyphTable) {

        this.pending = typeface
        this.source = table
        this.velocityCache = GlyphNode(1024)

        // A fieldOffset of 0 means the field is absent, and i then stays 0, which gives an empty
        // array. Otherwise the vector's element count is found by following the relative offset
        // stored at start.
        val o = table.fieldOffset(6)
        var i = 0

        if (o != 0) {
            val start = o + table.position
            i = (table.buffer as ByteBuffer).getInt(start + (table.buffer as ByteBuffer).getInt(start))
        }

        // Each entry gets two slots, so entry k owns slots 2k and 2k+1. For example, 3 entries
        // need 6 chars.
        this.valueCache = CharArray(i * 2)

        val o2 = table.fieldOffset(6)
        val sz = if (o2 != 0) {
            val start = o2 + table.position
            (table.buffer as ByteBuffer).getInt(start + (table.buffer as ByteBuffer).getInt(start))
        } else {
            0
        }

        for (index in 0..<sz) {

            val metadata = GlyphMetadata(this, index)
            val entry = metadata.entry()

            val oi = entry.fieldOffset(4)
            val ci = if (oi != 0) {
                val offset = oi + entry.position
                (entry.buffer as ByteBuffer).getInt(offset)
            } else {
                0
            }

            val i = CharArray(2)
            Character.toChars(ci, i, 0)

            val offs = index * 2
            (this.valueCache as CharArray)[offs] = i[0]
            (this.valueCache as CharArray)[offs + 1] = i[1]

            // Every entry needs a non-empty codepoint sequence.
            val lengthEntry = metadata.entry()

            // Field 16 is a vector, and the value read here is its element count.
            val op = lengthEntry.fieldOffset(16)
            val length = if (op != 0) {
                val offset = op + lengthEntry.position
                (lengthEntry.buffer as ByteBuffer).getInt(offset + (lengthEntry.buffer as ByteBuffer).getInt(offset))
            } else {
                0
            }

            if (length <= 0) {

                // The throw after the report ensures that construction stops on an empty sequence.
                Checks.fail("invalid metadata codepoint length")
                throw NullPointerException()
            }

            // end is the same length read again, so put receives 0 and length − 1, the first and
            // last index. A length of 2 passes 0 and 1.
            val putEntry = metadata.entry()

            val oj = putEntry.fieldOffset(16)
            val end = if (oj != 0) {
                val offset = oj + putEntry.position
                (putEntry.buffer as ByteBuffer).getInt(offset + (putEntry.buffer as ByteBuffer).getInt(offset))
            } else {
                0
            }

            (velocityCache as GlyphNode).put(metadata, 0, end - 1)
        }
    }

    /**
     * The overall duration is the longest duration of any dimension. For example, 200 ms and 350
     * ms give 350 ms, and a vector with no dimensions gives 0.
     */
    override fun durationNanos(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): Long {

        var result = 0L
        val src = source as FloatSpecs?

        for (i in 0..<initialValue.dimensions()) {

            val s = src!!.specFor(i).durationOf(initialValue.component(i), targetValue.component(i), initialVelocity.component(i))
            result = max(result, s)
        }

        return result
    }

    /**
     * The loop bound comes from the cached vector, so initialValue and targetValue need at least
     * as many components as initialVelocity had on the first call.
     */
    override fun velocityAt(playTimeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {

        if (velocityCache == null) {

            velocityCache = initialVelocity.newVector()
        }

        val velocityVector = velocityCache as NumVector?
        val src = source as FloatSpecs?

        for (i in 0..<velocityVector!!.dimensions()) {

            velocityVector.setComponent(src!!.specFor(i).velocityOf(playTimeNanos, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)), i)
        }

        return velocityVector
    }

    @Throws(IdentityException::class)
    fun confirmIdentity(iLevel: PeerIdentity): Boolean = synchronized(this) {
        // Without a stored confirmation this throws before any request is published.
        if (!((valueCache as StateCell<*>).value as Boolean)) {
            throw IdentityException(
                "The identity of ${iLevel.displayName} has to be confirmed. " +
                    "Open MelroMex and start the sync once by hand.")
        }
        // The request is published through the cell, and the calling thread then blocks in
        // runBlocking until it is answered. A null answer counts as false, and the finally clears
        // the request even if await throws.
        val level = ConfirmRequest(iLevel)
        (velocityCache as StateCell<Any?>).updateState(null, level)
        try {
            (kotlinx.coroutines.runBlocking { level.await() } as Boolean?) ?: false
        } finally {
            (velocityCache as StateCell<Any?>).assignValue(null)
        }
    }

    fun cancelTimeout(token: WorkToken) {

        // The map is read under the same lock that scheduleTimeout uses, and the callback is
        // removed outside the lock. An unknown token does nothing.
        val p: Runnable? = synchronized (velocityCache!!) {

            (pending as LinkedHashMap<WorkToken, Runnable>).remove(token)
        }

        if (p != null) ((source as Box?)!!.content as Handler).removeCallbacks(p)
    }

    /**
     * As in velocityAt, the vector is created lazily from initialValue and then reused, so each
     * result is only valid until the next call.
     */
    override fun valueAt(playTimeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {

        if (valueCache == null) {

            valueCache = initialValue.newVector()
        }

        val valueVector = valueCache as NumVector?
        val src = source as FloatSpecs?

        for (i in 0..<valueVector!!.dimensions()) {

            valueVector.setComponent(src!!.specFor(i).valueOf(playTimeNanos, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)), i)
        }

        return valueVector
    }

    suspend fun dispatchPostFling(consumed: Long, available: Long): ScrollVelocity {

        var result = 0L

        // With no parent, the node in valueCache takes the post-fling. If neither node exists, the
        // result is a zero velocity.
        if ((source as ScrollNode?)?.parentNode() == null) {

            val fallback = valueCache as ScrollNode?

            if (fallback != null) {

                result = fallback.postFling(consumed, available).packed
            }
        } else {

            val parent = (source as ScrollNode?)?.parentNode()

            if (parent != null) {

                result = parent.postFling(consumed, available).packed
            }
        }

        return ScrollVelocity(result)
    }

    suspend fun dispatchPreFling(available: Long): ScrollVelocity {

        // Without a parent nothing is consumed, and the result is zero.
        val parent = (source as ScrollNode?)?.parentNode()

            ?: return ScrollVelocity(0L)

        return ScrollVelocity(parent.preFling(available).packed)
    }

    fun nestedScope(): TaskScope? {
        val scope = (velocityCache as ScopeSource).current() as TaskScope?
        if (scope != null) return scope

        // The null return is reached only if this call returns instead of throwing.
        Errors.illegalState("in order to access nested coroutine scope " +
                "you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }

    override fun endVelocity(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {

        // Here pending is the lazily created, reused end-velocity vector.
        if (pending == null) {

            pending = initialVelocity.newVector()
        }

        val endVelocityVector = pending as NumVector?
        val src = source as FloatSpecs?

        for (i in 0..<endVelocityVector!!.dimensions()) {

            endVelocityVector.setComponent(src!!.specFor(i).endVelocityOf(initialValue.component(i), targetValue.component(i), initialVelocity.component(i)), i)
        }

        return endVelocityVector
    }

    fun decayVelocityAt(playTimeNanos: Long, initialValue: NumVector, initialVelocity: NumVector): NumVector {

        if (velocityCache == null) {

            velocityCache = initialValue.newVector()
        }

        val velocityVector = velocityCache as NumVector?

        for (i in 0..<velocityVector!!.dimensions()) {

            // Each component is estimated on its own from its initial velocity.
            val estimate = ((source as Box?)!!.content as FlingCurve).estimate(initialVelocity.component(i))
            val dur = estimate.duration
            // Play time is converted to whole milliseconds and divided by the estimated duration.
            // For example, 50,000,000 ns is 50 ms, and over 200 ms that is 0.25 of the curve. A
            // duration of 0 or less uses 1.0.
            val coefficient = FlingSpline.position(if (dur > 0L) (playTimeNanos / 1000000L).toFloat() / dur else 1.0f).velocityCoefficient
            // The spline's coefficient is scaled by distance over duration and by 1000, and it
            // takes the sign of the initial velocity.
            val d = sign(estimate.initialVelocity) * coefficient * estimate.distance / dur * 1000.0f

            velocityVector.setComponent(d, i)
        }

        return velocityVector
    }

    /**
     * Callers are serialized on the token in pending. A stored model is reused only if it matches
     * the requested class: primitives are mapped to their object type, and function types are
     * checked by arity.
     */
    fun obtain(type: TypeRef, key: String): Model = synchronized(pending as KeyToken) {

        var model = (source as ModelStore).models[key]
        val cls = type.jClass
        val arity = TypeRef.ARITIES[cls] as Int?

        if (if (arity != null) TypeChecks.isFunctionOfArity(arity, model)
            else (if (cls.isPrimitive) ClassMapping.objectType(TypeRefs.of(cls)) else cls).isInstance(model)) {

            val factory = valueCache as ModelFactory

            if (factory is StateFactory) {

                val registry = factory.registry

                if (registry != null) {

                    ModelAttach.attach(model!!, factory.lifecycle, registry)
                }
            }

            model!!
        } else {

            // The extras carry the key under NAME_KEY so the factory can see which entry it builds
            // for.
            val extras = MutableExtras(velocityCache as Extras)
            extras.values.put(ModelKeys.NAME_KEY, key)

            val factory = valueCache as ModelFactory

            // Creation falls back from createFor to createWithExtras to create on each
            // AbstractMethodError.
            model = try {

                factory.createFor(type, extras)
            } catch (e: AbstractMethodError) {

                try {

                    factory.createWithExtras(type.jClass, extras)
                } catch (e1: AbstractMethodError) {

                    factory.create(type.jClass)
                }
            }

            (source as ModelStore).models.put(key, model)?.clear()

            model
        }
    }

    fun insertRecord(record: WorkRecord) {

        // The insert runs inside a transaction. setTransactionSuccessful is skipped if insert
        // throws, so endTransaction does not commit.
        val db = (source as WorkDatabase_Impl?)!!

        db.assertNotSuspendingTransaction()
        db.beginTransaction()

        try {

            (valueCache as InsertAdapter).insert(record)

            db.setTransactionSuccessful()
        } finally {

            db.endTransaction()
        }
    }

    fun addTrusted(key: String, value: String) {

        (source as SettingsStore?)!!.state.update {

            // Because the update may repeat the lambda, a new map is built each time. An empty map
            // becomes a singleton map, and otherwise the existing entries are copied in order and
            // the key is added or overwritten.
            it.copy(trusted = it.trusted.let { trusted ->

                if (trusted.isEmpty()) Collections.singletonMap(key, value)
                else LinkedHashMap(trusted).apply {

                    put(key, value)
                }
            })
        }
    }

    fun scheduleTimeout(token: WorkToken) {

        // The runnable goes into the map before it is posted, so cancelTimeout can find it as soon
        // as it is scheduled.
        TaskRunnable(this, token, 9.toByte()).let {

            synchronized (velocityCache!!) {

                (pending as LinkedHashMap<WorkToken, Runnable>)[token] = it
            }

            ((source as Box?)!!.content as Handler).postDelayed(it, 90 * 60 * 1000L)
        }
    }

    constructor(db: WorkDatabase_Impl, variant: Byte) {

        when (variant.toInt()) {
            // Variant 12 uses adapter kind 4 and statement kinds 2 and 3. Any other variant uses
            // 2, 0 and 1.
            12 -> {
                this.source = db
                this.valueCache = InsertAdapter(db, 4.toByte())
                velocityCache = SqlStatement(db, 2.toByte())
                pending = SqlStatement(db, 3.toByte())
            }
            else -> {
                this.source = db
                this.valueCache = InsertAdapter(db, 2.toByte())
                velocityCache = SqlStatement(db, 0.toByte())
                pending = SqlStatement(db, 1.toByte())
            }
        }
    }

    /**
     * This is the model-store role, in which obtain locks on the KeyToken held in pending.
     */
    constructor(store: ModelStore, factory: ModelFactory, extras: Extras) {

        this.source = store
        this.valueCache = factory
        this.velocityCache = extras
        pending = KeyToken(17.toByte())
    }

    /**
     * Only source is set. The cache fields stay null until a lazy method fills them.
     */
    constructor(o: Any?) {

        source = o
    }

    /**
     * The spec source is wrapped in FloatSpecs, which the animation methods read through source.
     */
    constructor(specSource: FloatSpecSource) : this(FloatSpecs(specSource, 4.toByte()))

    /**
     * Every field stays null, and the four element lists start empty.
     */
    constructor()
}
