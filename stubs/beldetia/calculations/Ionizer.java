// Stand-in for the maker's ionizer, on CDK.
package beldetia.calculations;

import beldetia.struc.Molecule;
import org.openscience.cdk.atomtype.CDKAtomTypeMatcher;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.smarts.SmartsPattern;

import java.util.Arrays;

public class Ionizer
{
    private static final String[] SMARTS = {
        "[OH,O-]C=O", "[OH,O-]c", "[NX3+0,NX4+;!H0,+0;!$(N~[!#6,a,$(C=[!#6])])]"
    };
    private static final double[] PKA = {4.5, 10.0, 10.6};
    private static final int[] CHARGE = {-1, -1, 1};

    protected int maxIons = 8;
    private int maxIonsCounter;
    private boolean criticalError;

    public Molecule getMajorMicroSpecies(double pH, Molecule molecule) {
        maxIonsCounter = 0;
        try {
            criticalError = Arrays.stream(CDKAtomTypeMatcher.getInstance(molecule.getBuilder()).findMatchingAtomTypes(molecule))
                    .anyMatch(type -> "X".equals(type.getAtomTypeName()));
        } catch (Exception e) {
            criticalError = true;
        }
        if (criticalError) return molecule;
        int[][][] matches = new int[SMARTS.length][][];
        for (int i = 0; i < SMARTS.length; i++) {
            matches[i] = SmartsPattern.create(SMARTS[i]).matchAll(molecule).toArray();
            maxIonsCounter += matches[i].length;
        }
        for (int i = 0; i < SMARTS.length && !getIonOverflowStatus(); i++) {
            for (int[] match : matches[i]) {
                IAtom atom = molecule.getAtom(match[0]);
                int charge = (CHARGE[i] < 0 ? pH > PKA[i] : pH < PKA[i]) ? CHARGE[i] : 0;
                atom.setImplicitHydrogenCount(atom.getImplicitHydrogenCount() - atom.getFormalCharge() + charge);
                atom.setFormalCharge(charge);
            }
        }
        return molecule;
    }

    public boolean getIonOverflowStatus() {
        return maxIonsCounter > maxIons;
    }

    public boolean getCriticalErrorFlag() {
        return criticalError;
    }

    public int getMaxIonsCounter() {
        return maxIonsCounter;
    }

    public int getMaxIons() {
        return maxIons;
    }
}
