package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * The sort order that a search request names. It is only held: the lists come in their agent's
 * order.
 */
public class Sorting implements Serializable {

	private static final long serialVersionUID = 1L;
}
