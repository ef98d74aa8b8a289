/*
 * Tree node that can be collapsed; it starts out expanded.
 */
package app.tree

abstract class ExpandableTreeNode : TreeNode() {
    var isExpanded: Boolean = true
}
