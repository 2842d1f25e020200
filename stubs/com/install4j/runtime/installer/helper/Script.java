/*
 * Stand-in for the installer builder's compiled-script base class: the host evaluates a script with
 * its parameters (context, action) and reads the boxed result.
 */
package com.install4j.runtime.installer.helper;

import java.io.Serializable;

public abstract class Script implements Serializable {
	private static final long serialVersionUID = 1L;

	protected abstract Object evaluate(Object[] scriptParams) throws Exception;
}
