/*
 * Paging callback pair: check whether more items exist, then request them.
 */
package com.galvimex.andfluminense.abstracts;

public interface LoadMoreListener {

	void loadMore();
	
	boolean hasMoreItems();
	
}
