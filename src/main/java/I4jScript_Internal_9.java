/*
 * Returns true only when the installer variable executeLauncherAction is true and the installer is
 * not running unattended, so unattended runs always get false.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_9 extends Script {
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext cli$, InstallAction act$) throws Exception {
    	
        if (cli$.getBooleanVariable("executeLauncherAction")) {
            // Unattended mode overrides the variable: even when it is true, the result is false.
            if (cli$.isUnattended()) return false;
        } else {
            return false;
        }
        
        return true;
        
    }

    protected Object evaluate(Object[] scriptParams) throws Exception {
        // The boolean from eval is handed to PrimitiveWrapper.wrap so it can be returned as an
        // Object.
        return PrimitiveWrapper.wrap(eval((InstallerContext) scriptParams[0], (InstallAction) scriptParams[1]));
    }
}
