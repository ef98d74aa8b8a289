/*
 * Base tree node whose children may be a list or null.
 */
package app.tree

abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode>?
}
