// Stand-in for the pay SDK's payment screen: it hosts the project's purchase screen. PayComponent.purchase
// starts it for a new invoice, and PayHost.handleIntent starts it again with the payment type and theme.
package ru.rustore.sdk.pay.internal.presentation.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.PurchaseCreationFragment

class PayActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PurchaseCreationFragment()).commit()
        }
    }
}
