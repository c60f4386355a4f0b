package beldetia.marvin.calculations;

import beldetia.calculations.Ionizer;
import beldetia.calculations.ProteinIonization;
import beldetia.license.LicenseHandler;
import beldetia.marvin.plugin.CalculatorPlugin;
import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import java.util.Properties;

/**
 * This is an internal base class for all Marvin Plugins requiring calculation
 * of molecular properties on major microspecies.
 * A heuristics algorithm is used for estimating the microspecies that exists
 * in dominating amount at a specified pH. During the calculation a protonated
 * version of the stored molecule is processed by the plugin.
 *
 * Subclasses should provide the calculation they implement.
 */
public abstract class MajorMicrospeciesAccessorPlugin extends CalculatorPlugin
{
    /**
     * License IDs; the plugin is licensed if any of them is licensed.
     */
    private static final String[] LICENSE_PLUGINS = {
        "Protonation Plugin Group", "Charge Plugin Group", "HBDA Plugin", 
        "Huckel Analysis Plugin", "Geometry Plugin Group"
    };
    
    /**
     * pH value set in plugin
     */
    private double pH = Double.NaN;
    
    /**
     * instance of <code>beldetia.calculations.Ionizer</code> for computing 
     * prefered microspecies
     */
    protected Ionizer ionizer = null;
    
    /**
     * instance of <code>beldetia.calculations.ProteinIonization</code> for computing 
     * prefered microspecies
     */
    private ProteinIonization proteinIonization = null;

    
    public MajorMicrospeciesAccessorPlugin() {
        ionizer = new Ionizer();
    }
    
    public boolean isLicensed() {
        // The plugin is licensed if any one of the IDs is licensed.
        for (int i = 0; i < MajorMicrospeciesAccessorPlugin.LICENSE_PLUGINS.length; i++) {
            if (LicenseHandler.isLicensed(MajorMicrospeciesAccessorPlugin.LICENSE_PLUGINS[i], 
                                                licenseEnvironment)) {
                return true;
            }
        }
        return false;
    }

    public void setParameters(Properties prop) throws PluginException {
        // Cleared first so a pH from an earlier call never carries over; NaN means no major
        // microspecies is computed.
        pH = Double.NaN;
        // Only the exact value "false", in any case, turns microspeciation off; a missing property
        // leaves it on.
        boolean isMicrospecies = !("false".equalsIgnoreCase(prop.getProperty("microspecies")));
        // If 'microspecies' isn't specified in the parameters,
        // microspeciation is used by default.
        if (isMicrospecies) {
            // If the user wants to use microspeciation,
            // check if the user provided a pH value
            String pHStr = prop.getProperty("pH");
            // An empty pH string counts as no pH. A non-numeric one makes Double.valueOf throw
            // NumberFormatException, not PluginException.
            if (pHStr != null && pHStr.length() > 0) {
                pH = Double.valueOf(pHStr).doubleValue();
            }
        }
    }
    
    /**
     * Passing NaN turns off the major microspecies step.
     */
    public void setpH(double pH) {
        this.pH = pH;
    }
    
    public double getpH() {
        return pH;
    }
    
    protected final Molecule createModifiedInputMolecule(Molecule molecule) {
        return applyMajorMicrospecies(molecule);
    }

    private Molecule applyMajorMicrospecies(Molecule molecule) {
        // NaN pH returns the input molecule unchanged.
        if (!Double.isNaN(pH)) {
            molecule = ionizer.getMajorMicroSpecies(pH, molecule);
            // The overflow status reflects the call just made. When it is set, ProteinIonization
            // runs on the ionizer's result instead.
            if (ionizer.getIonOverflowStatus()) {
                // Created only on the first overflow, then reused for later molecules.
                if (proteinIonization == null) {
                    proteinIonization = new ProteinIonization();
                }
                molecule = proteinIonization.getMajorMicroSpecies(pH, molecule);
            }
        }
        return molecule;
    }    
    
    public String getErrorMessage() {
        return ionizer.getCriticalErrorFlag() ? 
                "Inconsistent molecular structure." : "";
    }
    
    public String getIonizerErrorMessage() {
        // Returns an empty string when neither flag is set. If both are set, the messages are
        // separated by a newline.
        String msg = "";
        if (ionizer.getIonOverflowStatus()) {
            msg += "The number of ionizable atoms (" + ionizer.getMaxIonsCounter() +
                    ") exceeds the specified limit (" + ionizer.getMaxIons() + ").";
        }
        if (ionizer.getCriticalErrorFlag()) {
            if (msg.length() > 0) msg += "\n";
            msg += "Inconsistent molecular structure.";
        }
        return msg;
    }

    public void checkMolecule(Molecule molecule) throws PluginException {
        super.checkMolecule(molecule);
        if (isRgrouped(molecule)) {
	    throw new PluginException("Calculation result is not defined " +
                                      "for molecules with R-groups.");
        }
    }

    public void standardize(Molecule molecule) {
        // Explicit hydrogens are removed only when a major microspecies will be computed.
        if (!Double.isNaN(pH)) {
            dehydrogenize(molecule);
        }
        standardizeIonicGroups(molecule);
        // Dearomatizing first means aromatize(1) starts from a non-aromatic form.
        molecule.dearomatize();
        molecule.aromatize(1);
    }

}
