package com.britefen.thirdparty.dialog;

import com.britefen.util.SidGuidConverter;

import org.eclipse.swt.widgets.Shell;

/**
 * Hex dialog of a GUID value: SidHexDialog's hex view, file load/save and clear, with the GUID
 * string in the value field.
 */
public class GuidHexDialog extends SidHexDialog {

    public GuidHexDialog(Shell parentShell, byte[] data) {
	super(parentShell, data);
    }

    @Override
    protected String getValueLabel() {
	return "GUID:";
    }

    @Override
    public void setDataValues(byte[] data) {
	if (data != null && data.length > 0) {
	    this.sddlText.setText(SidGuidConverter.guidToString(data, true));
	}
    }
}
