/*
 * As a fun interface it can be written as a lambda taking the code and nullable extras.
 */
package ru.rustore.sdk.core.presentation

import android.os.Bundle

/** Receives the confirmation's result code and extras from RuStoreCoreDialogWrapperActivity. */
fun interface ResultListener {
    fun onReceiveResult(resultCode: Int, resultData: Bundle?)
}
