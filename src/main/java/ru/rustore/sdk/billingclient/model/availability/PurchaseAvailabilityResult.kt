/*
 * A Parcelable outcome of a purchase-availability check that can travel in an Intent extra.
 * Available carries an optional user id, and Unavailable carries the Throwable that caused it.
 * Each subclass writes its own fields and supplies its own CREATOR, which must read fields in the
 * same order they were written. toResult turns the parcelled form into an AvailabilityResult and
 * drops the user id along the way.
 */
package ru.rustore.sdk.billingclient.model.availability

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import exception.BillingClientException
import result.AvailabilityResult

/**
 * The Parcelable CREATOR fields live in each subclass's companion, not on this sealed base.
 */
@SuppressLint("ParcelCreator")
sealed class PurchaseAvailabilityResult : Parcelable {
    data class Available(val userId: Long?) : PurchaseAvailabilityResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A flag int comes first so that a null id can be told apart from a value. For
            // example, null writes only 0, and 42 writes 1 and then 42.
            if (userId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(userId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Available> =
                object : Parcelable.Creator<Available> {
                    override fun createFromParcel(parcel: Parcel): Available {
                        // Any nonzero flag is treated as meaning a long follows. This must stay in
                        // step with writeToParcel.
                        val userId = when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readLong()
                        }
                        return Available(userId)
                    }

                    override fun newArray(size: Int): Array<Available?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class Unavailable(val cause: Throwable) : PurchaseAvailabilityResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The cause is written through Java serialization, so the whole Throwable, including
            // any fields it holds, must be serializable.
            out.writeSerializable(cause)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unavailable> =
                object : Parcelable.Creator<Unavailable> {
                    override fun createFromParcel(parcel: Parcel): Unavailable {
                        // The cast fails if the value read back is not a Throwable.
                        val cause = parcel.readSerializable() as Throwable
                        return Unavailable(cause)
                    }

                    override fun newArray(size: Int): Array<Unavailable?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Only a BillingClientException becomes an Unavailable result. Any other cause is rethrown to
     * the caller of toResult.
     */
    fun toResult(): AvailabilityResult {
        return when (this) {
            is Available -> AvailabilityResult.Available
            is Unavailable -> when (val error = cause) {
                is BillingClientException -> AvailabilityResult.Unavailable(error)
                else -> throw error
            }
        }
    }
}
