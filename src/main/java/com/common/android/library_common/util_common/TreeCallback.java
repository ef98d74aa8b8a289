/*
 * Single callback that receives a parsed root node and three more TreeNode values.
 */
package com.common.android.library_common.util_common;

public interface TreeCallback {
    void onTreeParsed(
            TreeNode rootNode
            , TreeNode node1
            , TreeNode node2
            , TreeNode node3
    );
}
