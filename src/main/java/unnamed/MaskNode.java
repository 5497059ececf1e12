/*
 * Node named mask by o(), holding two MaskEdge values and two Boolean flags that may also be null.
 */
package unnamed;

public final class MaskNode extends MaskBase implements MaskLike {
    public MaskEdge leftMask;
    public MaskEdge rightMask;

    public Boolean verticalMask;
    public Boolean horizontalMask;

    @Override
    public final String o() {
        return "mask";
    }
}
