// Kinds of ChangeListener moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.task
import com.synotec.source.merch.ui.product.ProductFragment
import app.dialog.DropdownDialog
import app.dispatch3.BindingDelegate
import app.merch.ProductNavigationCommand

private fun ChangeListener.leftOutKinds(kind: Int): Any? = when (kind) {
            13 -> {
                (target as ProductFragment).apply {
                    navigator.navigate(ProductNavigationCommand(productInfo().product.id, true))
                }
            }
            16 -> {
                (target as BindingDelegate).dialog.apply {
                    (this as DropdownDialog).dismiss()
                }
            }
    else -> null
}
