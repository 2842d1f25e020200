package com.britefen;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Connection name column of the connections list.
 */
class AdvLdapMainAppClosure163 extends ColumnLabelProvider {
	AdvLdapMainAppClosure163() {
	}

	public String getText(Object element) {
		return ((ConnectionDO) element).connectionName;
	}
}
