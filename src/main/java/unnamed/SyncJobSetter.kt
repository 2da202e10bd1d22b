/*
 * Applies a single edited value to the state in target, choosing the field by kind. Kinds 0–2, 4,
 * 16 and 27 store the argument as it is. Kinds 3, 5 and 7–15 copy the SyncJob with one field
 * replaced, going through filters, options or schedule where the field is nested. Kinds 17–19 and
 * 21–26 do the same for a LocationConfig. Kinds 6 and 20 keep only the digits before storing. Any
 * other kind treats target's value as a callback and returns its Float result.
 */
package unnamed

import app.melromex.model.LocationConfig
import app.melromex.model.SyncJob

// State setters selected by [kind]; each writes the converted argument into [target].

open class SyncJobSetter(
    val target: StateBox,
    val kind: Byte,
) : UnaryCallback {

    /**
     * An argument or stored value of the wrong type makes the cast throw ClassCastException. Kinds
     * 0, 2, 16 and 27 accept null.
     */
    override fun invoke(p: Any?): Any = when (kind.toInt()) {
        0 -> {
            @Suppress("UNCHECKED_CAST") val v = p as InputValue?
            target.setValue(v)
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST") val v = p as OptionValue
            target.setValue(v)
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST") val v = p as InputValue?
            target.setValue(v)
            Unit
        }
        3 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            // copy keeps every other SyncJob field, and the current value is read again on each
            // call.
            target.setValue((target.getValue() as SyncJob).copy(name = v))
            Unit
        }
        4 -> {
            val v = p as String
            target.setValue(v)
            Unit
        }
        5 -> {
            @Suppress("UNCHECKED_CAST") val v = p as Boolean
            // Nested copy: only skipHidden changes inside filters, and the rest of the job is
            // kept.
            target.setValue((target.getValue() as SyncJob).copy(filters = (target.getValue() as SyncJob).filters.copy(skipHidden = v)))
            Unit
        }
        6 -> {
            // Non-digits are dropped before TextOps.limit gets the string with 7, so "1h 30"
            // arrives as "130".
            val digits = (p as String).filter { it.isDigit() }
            target.setValue(TextOps.limit(7, digits))
            Unit
        }
        7 -> {
            val v = p as Boolean
            // Like kind 5, but inside options: only verifyCopies changes, and every other option
            // and field is kept.
            target.setValue((target.getValue() as SyncJob).copy(options = (target.getValue() as SyncJob).options.copy(verifyCopies = v)))
            Unit
        }
        8 -> {
            val v = p as Boolean
            target.setValue((target.getValue() as SyncJob).copy(options = (target.getValue() as SyncJob).options.copy(ignoreHourShift = v)))
            Unit
        }
        9 -> {
            val v = p as Boolean
            target.setValue((target.getValue() as SyncJob).copy(enabled = v))
            Unit
        }
        10 -> {
            val v = p as Boolean
            target.setValue((target.getValue() as SyncJob).copy(options = (target.getValue() as SyncJob).options.copy(keepVersions = v)))
            Unit
        }
        11 -> {
            val v = p as Boolean
            target.setValue((target.getValue() as SyncJob).copy(waitForDestination = v))
            Unit
        }
        12 -> {
            val v = p as Int
            // The Int is stored unchecked. Any range rule has to be applied by the caller.
            target.setValue((target.getValue() as SyncJob).copy(schedule = (target.getValue() as SyncJob).schedule.copy(everyHours = v)))
            Unit
        }
        13 -> {
            val v = p as Int
            target.setValue((target.getValue() as SyncJob).copy(options = (target.getValue() as SyncJob).options.copy(versionDays = v)))
            Unit
        }
        14 -> {
            val v = p as Int
            target.setValue((target.getValue() as SyncJob).copy(schedule = (target.getValue() as SyncJob).schedule.copy(timeOfDay = v)))
            Unit
        }
        15 -> {
            val v = p as Int
            target.setValue((target.getValue() as SyncJob).copy(options = (target.getValue() as SyncJob).options.copy(deletionGuardPercent = v)))
            Unit
        }
        16 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String?
            target.setValue(v)
            Unit
        }
        17 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            // Kinds 17–26, apart from 20, expect target to hold a LocationConfig and replace one
            // of its fields.
            target.setValue((target.getValue() as LocationConfig).copy(path = v))
            Unit
        }
        18 -> {
            val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(name = v))
            Unit
        }
        19 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(host = v))
            Unit
        }
        20 -> {
            // Like kind 6 but with 5, so "80a80" arrives as "8080".
            @Suppress("UNCHECKED_CAST") val digits = (p as String).filter { it.isDigit() }
            target.setValue(TextOps.limit(5, digits))
            Unit
        }
        21 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(share = v))
            Unit
        }
        22 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(domain = v))
            Unit
        }
        23 -> {
            @Suppress("UNCHECKED_CAST") val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(username = v))
            Unit
        }
        24 -> {
            val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(password = v))
            Unit
        }
        25 -> {
            val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(privateKey = v))
            Unit
        }
        26 -> {
            val v = p as String
            target.setValue((target.getValue() as LocationConfig).copy(keyPassphrase = v))
            Unit
        }
        27 -> {
            val v = p as InputValue?
            target.setValue(v)
            Unit
        }
        else -> {
            // This branch also catches negative and unknown kinds. It returns a Float instead of
            // Unit, and the callback stored in target must return a Number.
            val v = p as Float
            ((target.getValue() as UnaryCallback).invoke(v) as Number).toFloat()
        }
    }
}
