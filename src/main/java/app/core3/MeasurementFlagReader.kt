/*
 * Returns one measurement flag value chosen by kind, for callers that read flags through
 * FlagProvider. Each branch first calls get() on one holder and discards the result, then reads a
 * flag with a() and casts it to that branch's type. That type is a Boolean, a Long, a Long
 * narrowed to Int, or a nullable String.
 */
package app.core3

import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.x3_2
import flags.FlagProvider

/**
 * The flag readers that the shrinker merged into AppHelper (its getFlag kinds 14-28): each reads one
 * Play measurement flag through that library's internal flag classes. Kept here as they were.
 */
class MeasurementFlagReader(val kind: Int) : FlagProvider {

    /**
     * The return type depends on kind, so callers must cast the result to the type of the kind
     * they asked for. A flag whose runtime type differs makes the cast throw.
     */
    override fun getFlag(): Any? {
        when (kind) {
            14 -> {
                S3_2.e.get()
                return U3_2.h.a() as Boolean
            }

            15 -> {
                S3_2.e.get()
                return U3_2.b.a() as Boolean
            }

            16 -> {
                S3_2.e.get()
                return U3_2.a.a() as Boolean
            }

            17 -> {
                e4.e.get()
                return g4_2.a.a() as Boolean
            }

            18 -> {
                o3_2.e.get()
                // toInt() keeps only the low 32 bits, so a Long flag outside the Int range wraps;
                // for example, 4294967297 becomes 1.
                return (q3_2.d0.a() as Long).toInt()
            }

            19 -> {
                o3_2.e.get()
                return (q3_2.g0.a() as Long).toInt()
            }

            20 -> {
                o3_2.e.get()
                // Only this kind can return null; every other cast is to a non-null type and
                // throws on a null flag.
                return q3_2.l.a() as String?
            }

            21 -> {
                v3_2.e.get()
                return x3_2.b.a() as Boolean
            }

            22 -> {
                o3_2.e.get()
                return (q3_2.H.a() as Long).toInt()
            }

            23 -> {
                o3_2.e.get()
                return (q3_2.G.a() as Long).toInt()
            }

            24 -> {
                v3_2.e.get()
                return x3_2.a.a() as Boolean
            }

            25 -> {
                o3_2.e.get()
                // Kinds 25 to 28 return the Long unchanged, unlike kinds 18, 19, 22 and 23, which
                // narrow it to Int.
                return q3_2.n0.a() as Long
            }

            26 -> {
                o3_2.e.get()
                return q3_2.x.a() as Long
            }

            27 -> {
                o3_2.e.get()
                return q3_2.w.a() as Long
            }

            28 -> {
                o3_2.e.get()
                return q3_2.l0.a() as Long
            }

            else -> {
                // Any kind outside 14 to 28, negatives included, lands here and reads a further
                // flag as an Int instead of failing.
                o3_2.e.get()
                return (q3_2.k0.a() as Long).toInt()
            }
        }
    }
}
