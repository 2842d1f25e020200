/*
 * Yields true for an installer action only when the installer variable createDesktopLinkAction is
 * true and this run is not an update installation.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_7 extends Script {
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext cli$, InstallAction act$) throws Exception {
    	
        if (cli$.getBooleanVariable("createDesktopLinkAction")) {
            // An update installation makes the result false even when the variable is set.
            if (cli$.isUpdateInstallation()) return false;
        } else {
            return false;
        }
        
        return true;
        
    }

    protected Object evaluate(Object[] scriptParams) throws Exception {
        // Expects the installer context at index 0 and the install action at index 1; any other
        // order fails the casts.
        return PrimitiveWrapper.wrap(eval((InstallerContext) scriptParams[0], (InstallAction) scriptParams[1]));
    }
}
