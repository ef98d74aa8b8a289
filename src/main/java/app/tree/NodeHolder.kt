/*
 * Gives access to the tree node an object holds, which may be null.
 */
package app.tree

interface NodeHolder {
    fun getNode(): TreeNode?
}
