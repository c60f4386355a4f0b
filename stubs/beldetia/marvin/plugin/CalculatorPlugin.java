// Stand-in for the host's plugin base, on CDK.
package beldetia.marvin.plugin;

import beldetia.struc.Molecule;
import org.openscience.cdk.smarts.SmartsPattern;
import org.openscience.cdk.smirks.Smirks;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

public abstract class CalculatorPlugin
{
    protected String licenseEnvironment;

    public void checkMolecule(Molecule molecule) throws PluginException {
    }

    protected boolean isRgrouped(Molecule molecule) {
        return SmartsPattern.create("[#0]").matches(molecule);
    }

    protected void dehydrogenize(Molecule molecule) {
        AtomContainerManipulator.suppressHydrogens(molecule);
    }

    protected void standardizeIonicGroups(Molecule molecule) {
        Smirks.apply(molecule, "[N+0:1](=[O:2])=[O:3]>>[N+:1](=[O:2])-[O-:3]");
    }
}
