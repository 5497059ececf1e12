/*
 * Node named tref by o(), holding a name and a TagReference that j() returns.
 */
package unnamed;

public final class TagNode extends TagBase implements TagLike {
    public TagReference reference;
    public String name;

    @Override
    public final TagReference j() {
        return reference;
    }

    @Override
    public final String o() {
        return "tref";
    }
}
