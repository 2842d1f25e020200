package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for the inheritedFrom column; it shows the same text as the label provider and
 * ignores edits.
 */
class ShowNestedMemberOfListDialogInheritedFromEditingSupport extends AbstractEditingSupportMain
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogInheritedFromEditingSupport(ShowNestedMemberOfListDialog dialog, TableViewer viewer)
	{
		super(viewer);
		this.dialog = dialog;
	}

	@Override
	protected Object getValue(Object element) 
	{
		MemberOfDO modo = (MemberOfDO) element;
		String inheritedFromDn = modo.inheritedFrom;
		return ShowNestedMemberOfListDialog.access$600(dialog, inheritedFromDn);
	}

	/**
	 * Empty on purpose, so a committed edit never changes the row.
	 */
	@Override
	protected void doSetValue(Object element, Object value) 
	{
		// Read-only column: edits are ignored
	}
}
