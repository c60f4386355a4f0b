// Stand-in for the host's molecule, on CDK.
package beldetia.struc;

import org.openscience.cdk.aromaticity.Aromaticity;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.silent.AtomContainer;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesGenerator;
import org.openscience.cdk.smiles.SmilesParser;

public class Molecule extends AtomContainer
{
    public Molecule(String smiles) throws CDKException {
        super(new SmilesParser(SilentChemObjectBuilder.getInstance()).parseSmiles(smiles));
    }

    public void dearomatize() {
        Aromaticity.clear(this);
    }

    public void aromatize(int method) {
        Aromaticity.apply(Aromaticity.Model.Daylight, this);
    }

    public String toString() {
        return SmilesGenerator.unique().aromatic().createSMILES(this);
    }
}
