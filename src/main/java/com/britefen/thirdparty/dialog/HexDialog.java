package com.britefen.thirdparty.dialog;

import org.eclipse.swt.widgets.Shell;

/**
 * Hex dialog of any binary value: SidHexDialog's hex view, file load/save and clear, with the
 * data size in the value field.
 */
public class HexDialog extends SidHexDialog {

    public HexDialog(Shell parentShell, byte[] data) {
	super(parentShell, data);
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("File/Hex Dialog");
    }

    @Override
    protected String getValueLabel() {
	return "Size:";
    }

    @Override
    public void setDataValues(byte[] data) {
	if (data != null) {
	    this.sddlText.setText(data.length + " Bytes");
	}
    }
}
