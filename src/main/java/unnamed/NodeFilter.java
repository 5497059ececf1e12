/*
 * Single-method test of whether a given TreeNode matches.
 */
package unnamed;

public
interface NodeFilter {
  boolean matches(TreeNode node);
}
