// Stand-in for the pay SDK's payment screen: PayHost only starts it, with the payment type and theme.
package ru.rustore.sdk.pay.internal.presentation.ui

import android.app.Activity

class PayActivity : Activity()
