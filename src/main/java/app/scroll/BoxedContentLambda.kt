/*
 * Acts as a composable lambda in one of two modes, chosen by the constructor used. The emitting
 * mode labels a padded modifier with a remembered semantics setter built from a string resource,
 * then emits a box-policy layout node whose children come from calling content inside it. The
 * other mode hands the same modifier and content to Support.boxedContent.
 */
package app.scroll

import androidx.compose.foundation.layout.c_2
import app.accessibility.SemanticsModifiers
import app.composables.ContentLambda
import app.compose.ComposerSupport
import app.layout.BoxPolicies
import app.modifiers.Alignments
import app.modifiers.ModifierMaterializer
import app.modifiers.ModifierRoot
import app.modifiers.UiModifier
import app.nodes.NodeSetters
import app.res.ResourceStrings
import app.runtime.RuntimeUtils
import app.runtime.Sentinels
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.semantics.DescriptionSetter
import app.support.Support
import app.theme.Spacing

class BoxedContentLambda private constructor(
    val n: Int, val modifier: UiModifier, val content: ContentLambda
) : (UiComposer, Int) -> Unit {

    /**
     * The two-argument constructor gives n = 1, the emitting branch; the three-argument one gives
     * n = 0, and its flags value is not stored.
     */
    constructor(modifier: UiModifier, content: ContentLambda) : this(1, modifier, content)

    constructor(modifier: UiModifier, content: ContentLambda, flags: Int) : this(0, modifier, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: UiComposer, changed: Int) {
        when (this.n) {
            // Re-runs the boxed content with updated change flags
            0 -> {
                Support.boxedContent(modifier, content, composer, RuntimeUtils.updateChangedFlags(49))
            }
            // Emits a box node around the content, padded and labelled with a string resource
            else -> {
                // Skips only when the low two bits of changed are 2 and the composer allows it,
                // for example changed = 6 gives 6 and 3 = 2; any other case emits the node again.
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val description = ResourceStrings.get(composer, 2132084028)
                    val start = Spacing.start
                    val end = Spacing.end
                    val padded = c_2.o(modifier, start, 0f, end, 10)
                    val root = ModifierRoot.empty
                    val impl = composer as UiComposerImpl
                    val descriptionChanged = impl.changed(description)
                    var setter = impl.rememberedValue()
                    // The setter is rebuilt only when the description differs from the last run or
                    // nothing is remembered yet, so recompositions with the same text keep the
                    // same setter instance.
                    if (descriptionChanged || setter === Sentinels.EMPTY) {
                        setter = DescriptionSetter(description, 4)
                        impl.updateRememberedValue(setter)
                    }
                    val labelled = padded.then(SemanticsModifiers.semantics(root, false, setter as (Any?) -> Unit))
                    val policy = BoxPolicies.boxPolicy(Alignments.contentAlignment, true)
                    val keyHash = impl.compositeKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(impl, labelled)
                    val nodeFactory = NodeSetters.nodeFactory
                    impl.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and its properties are set again below.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeUtils.setNodeProperty(impl, policy, NodeSetters.setMeasurePolicy)
                    RuntimeUtils.setNodeProperty(impl, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerSupport.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeUtils.setNodeProperty(impl, materialized, NodeSetters.setModifier)
                    // content runs after the node is started and before end(true), so anything it
                    // emits becomes a child of this box.
                    content.invoke(impl, 0)
                    impl.end(true)
                }
            }
        }
    }
}
