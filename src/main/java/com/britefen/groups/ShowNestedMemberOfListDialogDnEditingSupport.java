package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for the dn column; the value can be read for display or copy, but changes are
 * dropped.
 */
class ShowNestedMemberOfListDialogDnEditingSupport extends AbstractEditingSupportMain
{
	ShowNestedMemberOfListDialogDnEditingSupport(ShowNestedMemberOfListDialog dialog, TableViewer viewer)
	{
		super(viewer);
	}

	@Override
	protected Object getValue(Object element) 
	{
		MemberOfDO mdo = (MemberOfDO) element;
		return mdo.dn;
	}

	/**
	 * Leaving this empty keeps the dn column unchanged even when the cell editor commits.
	 */
	@Override
	protected void doSetValue(Object element, Object value) 
	{
		// Read-only column: edits are ignored
	}
}
