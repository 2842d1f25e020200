/*
 * Gives a true condition result only when the installer variable addToDockAction is true and the
 * current run is not an update installation; otherwise it gives false.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_8 extends Script {
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext cli$, InstallAction act$) throws Exception {
    	
        if (cli$.getBooleanVariable("addToDockAction")) {
            if (cli$.isUpdateInstallation()) return false;
        } else {
            // A false variable ends here, so the update check is never made.
            return false;
        }
        
        return true;
        
    }

    protected Object evaluate(Object[] scriptParams) throws Exception {
        // The cast order requires the installer context first and the install action second.
        return PrimitiveWrapper.wrap(eval((InstallerContext) scriptParams[0], (InstallAction) scriptParams[1]));
    }
}
