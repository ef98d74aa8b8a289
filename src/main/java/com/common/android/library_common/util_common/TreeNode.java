/*
 * Mutable tree node with a label, a key and a child list; children stays null until setChildren
 * stores the given list as is.
 */
package com.common.android.library_common.util_common;

import java.util.List;

public class TreeNode {
	private String label;
	private String key;


	private List< TreeNode > children;

	public List< TreeNode > getChildren( ) {
		return children;
	}

	public String getLabel( ) {
		return label;
	}
	public String getKey( ) {
		return key;
	}

	public void setChildren( List< TreeNode > children ) {
		this.children = children;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public void setKey( String key ) {
		this.key = key;
	}

}
