package unnamed;

/**
 * Opens a layout node the way the compiled composables do: key hash, locals, materialized
 * modifier, start, create or reuse, then the policy, locals, key hash and modifier setters. The
 * caller closes it with composer.end(true).
 */
public final class Layouts {
    private Layouts() { }

    public static void open(UiComposer composer, LayoutPolicy policy, ModifierChain modifier) {
        int keyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap locals = composer.currentLocals();
        ModifierChain materialized = ComposeHelpers.materialize(composer, modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(NodeConstructors.DEFAULT);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(NodeKit.SET_MEASURE_POLICY, composer, policy);
        NodeUpdater.set(NodeKit.SET_LOCALS, composer, locals);
        NodeUpdater.set(NodeKit.SET_KEY_HASH, composer, keyHash);
        NodeUpdater.applyKeyHash(composer);
        NodeUpdater.set(NodeKit.SET_MODIFIER, composer, materialized);
    }

    public static void column(UiComposer composer, ModifierChain modifier) {
        open(composer, Columns.measurePolicy(LayoutDefaults.TOP, NodeKit.ALIGN_START, composer, 0), modifier);
    }

    public static void row(UiComposer composer, ModifierChain modifier) {
        open(composer, Rows.measurePolicy(LayoutDefaults.START, NodeKit.VERTICAL_CENTER, composer, 0), modifier);
    }
}
