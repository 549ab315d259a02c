/*
 * Shows payment ways as a vertical list whose items and dependencies come from a
 * PaymentWaysController. The init block sets a linear layout and attaches the adapter. bind must
 * be called next. It gives the adapter a delegate that forwards the controller's theme, images,
 * actions, formatter, analytics and router. It also starts a coroutine in the caller's scope that
 * submits each emitted item list to the adapter. findIndex asks the adapter for an item's
 * position.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import actions.Actions
import adapter.PaymentWaysAdapter
import adapter.SpacingItemDecoration
import analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import controller.PaymentWays
import controller.PaymentWaysController
import formatter.Formatter
import images.Images
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import router.Router
import ru.melrano.sdakit.paylibnative.ui.R
import theme.Theme

internal class PaymentWaysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var controller: PaymentWaysController? = null

    private val adapter = PaymentWaysAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        attachAdapter()
    }

    /**
     * Adds the spacing decoration on the first call only and starts collecting items in the given
     * scope.
     */
    fun bind(controller: PaymentWaysController, scope: CoroutineScope) {
        this.controller = controller
        // Each bind replaces the delegate, so the adapter reads from the most recently bound
        // controller.
        adapter.delegate = ControllerDelegate(controller, scope)
        // The count guard keeps repeated binds from stacking spacing decorations.
        if (itemDecorationCount == 0) addItemDecoration(
            SpacingItemDecoration(
                horizontal = context.resources.getDimensionPixelSize(R.dimen.pay_size_16),
                vertical = context.resources.getDimensionPixelSize(R.dimen.pay_size_8)
            )
        )
        // The collector lives as long as the given scope. Every bind launches another one, so
        // stopping updates means cancelling that scope.
        scope.launch {
            controller.items.collect { items -> adapter.submitList(items) }
        }
    }

    private fun attachAdapter() {
        setAdapter(adapter)
    }

    /**
     * Passes the lookup to the adapter, so the result reflects the list it currently holds.
     */
    fun findIndex(item: PaymentWays.PaymentWay): Int {
        return adapter.indexOf(item)
    }

    /**
     * The getters read the controller on every access rather than copying its values once.
     */
    private class ControllerDelegate(
        private val controller: PaymentWaysController, override val scope: CoroutineScope,
    ) : PaymentWaysAdapter.Delegate {

        override val theme: Theme
            get() = controller.theme

        override val images: Images
            get() = controller.images

        override val actions: Actions
            get() = controller.actions

        override val formatter: Formatter
            get() = controller.formatter

        override val analytics: Analytics
            get() = controller.analytics

        override val router: Router
            get() = controller.router
    }

}
