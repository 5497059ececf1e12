/*
 * Four int-to-int mappings an implementation supplies: start, end, count, offset.
 */
package unnamed;

public interface IntMapper {
    int mapStart(int i);

    int mapEnd(int i);

    int mapCount(int i);

    int mapOffset(int i);
}
