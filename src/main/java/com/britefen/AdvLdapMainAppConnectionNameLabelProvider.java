package com.britefen;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Connection name column of the connections list.
 */
class AdvLdapMainAppConnectionNameLabelProvider extends ColumnLabelProvider {
	AdvLdapMainAppConnectionNameLabelProvider() {
	}

	public String getText(Object element) {
		return ((ConnectionDO) element).connectionName;
	}
}
