/*
 * Builds six composable lambdas once through b_2, each with a fixed integer key. One shows
 * AccountTypeHelperDialog. Three render a menu item's text through x4_2.b with the sensitiveData
 * modifier: an account type label, a US state name or a plain string. Two render UI with a default
 * AddBankAccountContract.State. Before drawing, every lambda checks its changed bit flags to
 * decide whether to call N() and return early.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import G.A_2
import G.i0_2
import T.A4_2
import T.x4_2
import T.z4
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.modifiers.sensitiveData
import e0.m
import e0.q_2
import m0.b_2
import vg.n_2
import vg.o_2
import vg.p_2

// Shared composable lambdas of the add bank account screen; each one skips its body
// when its inputs are unchanged and the composer allows skipping.
object `ComposableSingletons$AddBankAccountScreenKt` {
   internal val lambda_1: o_2<A_2, m, Int, Unit> = b_2(object : o_2<A_2, m, Int, Unit> {
      override fun invoke(setupContentScope: A_2, composer: m, changed: Int) {
         // The result is 16 only when bit 0x10 is set and bit 0x01 is clear. For example, changed
         // 0x10 reaches the y() check, while changed 0x11 or 0 goes straight to drawing the
         // dialog.
         if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         AccountTypeHelperDialog(composer, 0)
      }
   }, -2124737153, false)

   internal val lambda_2: p_2<i0_2, AXSBankAccount.Type, m, Int, Unit> = b_2(object : p_2<i0_2, AXSBankAccount.Type, m, Int, Unit> {
      override fun invoke(menuScope: i0_2, accountType: AXSBankAccount.Type, composer: m, changed: Int) {
         var dirty = changed
         // When the caller left the 0x30 bits of the accountType slot empty, f(accountType) fills
         // them: true sets 32 and false sets 16.
         if ((dirty and 0x30) == 0) {
            dirty = dirty or (if ((composer as q_2).f(accountType)) 32 else 16)
         }
         // 144 is 0x90, which is the 0x10 bit plus bit 0x80 with 0x01 clear. For example, changed
         // 0x80 with f false gives dirty 0x90, so y() is consulted. With f true it gives 0xA0,
         // which masks to 0x80, so the label is always drawn again.
         if ((dirty and 0x91) == 144) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         // Shifting right by 3 and masking with 0xe moves the accountType bits down: dirty 0x20
         // becomes 0x4, and 0x10 becomes 0x2.
         val accountTypeLabel = getAccountTypeLabel(accountType, composer, (dirty shr 3) and 0xe)
         x4_2.b(accountTypeLabel, q0.n_2.b.sensitiveData(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((composer as q_2).k(A4_2.b) as z4).i, composer, 0, 0, 65532)
      }
   }, 192936176, false)

   internal val lambda_3: p_2<i0_2, UsStatesProvider.UsState, m, Int, Unit> = b_2(object : p_2<i0_2, UsStatesProvider.UsState, m, Int, Unit> {
      override fun invoke(menuScope: i0_2, it: UsStatesProvider.UsState, composer: m, changed: Int) {
         // This is the same flag merge as the account type item, written as one expression so the
         // result can stay a val.
         val dirty = if ((changed and 0x30) == 0) changed or (if ((composer as q_2).f(it)) 32 else 16) else changed
         if ((dirty and 0x91) == 144) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         val stateName = it.getStateName()
         x4_2.b(stateName, q0.n_2.b.sensitiveData(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((composer as q_2).k(A4_2.b) as z4).i, composer, 0, 0, 65532)
      }
   }, 266630310, false)

   internal val lambda_4: p_2<i0_2, String, m, Int, Unit> = b_2(object : p_2<i0_2, String, m, Int, Unit> {
      override fun invoke(menuScope: i0_2, it: String, composer: m, changed: Int) {
         var dirty = changed
         if ((dirty and 0x30) == 0) {
            dirty = dirty or (if ((composer as q_2).f(it)) 32 else 16)
         }
         if ((dirty and 0x91) == 144) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         // Here the string's own bits, shifted the same way as for the account type label, are
         // passed to x4_2.b along with the text.
         x4_2.b(it, q0.n_2.b.sensitiveData(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((composer as q_2).k(A4_2.b) as z4).i, composer, (dirty shr 3) and 0xe, 0, 65532)
      }
   }, 485213249, false)

   internal val lambda_5: n_2<m, Int, Unit> = b_2(object : n_2<m, Int, Unit> {
      override fun invoke(composer: m, changed: Int) {
         // These lambdas take no parameters, so only the two lowest bits are tested: 2 means bit
         // 0x2 is set and bit 0x1 is clear.
         if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         // A new default State is built on every run that is not skipped, and both optional
         // arguments are null.
         UI(AddBankAccountContract.State(), null, null, composer, 0, 6)
      }
   }, 1137009927, false)

   /**
    * The body is identical to lambda_5; only the key given to b_2 differs, so the two remain
    * separate instances.
    */
   internal val lambda_6: n_2<m, Int, Unit> = b_2(object : n_2<m, Int, Unit> {
      override fun invoke(composer: m, changed: Int) {
         if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.y()) {
               composerImpl.N()
               return
            }
         }
         UI(AddBankAccountContract.State(), null, null, composer, 0, 6)
      }
   }, -500237961, false)
}
