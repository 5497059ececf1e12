/*
 * Declares membership checks, an entry map, string lookup and Binding resolution within a Scope.
 */
package unnamed;

import java.util.Map;

public interface Registry {
    boolean contains(Object obj);

    Map getEntries();

    Object lookup(String str);

    Binding resolve(String str, Scope scope);
}
